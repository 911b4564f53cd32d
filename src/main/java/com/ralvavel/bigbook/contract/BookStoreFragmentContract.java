/*
 * Book store screen contract with one book-id detail lookup on the presenter and matching success
 * and failure callbacks on the view; Model is empty.
 */
package com.ralvavel.bigbook.contract;

import com.ralvavel.bigbook.base.BasePresenter;
import com.ralvavel.bigbook.base.base.BaseView;
import com.ralvavel.bigbook.bean.Book;

public interface BookStoreFragmentContract {

    interface View extends BaseView{

        void getBookDetailSuccess(Book book);

        void getBookDetailFail(String errorMessage);

    }

    interface Presenter extends BasePresenter<BookStoreFragmentContract.View>{

        void getBookDetailInfo(String bookId);

    }

    interface Model{

    }
}
