/*
 * Turns each remote call into a single method call. Every method builds a RetrofitService proxy
 * through the inherited createRetrofitService and calls the matching endpoint to get an
 * Observable. It then passes that Observable and the caller's Subscriber to toSubscribe, which
 * runs the request on the IO scheduler and delivers results on the Android main thread. All
 * methods run on one shared instance from getInstance and overwrite the same retrofitService
 * field. None of them works until RetrofitUtil.init has run on some instance, because the Retrofit
 * object they read is a static field that init fills.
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

import rx.Subscriber;

/**
 * API参数设置
 */

public class APIFactory extends RetrofitUtil {

    private static final String TAG = "APIFactory";

    /**
     * Each request method overwrites this with a newly created proxy and reads it only on the next
     * line, so it holds just the proxy from the latest call.
     */
    private RetrofitService retrofitService;

    // 单例
    public static APIFactory getInstance() {
        // The instance is created when SingletonHolder is first loaded, which happens on the first
        // call here; JVM class initialization runs once, so concurrent first calls still get one
        // object.
        return SingletonHolder.INSTANCE;
    }

    // 静态内部类
    private static class SingletonHolder {
        /**
         * This is a different object from RetrofitUtil's own singleton, but both read the same
         * static Retrofit and OkHttpClient.
         */
        private static final APIFactory INSTANCE = new APIFactory();
    }

    /**
     * 获取全部排行榜source
     *
     * @param subscriber
     */
    public void getRankList(final Subscriber<HttpResultRanking<RankingBean>> subscriber) {
        // Throws NullPointerException if RetrofitUtil.init has not run yet, since the static
        // Retrofit is still null.
        retrofitService = createRetrofitService(RetrofitService.class);
        // The Retrofit Observable is cold, so no request is sent until toSubscribe subscribes; the
        // Subscriber's type must match the Observable's element type exactly.
        toSubscribe(retrofitService.getRankList(), subscriber);
    }

    /**
     * 获取男生热门
     *
     * @param subscriber
     */
    public void getMaleHotRank(final Subscriber<HttpResultMaleHot<RankTypeBean<RankBookBean>>> subscriber) {
        // This method and the eleven ranking methods after it follow the same steps and share one
        // result type; they differ only in which fixed RetrofitService endpoint they call, matched
        // by method name.
        retrofitService = createRetrofitService(RetrofitService.class);
        toSubscribe(retrofitService.getMaleHotRank(), subscriber);
    }

    /**
     * 获取男生好评
     *
     * @param subscriber
     */
    public void getMalePraiseRank(final Subscriber<HttpResultMaleHot<RankTypeBean<RankBookBean>>> subscriber) {
        retrofitService = createRetrofitService(RetrofitService.class);
        toSubscribe(retrofitService.getMalePraiseRank(), subscriber);
    }

    /**
     * 获取男生追书
     *
     * @param subscriber
     */
    public void getMaleSeekRank(final Subscriber<HttpResultMaleHot<RankTypeBean<RankBookBean>>> subscriber) {
        retrofitService = createRetrofitService(RetrofitService.class);
        toSubscribe(retrofitService.getMaleSeekRank(), subscriber);
    }

    /**
     * 获取男生新书
     *
     * @param subscriber
     */
    public void getMalePotentialRank(final Subscriber<HttpResultMaleHot<RankTypeBean<RankBookBean>>> subscriber) {
        retrofitService = createRetrofitService(RetrofitService.class);
        toSubscribe(retrofitService.getMalePotentialRank(), subscriber);
    }

    /**
     * 获取男生留存
     *
     * @param subscriber
     */
    public void getMaleRetainedRank(final Subscriber<HttpResultMaleHot<RankTypeBean<RankBookBean>>> subscriber) {
        retrofitService = createRetrofitService(RetrofitService.class);
        toSubscribe(retrofitService.getMaleRetainedRank(), subscriber);
    }

    /**
     * 获取男生完结
     *
     * @param subscriber
     */
    public void getMaleDoneRank(final Subscriber<HttpResultMaleHot<RankTypeBean<RankBookBean>>> subscriber) {
        retrofitService = createRetrofitService(RetrofitService.class);
        toSubscribe(retrofitService.getMaleDoneRank(), subscriber);
    }

    /**
     * 获取女生热门
     *
     * @param subscriber
     */
    public void getFemaleHotRank(final Subscriber<HttpResultMaleHot<RankTypeBean<RankBookBean>>> subscriber) {
        retrofitService = createRetrofitService(RetrofitService.class);
        toSubscribe(retrofitService.getFemaleHotRank(), subscriber);
    }

    /**
     * 获取女生好评
     *
     * @param subscriber
     */
    public void getFemalePraiseRank(final Subscriber<HttpResultMaleHot<RankTypeBean<RankBookBean>>> subscriber) {
        retrofitService = createRetrofitService(RetrofitService.class);
        toSubscribe(retrofitService.getFemalePraiseRank(), subscriber);
    }

    /**
     * 获取女生追书
     *
     * @param subscriber
     */
    public void getFemaleSeekRank(final Subscriber<HttpResultMaleHot<RankTypeBean<RankBookBean>>> subscriber) {
        retrofitService = createRetrofitService(RetrofitService.class);
        toSubscribe(retrofitService.getFemaleSeekRank(), subscriber);
    }

    /**
     * 获取女生新书
     *
     * @param subscriber
     */
    public void getFemalePotentialRank(final Subscriber<HttpResultMaleHot<RankTypeBean<RankBookBean>>> subscriber) {
        retrofitService = createRetrofitService(RetrofitService.class);
        toSubscribe(retrofitService.getFemalePotentialRank(), subscriber);
    }

    /**
     * 获取女生留存
     *
     * @param subscriber
     */
    public void getFemaleRetainedRank(final Subscriber<HttpResultMaleHot<RankTypeBean<RankBookBean>>> subscriber) {
        retrofitService = createRetrofitService(RetrofitService.class);
        toSubscribe(retrofitService.getFemaleRetainedRank(), subscriber);
    }

    /**
     * 获取女生完结
     *
     * @param subscriber
     */
    public void getFemaleDoneRank(final Subscriber<HttpResultMaleHot<RankTypeBean<RankBookBean>>> subscriber) {
        retrofitService = createRetrofitService(RetrofitService.class);
        toSubscribe(retrofitService.getFemaleDoneRank(), subscriber);
    }

    /**
     * 获取排行榜详情
     *
     * @param rankId
     * @param subscriber
     */
    public void getRankBookList(String rankId, final Subscriber<HttpResultMaleHot<RankTypeBean<RankBookBean>>> subscriber) {
        // rankId is bound with @Url, so the string becomes the request URL. A relative string
        // resolves against the base URL, which means a bare identifier would be requested as a
        // path directly under that base.
        retrofitService = createRetrofitService(RetrofitService.class);
        toSubscribe(retrofitService.getRankBookList(rankId), subscriber);
    }

    /**
     * 获取书籍详情
     *
     * @param bookId
     * @param subscriber
     */
    public void getBookDetailInfo(String bookId, final Subscriber<Book> subscriber) {
        // The same URL rule applies to bookId; the response body is parsed straight into Book,
        // with no wrapper type.
        retrofitService = createRetrofitService(RetrofitService.class);
        toSubscribe(retrofitService.getBookDetailInfo(bookId), subscriber);
    }

    /**
     * 获取推荐书籍
     *
     * @param bookId
     * @param subscriber
     */
    public void getRecommendBook(String bookId, final Subscriber<HttpRecommendBook<RankBookBean>> subscriber) {
        // bookId is again used as the request URL; the result wraps RankBookBean items in
        // HttpRecommendBook.
        retrofitService = createRetrofitService(RetrofitService.class);
        toSubscribe(retrofitService.getRecommendBook(bookId), subscriber);
    }

    /**
     * 获取分类数据
     *
     * @param subscriber
     */
    public void getClassifyList(final Subscriber<HttpClassifyResult<ClassifyTypeBean>> subscriber) {
        // Fixed endpoint with no argument; results come wrapped in HttpClassifyResult of
        // ClassifyTypeBean.
        retrofitService = createRetrofitService(RetrofitService.class);
        toSubscribe(retrofitService.getClassifyList(), subscriber);
    }

    /**
     * 获取书籍列表
     *
     * @param classifyId
     * @param subscriber
     */
    public void getClassifyBookList(String classifyId, final Subscriber<HttpClassifyBookResult<ClassifyBookBean>> subscriber) {
        // classifyId is the only value sent and is used as the URL, so any query parameters must
        // already be part of the string.
        retrofitService = createRetrofitService(RetrofitService.class);
        toSubscribe(retrofitService.getClassifyBookList(classifyId), subscriber);
    }

    /**
     * 获取搜索关键字
     *
     * @param keyword
     * @param subscriber
     */
    public void getSearchKeyword(String keyword, final Subscriber<HttpKeywordResult<KeyWordBean>> subscriber) {
        // The keyword string is the whole URL too; no separate query parameter is added for it.
        retrofitService = createRetrofitService(RetrofitService.class);
        toSubscribe(retrofitService.getSearchKeyword(keyword), subscriber);
    }

    /**
     * 获取搜索结果列表
     *
     * @param keyword
     * @param subscriber
     */
    public void getSearchResultList(String keyword, final Subscriber<HttpClassifyBookResult<SearchBookBean>> subscriber) {
        // This uses the same HttpClassifyBookResult wrapper as getClassifyBookList but holds
        // SearchBookBean items, so both responses need the same outer JSON shape.
        retrofitService = createRetrofitService(RetrofitService.class);
        toSubscribe(retrofitService.getSearchResultList(keyword), subscriber);
    }

    /**
     * 获取章节具体内容
     *
     * @param url
     * @param subscriber
     */
    public void getChapterContent(String url, final Subscriber<HttpChapterResult<NewChapter>> subscriber) {
        // An absolute URL on another host overrides the base URL, so chapter text can come from a
        // different server than the rest of the API.
        retrofitService = createRetrofitService(RetrofitService.class);
        toSubscribe(retrofitService.getChapterContent(url), subscriber);
    }

    /**
     * 获取追书神器接口内容
     *
     * @param url
     * @param subscriber
     */
    public void getZhuiShuContent(String url, final Subscriber<HttpChapterResult<ZhuiShuChapter>> subscriber) {
        // Same HttpChapterResult wrapper as getChapterContent, but parsed into ZhuiShuChapter;
        // Gson maps fields by name, so JSON fields that don't match are left at their defaults
        // instead of failing.
        retrofitService = createRetrofitService(RetrofitService.class);
        toSubscribe(retrofitService.getZhuiShuContent(url), subscriber);
    }

    /**
     * 获取章节列表
     *
     * @param bookId
     * @param subscriber
     */
    public void getChapterList(String bookId, final Subscriber<HttpChapterListResult<ChapterItem>> subscriber) {
        // bookId is the request URL; the chapter list arrives in HttpChapterListResult of
        // ChapterItem.
        retrofitService = createRetrofitService(RetrofitService.class);
        toSubscribe(retrofitService.getChapterList(bookId), subscriber);
    }

    /**
     * 获取最新章节
     *
     * @param bookId
     * @param subscriber
     */
    public void getLastChapter(String bookId, final Subscriber<List<LastNewChapter>> subscriber) {
        // The body must be a bare JSON array, which is parsed directly into a List of
        // LastNewChapter.
        retrofitService = createRetrofitService(RetrofitService.class);
        toSubscribe(retrofitService.getLastChapter(bookId), subscriber);
    }

    /**
     * 获取书籍源
     *
     * @param bookId
     * @param subscriber
     */
    public void getBookSource(String bookId, final Subscriber<List<BookSource>> subscriber) {
        // Also a bare JSON array, here holding BookSource entries.
        retrofitService = createRetrofitService(RetrofitService.class);
        toSubscribe(retrofitService.getBookSource(bookId), subscriber);
    }
}
