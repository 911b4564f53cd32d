/*
 * Loads a book's chapter list and its latest-chapter summary for the catalogue screen, reporting
 * through caller-supplied callbacks rather than mView. Each method builds a query path from the
 * book id and subscribes through the APIFactory singleton. It forwards onStart to the callback and
 * turns the reply into either onSuccess or onError with a Chinese message. The callback must be
 * non-null, because every event calls it without a check.
 */
package com.ralvavel.bigbook.presenter;

import com.ralvavel.bigbook.base.BasePresenterImpl;
import com.ralvavel.bigbook.contract.CataloguesActivityContract;
import com.ralvavel.bigbook.net.APIFactory;
import com.ralvavel.bigbook.net.result.HttpChapterListResult;
import com.ralvavel.bigbook.read.bean.ChapterItem;
import com.ralvavel.bigbook.read.bean.LastNewChapter;

import java.util.List;

import rx.Subscriber;

import unnamed.ChapterListCallback;
import unnamed.LastChapterCallback;

/**
 * Desc  目录界面
 */
public class CataloguesActivityPresenter extends BasePresenterImpl<CataloguesActivityContract.View>
        implements CataloguesActivityContract.Presenter {

    @Override
    public void getChapterList(String bookId, ChapterListCallback listener) {
        // The id is a path segment followed by view=chapters, so id "abc" gives
        // /btoc/abc?view=chapters.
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
                // Success needs a non-null result with at least one chapter. A list of zero
                // chapters goes to onError, just like a null reply or a null list.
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
        // Here the id goes into the book query parameter instead of the path, after view=summary.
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
                // An empty or null summary list is reported as a fetch failure, not as an empty
                // success.
                if(list != null && list.size()>0){
                    listener.onSuccess(list);
                }else{
                    listener.onError("数据获取失败");
                }

            }
        });
    }
}
