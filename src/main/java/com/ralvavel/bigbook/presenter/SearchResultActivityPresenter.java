/*
 * Runs the two network lookups behind the search results screen: a fuzzy book search and a keyword
 * suggestion query. Each method encodes the user's text into a request URL and passes it, with an
 * RxJava Subscriber, to the object returned by APIFactory.getInstance(). The subscriber reports
 * back to the attached view with either a parsed list or a failure message. Exceptions arrive in
 * onError, while a response that arrives but is not ok is turned into a failure inside onNext.
 */
package com.ralvavel.bigbook.presenter;

import android.net.Uri;

import com.ralvavel.bigbook.base.BasePresenterImpl;
import com.ralvavel.bigbook.bean.KeyWordBean;
import com.ralvavel.bigbook.bean.SearchBookBean;
import com.ralvavel.bigbook.contract.SearchResultActivityContract;
import com.ralvavel.bigbook.net.APIFactory;
import com.ralvavel.bigbook.net.result.HttpClassifyBookResult;
import com.ralvavel.bigbook.net.result.HttpKeywordResult;

import rx.Subscriber;

import unnamed.AppLogger;

public class SearchResultActivityPresenter extends BasePresenterImpl<SearchResultActivityContract.View> implements SearchResultActivityContract.Presenter {


    @Override
    public void getSearchResultList(String bookName) {
        // Uri.encode percent-encodes the book name so spaces, '&' and non-ASCII characters cannot
        // break the query string; the version and packageName parameters are fixed.
        String url = "http://api.zhuishushenqi.com/book/fuzzy-search?query="+Uri.encode(bookName)+"&"+"version=2"+"&"+"packageName=com.ushaqi.zhuishushenqi";
        APIFactory.getInstance().getSearchResultList(url, new Subscriber<HttpClassifyBookResult<SearchBookBean>>() {
            @Override
            public void onCompleted() {

            }

            // Transport and parsing exceptions arrive here instead of onNext, and the message sent
            // differs from the one used for a response that is not ok.
            @Override
            public void onError(Throwable e) {
                if (mView != null)
                    mView.getSearchResultFail("解析失败");
            }

            @Override
            public void onNext(HttpClassifyBookResult<SearchBookBean> httpRecommendResult) {

                AppLogger.debug("SearchResultActivityPresenter  :  " , httpRecommendResult.toString());


                // The books go to the view only when the result is non-null and reports isOk();
                // any other response becomes a failure.
                if (httpRecommendResult != null && httpRecommendResult.isOk())
                    mView.getSearchResultSuccess(httpRecommendResult.getBooks());
                else
                    mView.getSearchResultFail("获取数据失败");
            }
        });
    }

    @Override
    public void getKeyWordLink(String keyward) {
        // Encoded the same way as the fuzzy search, but this request carries no version parameter.
        String url = "http://api.zhuishushenqi.com/book/auto-suggest?query=" + Uri.encode(keyward)+"&"+"packageName=com.ushaqi.zhuishushenqi";
        APIFactory.getInstance().getSearchKeyword(url,new Subscriber<HttpKeywordResult<KeyWordBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (mView != null)
                    mView.getKeywordFail("解析数据失败");
            }

            @Override
            public void onNext(HttpKeywordResult<KeyWordBean> httpKeywordResult) {
                if (httpKeywordResult != null && httpKeywordResult.isOk())
                    mView.getKeywordSuccess(httpKeywordResult.getKeywords());
                else
                    mView.getKeywordFail("获取数据失败");
            }
        });
    }
}
