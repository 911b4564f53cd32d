/*
 * Book detail screen contract: the presenter takes a book id for detail and recommendation
 * lookups, and the view declares a success and a failure callback for each; Model declares
 * nothing.
 */
package com.ralvavel.bigbook.contract;

import com.ralvavel.bigbook.base.BasePresenter;
import com.ralvavel.bigbook.base.base.BaseView;
import com.ralvavel.bigbook.bean.Book;
import com.ralvavel.bigbook.bean.RankBookBean;

import java.util.List;

public interface BookDetailActivityContract {

    interface View extends BaseView{

        void getBookDetailSuccess(Book book);

        void getBookDetailFail(String errorMessage);

        void getRecommendBookSuccess(List<RankBookBean> recommendBookList);

        void getRecommendBookFail(String errorMessage);

        /**
         * Takes a thread name string; the contract does not tie it to either lookup.
         */
        void onCompleted(String threadName);

    }

    interface Presenter extends BasePresenter<BookDetailActivityContract.View>{

        void getBookDetailInfo(String bookId);

        void getRecommendBookList(String bookId);
    }

    interface Model{

    }
}
