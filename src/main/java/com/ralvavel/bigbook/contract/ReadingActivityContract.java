/*
 * Reading screen contract whose presenter methods all report through a callback argument rather
 * than the view, which adds nothing to BaseView.
 */
package com.ralvavel.bigbook.contract;

import com.ralvavel.bigbook.base.BasePresenter;
import com.ralvavel.bigbook.base.base.BaseView;

import unnamed.BookResourceCallback;
import unnamed.ChapterContentCallback;
import unnamed.ChapterListCallback;
import unnamed.LastChapterCallback;

public interface ReadingActivityContract {

    interface View extends BaseView{

    }

    interface Presenter extends BasePresenter<ReadingActivityContract.View>{

        /**
         * Both content fetchers share one signature: chapter url, callback, and two integers, what
         * and sequence.
         */
        void getMy176ChapterContent(String chapterUrl, ChapterContentCallback callback, int what, int sequence);

        void getBookResourceList(String bookId, BookResourceCallback callback);

        void getChapterList(String bookId, ChapterListCallback callback);

        void getLastNewChapter(String bookId, LastChapterCallback callback);

        void getZhuiShuChapterContent(String chapterUrl, ChapterContentCallback callback, int what, int sequence);

    }

    interface Model{

    }
}
