/*
 * Declares every HTTP GET the app makes as a Retrofit method that returns an RxJava Observable;
 * RetrofitUtil's Retrofit turns the interface into a proxy, and APIFactory calls its methods.
 * Methods with an address in @GET always hit that address. Methods with a bare @GET take their
 * whole address from the @Url argument, so the string is used as a URL whatever the parameter is
 * named. Each Observable's element type tells the Gson converter which class to build from the
 * JSON body, and no request runs until the Observable is subscribed.
 */
package com.ralvavel.bigbook.net;

import com.ralvavel.bigbook.bean.Book;
import com.ralvavel.bigbook.bean.BookSource;
import com.ralvavel.bigbook.bean.ClassifyBookBean;
import com.ralvavel.bigbook.bean.ClassifyTypeBean;
import com.ralvavel.bigbook.bean.KeyWordBean;
import com.ralvavel.bigbook.bean.RankBookBean;
import com.ralvavel.bigbook.bean.RankTypeBean;
import com.ralvavel.bigbook.bean.RankingBean;
import com.ralvavel.bigbook.bean.SearchBookBean;
import com.ralvavel.bigbook.net.result.HttpChapterListResult;
import com.ralvavel.bigbook.net.result.HttpChapterResult;
import com.ralvavel.bigbook.net.result.HttpClassifyBookResult;
import com.ralvavel.bigbook.net.result.HttpClassifyResult;
import com.ralvavel.bigbook.net.result.HttpKeywordResult;
import com.ralvavel.bigbook.net.result.HttpRecommendBook;
import com.ralvavel.bigbook.net.result.HttpResultMaleHot;
import com.ralvavel.bigbook.net.result.HttpResultRanking;
import com.ralvavel.bigbook.read.bean.ChapterItem;
import com.ralvavel.bigbook.read.bean.LastNewChapter;
import com.ralvavel.bigbook.read.bean.NewChapter;
import com.ralvavel.bigbook.read.bean.ZhuiShuChapter;

import java.util.List;

import retrofit2.http.GET;
import rx.Observable;
import retrofit2.http.Url;

/**
 *
 * 网络请求 Url路径
 */

public interface RetrofitService {

    /**
     * 获取Ranking概述
     */
    @GET("http://api.zhuishushenqi.com/v3/ranking/gender")
    Observable<HttpResultRanking<RankingBean>> getRankList();

    /**
     * These twelve ranking methods differ only in the fixed last path segment; each segment must
     * be kept exactly as written, because the method name is the only thing tying it to a ranking.
     */
    @GET("http://api.zhuishushenqi.com/ranking/564d8494fe996c25652644d2")
    Observable<HttpResultMaleHot<RankTypeBean<RankBookBean>>> getMaleHotRank();

    @GET("http://api.zhuishushenqi.com/ranking/54d42e72d9de23382e6877fb")
    Observable<HttpResultMaleHot<RankTypeBean<RankBookBean>>> getMalePotentialRank();

    @GET("http://api.zhuishushenqi.com/ranking/5a6844aafc84c2b8efaa6b6e")
    Observable<HttpResultMaleHot<RankTypeBean<RankBookBean>>> getMalePraiseRank();

    @GET("http://api.zhuishushenqi.com/ranking/564547c694f1c6a144ec979b")
    Observable<HttpResultMaleHot<RankTypeBean<RankBookBean>>> getMaleRetainedRank();

    @GET("http://api.zhuishushenqi.com/ranking/5a6844f8fc84c2b8efaa8bc5")
    Observable<HttpResultMaleHot<RankTypeBean<RankBookBean>>> getMaleSeekRank();

    @GET("http://api.zhuishushenqi.com/ranking/564eb878efe5b8e745508fde")
    Observable<HttpResultMaleHot<RankTypeBean<RankBookBean>>> getMaleDoneRank();

    @GET("http://api.zhuishushenqi.com/ranking/54d43437d47d13ff21cad58b")
    Observable<HttpResultMaleHot<RankTypeBean<RankBookBean>>> getFemaleHotRank();

    @GET("http://api.zhuishushenqi.com/ranking/564eeeca5e6ba6ae074f10ec")
    Observable<HttpResultMaleHot<RankTypeBean<RankBookBean>>> getFemalePotentialRank();

    @GET("http://api.zhuishushenqi.com/ranking/5a684551fc84c2b8efaab179")
    Observable<HttpResultMaleHot<RankTypeBean<RankBookBean>>> getFemalePraiseRank();

    @GET("http://api.zhuishushenqi.com/ranking/5645482405b052fe70aeb1b5")
    Observable<HttpResultMaleHot<RankTypeBean<RankBookBean>>> getFemaleRetainedRank();

    @GET("http://api.zhuishushenqi.com/ranking/5a684515fc84c2b8efaa9875")
    Observable<HttpResultMaleHot<RankTypeBean<RankBookBean>>> getFemaleSeekRank();

    @GET("http://api.zhuishushenqi.com/ranking/564eb8a9cf77e9b25056162d")
    Observable<HttpResultMaleHot<RankTypeBean<RankBookBean>>> getFemaleDoneRank();

    @GET
    Observable<HttpResultMaleHot<RankTypeBean<RankBookBean>>> getRankBookList(@Url String rankId);

    @GET
    Observable<Book> getBookDetailInfo(@Url String bookId);

    @GET
    Observable<HttpRecommendBook<RankBookBean>> getRecommendBook(@Url String bookId);

    /**
     * The only fixed address below the ranking group; it takes no argument.
     */
    @GET("http://api.zhuishushenqi.com/cats/lv2/statistics")
    Observable<HttpClassifyResult<ClassifyTypeBean>> getClassifyList();

    @GET
    Observable<HttpClassifyBookResult<ClassifyBookBean>> getClassifyBookList(@Url String classifyId);

    @GET
    Observable<HttpKeywordResult<KeyWordBean>> getSearchKeyword(@Url String keyword);

    @GET
    Observable<HttpClassifyBookResult<SearchBookBean>> getSearchResultList(@Url String keyword);

    @GET
    Observable<HttpChapterResult<NewChapter>> getChapterContent(@Url String url);

    @GET
    Observable<HttpChapterResult<ZhuiShuChapter>> getZhuiShuContent(@Url String url);

    @GET
    Observable<HttpChapterListResult<ChapterItem>> getChapterList(@Url String bookId);

    /**
     * getLastChapter and getBookSource expect a top-level JSON array, which is why their types are
     * bare Lists.
     */
    @GET
    Observable<List<LastNewChapter>> getLastChapter(@Url String bookId);

    @GET
    Observable<List<BookSource>> getBookSource(@Url String bookId);
}
