/*
 * Presenter for the search-book screen that asks the APIFactory singleton for a hot-ranking book
 * list and for keyword suggestions, and hands each outcome to the attached view. Both requests use
 * an RxJava Subscriber: onNext checks the response wrapper's ok flag before passing its payload
 * on, and onError reports a message of its own. mView is inherited from BasePresenterImpl. Each
 * method returns at once, and its result reaches the view only through these callbacks.
 */
package com.ralvavel.bigbook.presenter;

import android.net.Uri;

import com.ralvavel.bigbook.base.BasePresenterImpl;
import com.ralvavel.bigbook.bean.KeyWordBean;
import com.ralvavel.bigbook.bean.RankBookBean;
import com.ralvavel.bigbook.bean.RankTypeBean;
import com.ralvavel.bigbook.contract.SearchBookActivityContract;
import com.ralvavel.bigbook.net.APIFactory;
import com.ralvavel.bigbook.net.result.HttpKeywordResult;
import com.ralvavel.bigbook.net.result.HttpResultMaleHot;

import rx.Subscriber;

public class SearchBookActivityPresenter extends BasePresenterImpl<SearchBookActivityContract.View> implements SearchBookActivityContract.Presenter{
    @Override
    public void getMaleHotRank() {

        // Starts the request and returns. The view learns the outcome only from onError or onNext
        // below, and onCompleted adds nothing.
        APIFactory.getInstance().getMaleHotRank(new Subscriber<HttpResultMaleHot<RankTypeBean<RankBookBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // When no view is attached, the failure is dropped. The message here is different
                // from the one onNext uses for a bad or null response, so the view can tell a
                // thrown error from an unusable reply.
                if (mView != null) {
                    mView.getMaleHotRankFail("解析数据失败");
                }
            }

            @Override
            public void onNext(HttpResultMaleHot<RankTypeBean<RankBookBean>> httpResultMaleHot) {
                if (httpResultMaleHot != null) {
                    // Both checks are needed because the book list is read from the ranking
                    // object. An ok response with no ranking counts as a failure rather than an
                    // empty list.
                    if (httpResultMaleHot.isOk() && httpResultMaleHot.getRanking() != null) {

                        mView.getMaleHotRankSuccess(httpResultMaleHot.getRanking().getBooks());

                    } else {
                        mView.getMaleHotRankFail("获取数据失败");
                    }
                } else {
                    mView.getMaleHotRankFail("获取数据失败");
                }
            }
        });

    }


    @Override
    public void getKeyWordLink(String search) {
        // Uri.encode percent-encodes the search text, so spaces, '&' or non-ASCII characters in
        // the query cannot split or corrupt the query string.
        String url = "http://api.zhuishushenqi.com/book/auto-suggest?query=" + Uri.encode(search) + "&packageName=com.ushaqi.zhuishushenqi";

        APIFactory.getInstance().getSearchKeyword(url, new Subscriber<HttpKeywordResult<KeyWordBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.getKeywordFail("解析数据失败");
                }
            }

            @Override
            public void onNext(HttpKeywordResult<KeyWordBean> httpKeywordResult) {
                if (httpKeywordResult != null) {
                    // Only the ok flag is checked here. The keyword list is passed to the view
                    // exactly as returned, even when it is empty.
                    if (httpKeywordResult.isOk()) {

                        mView.getKeywordSuccess(httpKeywordResult.getKeywords());

                    } else {
                        mView.getKeywordFail("获取数据失败");
                    }
                } else {
                    mView.getKeywordFail("获取数据失败");
                }
            }
        });
    }

}
