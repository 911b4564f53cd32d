/*
 * Supplies the reading screen with chapter text, the chapter list, the latest-chapter summary and
 * the list of book sources, each through a callback passed in by the caller. Every method builds a
 * request path from its id and subscribes through the APIFactory singleton. It forwards onStart to
 * the callback and reports the outcome on it. The two chapter-content methods both produce a
 * CurrentChapter: one fills its chapter content, the other its ZhuiShuChapter. Both pass the
 * caller's what and temp_sequence back unchanged in onSuccess.
 */
package com.ralvavel.bigbook.presenter;

import com.ralvavel.bigbook.base.BasePresenterImpl;
import com.ralvavel.bigbook.bean.BookSource;
import com.ralvavel.bigbook.contract.ReadingActivityContract;
import com.ralvavel.bigbook.net.APIFactory;
import com.ralvavel.bigbook.net.DefaultSubscriber;
import com.ralvavel.bigbook.net.ExceptionReason;
import com.ralvavel.bigbook.net.result.HttpChapterListResult;
import com.ralvavel.bigbook.net.result.HttpChapterResult;
import com.ralvavel.bigbook.read.bean.ChapterItem;
import com.ralvavel.bigbook.read.bean.CurrentChapter;
import com.ralvavel.bigbook.read.bean.LastNewChapter;
import com.ralvavel.bigbook.read.bean.NewChapter;
import com.ralvavel.bigbook.read.bean.ZhuiShuChapter;

import java.util.List;

import rx.Subscriber;

import unnamed.BookResourceCallback;
import unnamed.ChapterContentCallback;
import unnamed.ChapterListCallback;
import unnamed.LastChapterCallback;

public class ReadingActivityPresenter extends BasePresenterImpl<ReadingActivityContract.View>
        implements ReadingActivityContract.Presenter {

    @Override
    public void getMy176ChapterContent(String chapterId, ChapterContentCallback listener, int what, int temp_sequence) {
        // Both content methods request the same chapter path and differ only in the reply type
        // they parse and the CurrentChapter field they fill.
        APIFactory.getInstance().getChapterContent("http://chapter2.zhuishushenqi.com/chapter/" + chapterId, new Subscriber<HttpChapterResult<NewChapter>>() {
            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                listener.onError("数据解析错误");
            }

            @Override
            public void onNext(HttpChapterResult<NewChapter> result) {
                // A null reply calls neither onSuccess nor onError, so for that request the
                // callback sees only onStart.
                if (result != null) {
                    CurrentChapter chapter = new CurrentChapter();
                    // getChapter() is stored as returned, with no check of ok or of the chapter
                    // itself.
                    chapter.setChapterContent(result.getChapter());
                    listener.onSuccess(what, temp_sequence, chapter);
                }


            }
        });


    }

    @Override
    public void getZhuiShuChapterContent(String chapterId, ChapterContentCallback listener, int what, int temp_sequence) {
        APIFactory.getInstance().getZhuiShuContent("http://chapter2.zhuishushenqi.com/chapter/" + chapterId, new Subscriber<HttpChapterResult<ZhuiShuChapter>>() {
            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                listener.onError("数据解析错误");
            }

            @Override
            public void onNext(HttpChapterResult<ZhuiShuChapter> result) {
                if (result != null) {
                    CurrentChapter chapter = new CurrentChapter();
                    // Only the ZhuiShuChapter field is set here, the counterpart of
                    // setChapterContent in the method above.
                    chapter.setZhuiShuChapter(result.getChapter());
                    listener.onSuccess(what, temp_sequence, chapter);
                }

            }
        });

    }

    @Override
    public void getChapterList(String bookId, ChapterListCallback listener) {
        // Same request and rules as the catalogue presenter's chapter list: onSuccess needs at
        // least one chapter, and anything else goes to onError.
        APIFactory.getInstance().getChapterList("http://api.zhuishushenqi.com/btoc/" + bookId + "?view=chapters", new Subscriber<HttpChapterListResult<ChapterItem>>() {
            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                listener.onError("数据解析错误");
            }

            @Override
            public void onNext(HttpChapterListResult<ChapterItem> result) {
                if (result != null && result.getChapters() != null && result.getChapters().size() > 0) {
                    listener.onSuccess(result);
                } else {
                    listener.onError("数据获取失败");
                }
            }
        });

    }

    @Override
    public void getLastNewChapter(String bookId, LastChapterCallback listener) {
        APIFactory.getInstance().getLastChapter("http://api.zhuishushenqi.com/btoc?view=summary&book="+bookId,new Subscriber<List<LastNewChapter>>() {
            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                listener.onError("数据解析错误");
            }

            @Override
            public void onNext(List<LastNewChapter> list) {
                // An empty or null list gets no callback here, whereas the catalogue presenter's
                // version reports onError.
                if(list != null && list.size()>0){
                    listener.onSuccess(list);
                }

            }
        });
    }

    @Override
    public void getBookResourceList(String bookId,final BookResourceCallback listener) {
        // Book sources use DefaultSubscriber, so failures arrive as an ExceptionReason and are
        // passed to the callback unchanged.
        APIFactory.getInstance().getBookSource("http://api.zhuishushenqi.com/toc?view=summary&book=" + bookId , new DefaultSubscriber<List<BookSource>>() {
            @Override
            public void onStart() {
                listener.onStart();
            }


            @Override
            public void onException(ExceptionReason reason, Throwable e) {
                listener.onError(reason);
            }

            @Override
            public void onNext(List<BookSource> list) {
                // An empty or null source list becomes an UNKNOWN_ERROR reason on the same onError
                // path that network failures use.
                if(list != null && list.size()>0){
                    listener.onSuccess(list);
                }else{
                    listener.onError(ExceptionReason.UNKNOWN_ERROR);
                }

            }
        });
    }


}
