/*
 * Catalogue screen contract whose presenter delivers the latest chapter and the chapter list
 * through a callback passed with each call, not through the view, which adds nothing to BaseView.
 */
package com.ralvavel.bigbook.contract;

import com.ralvavel.bigbook.base.BasePresenter;
import com.ralvavel.bigbook.base.base.BaseView;

import unnamed.ChapterListCallback;
import unnamed.LastChapterCallback;

public interface CataloguesActivityContract {
    interface View extends BaseView{

    }

    interface Presenter extends BasePresenter<CataloguesActivityContract.View>{

        void getLastNewChapter(String bookId, LastChapterCallback callback);

        void getChapterList(String bookId, ChapterListCallback callback);
    }

    interface Model{

    }
}
