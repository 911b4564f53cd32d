/*
 * Fetches one book's details for the book store screen and reports success or failure to the
 * attached view. It issues the same request as the book detail presenter but also writes each
 * failure to the debug log under its class name.
 */
package com.ralvavel.bigbook.presenter;

import com.ralvavel.bigbook.base.BasePresenterImpl;
import com.ralvavel.bigbook.bean.Book;
import com.ralvavel.bigbook.contract.BookStoreFragmentContract;
import com.ralvavel.bigbook.net.APIFactory;

import rx.Subscriber;

import unnamed.AppLogger;

/**
 * Desc  书图界面
 */
public class BookStoreFragmentPresenter extends BasePresenterImpl<BookStoreFragmentContract.View>
        implements BookStoreFragmentContract.Presenter {

    /*
     * 获取书籍详情
     * @param bookId
     */
    @Override
    public void getBookDetailInfo(String bookId) {
        APIFactory.getInstance().getBookDetailInfo("http://api.zhuishushenqi.com/book/" + bookId, new Subscriber<Book>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.getBookDetailFail("解析失败");
                }
                // Logging runs even when mView is null, so the failure is still recorded with no
                // view attached.
                AppLogger.debug("BookStoreFragmentPresenter", "解析失败");

            }

            @Override
            public void onNext(Book book) {
                // A null book counts as a fetch failure and is both logged and reported.
                if (book != null) {
                    mView.getBookDetailSuccess(book);
                } else {
                    AppLogger.debug("BookStoreFragmentPresenter", "获取数据失败");
                    mView.getBookDetailFail("获取数据失败");
                }
            }
        });
    }
}
