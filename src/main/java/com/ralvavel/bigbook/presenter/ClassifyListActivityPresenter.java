/*
 * Fetches one page of books in a category for the classify list screen and drives its progress
 * indicator. The request goes through APIFactory with a DefaultSubscriber, whose onException
 * receives an ExceptionReason that is handed straight to the view. Pages that are ok and have a
 * book list go to getClassifyBookSuccess. Null or not-ok replies go to getEmptyData.
 */
package com.ralvavel.bigbook.presenter;

import com.ralvavel.bigbook.base.BasePresenterImpl;
import com.ralvavel.bigbook.bean.ClassifyBookBean;
import com.ralvavel.bigbook.contract.ClassifyListActivityContract;
import com.ralvavel.bigbook.net.APIFactory;
import com.ralvavel.bigbook.net.DefaultSubscriber;
import com.ralvavel.bigbook.net.ExceptionReason;
import com.ralvavel.bigbook.net.result.HttpClassifyBookResult;

import unnamed.AppLogger;

/**
 * Desc 书籍分类列表
 */
public class ClassifyListActivityPresenter extends BasePresenterImpl<ClassifyListActivityContract.View>
        implements ClassifyListActivityContract.Presenter {
    /**
     * Tag prefixed to this presenter's debug messages.
     */
    private static String TAG = "ClassifyListActivityPresenter";

    /*
     * 获取分类书籍列表
     * @param gender
     * @param major
     * @param start
     * @param limit
     */
    @Override
    public void getClassifyBookList(String gender, String major, int start, int limit) {
        // Paging is by offset, so start=20 with limit=20 asks for the second page of 20. The type
        // is fixed to hot, and minor is left empty.
        APIFactory.getInstance().getClassifyBookList("http://api.zhuishushenqi.com/book/by-categories?gender=" + gender + "&type=hot&major=" + major + "&minor=&start=" + start + "&limit=" + limit,
                new DefaultSubscriber<HttpClassifyBookResult<ClassifyBookBean>>() {
                    @Override
                    public void onStart() {
                        // Progress is shown before the request runs and is dismissed again in
                        // onException.
                        mView.showProgress();
                    }


                    @Override
                    public void onException(ExceptionReason reason, Throwable e) {
                        AppLogger.debug(TAG + "  getMaleDoneRank  :  " + e.getMessage());
                        if (mView != null) {
                            mView.dismissProgress();
                            mView.getError(reason);
                        }
                    }

                    @Override
                    public void onNext(HttpClassifyBookResult<ClassifyBookBean> book) {
                        // dismissLoading runs before the reply is inspected, so every reply, empty
                        // or not, clears it.
                        mView.dismissLoading();
                        if (book == null) {
                            mView.getEmptyData();
                        } else if (book.isOk() && book.getBooks() != null) {
                            mView.getClassifyBookSuccess(book.getBooks());
                        } else {
                            mView.getEmptyData();
                        }
                    }
                });
    }
}
