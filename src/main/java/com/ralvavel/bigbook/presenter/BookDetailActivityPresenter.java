/*
 * Fetches a book's details and its recommended books for the book detail screen and hands each
 * outcome to the attached view. Both methods build the request path from the book id and subscribe
 * an RxJava Subscriber through the APIFactory singleton. The reply then becomes a success or fail
 * callback on mView, and a failure carries a Chinese message. The two requests are independent and
 * can be called in any order.
 */
package com.ralvavel.bigbook.presenter;

import com.ralvavel.bigbook.base.BasePresenterImpl;
import com.ralvavel.bigbook.bean.Book;
import com.ralvavel.bigbook.bean.RankBookBean;
import com.ralvavel.bigbook.contract.BookDetailActivityContract;
import com.ralvavel.bigbook.net.APIFactory;
import com.ralvavel.bigbook.net.result.HttpRecommendBook;

import rx.Subscriber;

/**
 * Desc   书籍详情界面
 */
public class BookDetailActivityPresenter extends BasePresenterImpl<BookDetailActivityContract.View> implements BookDetailActivityContract.Presenter {

    /*
     * 获取书籍详情
     * @param bookId
     */
    @Override
    public void getBookDetailInfo(String bookId) {
        // The id becomes the last path segment, so id "abc" requests /book/abc. onStart and
        // onCompleted do nothing.
        APIFactory.getInstance().getBookDetailInfo("http://api.zhuishushenqi.com/book/" + bookId, new Subscriber<Book>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A transport or parsing error ends the stream here, and the view gets the
                // parse-failure message only when mView is non-null.
                if (mView != null) {
                    mView.getBookDetailFail("解析失败");
                }
            }

            @Override
            public void onNext(Book book) {
                if (book != null) {
                    mView.getBookDetailSuccess(book);
                } else {
                    mView.getBookDetailFail("获取数据失败");
                }
            }
        });
    }

    /*
     * 获取获取推荐书籍信息
     * @param bookId
     */
    @Override
    public void getRecommendBookList(String bookId) {
        APIFactory.getInstance().getRecommendBook("http://api.zhuishushenqi.com/book/" + bookId + "/recommend", new Subscriber<HttpRecommendBook<RankBookBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if(mView != null){
                    mView.getRecommendBookFail("解析失败");
                }
            }

            @Override
            public void onNext(HttpRecommendBook<RankBookBean> book) {
                if(book != null){
                    // A reply counts as a success only when ok is true and books is non-null, so
                    // an empty list still reaches the success callback. A null reply triggers no
                    // callback.
                    if(book.isOk() && book.getBooks() != null){
                        mView.getRecommendBookSuccess(book.getBooks());
                    }else{
                        mView.getRecommendBookFail("获取数据失败");
                    }

                }

            }
        });
    }
}
