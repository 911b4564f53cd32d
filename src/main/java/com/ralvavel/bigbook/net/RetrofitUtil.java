/*
 * Builds the one Retrofit client that all requests share and runs requests off the main thread.
 * init must be called with a Context before any request. It builds an OkHttpClient with logging,
 * 20-second connect and read timeouts, a disk cache and an offline-cache interceptor, then wraps
 * that client in Retrofit with Gson parsing and RxJava call adapters. The client and Retrofit are
 * static, so every instance, including the APIFactory singleton, uses whatever the last init
 * built.
 */
package com.ralvavel.bigbook.net;

import android.content.Context;

import com.ralvavel.bigbook.common.BaseBookApplication;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import unnamed.AppLogger;
import okhttp3.Cache;
import okhttp3.CacheControl;
import retrofit2.converter.gson.GsonConverterFactory;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.Interceptor;
import unnamed.NetworkUtil;
import rx.Observable;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.schedulers.Schedulers;
import rx.Subscriber;

/**
 * 网络请求工具类
 */

public class RetrofitUtil {
    /**
     * 超时时间
     */
    private static final int TIME_OUT = 20;

    /**
     * 全局Context
     */
    private Context mContext;

    public static RetrofitUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 静态内部类
     */
    private static class SingletonHolder {
        private static final RetrofitUtil INSTANCE = new RetrofitUtil();
    }

    /**
     * 实现Retrofit的Service
     */
    private static Retrofit retrofit = null;
    private static OkHttpClient okHttpClient = null;

    /**
     * Throws NullPointerException if init has not run, since retrofit starts as null.
     */
    public <T> T createRetrofitService(Class<T> clazz) {
        return retrofit.create(clazz);
    }

    //初始化 Retrofit
    public void init(Context context) {
        this.mContext = context;
        // initOKHttp must run first, because it reads mContext set on the line above for the cache
        // directory, and initRetrofit hands the finished okHttpClient to its builder.
        initOKHttp();
        initRetrofit();
    }

    /**
     * 初始化Retrofit
     */
    private void initRetrofit() {
        // The base URL resolves every relative @Url argument; the absolute addresses in
        // RetrofitService replace it.
        retrofit = new Retrofit.Builder()
                //设置基础的接口url
                .baseUrl("http://api.zhuishushenqi.com/")
                //设置OkHttpClient
                .client(okHttpClient)
                //设定回调支持为RxJava
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                //设置使用Gson解析
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * 初始化OKHttp
     */
    private void initOKHttp() {
        //新建log拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(
                new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        try {
                            AppLogger.debug(message);
                        } catch (UnsupportedOperationException e) {
                            e.printStackTrace();
                            AppLogger.debug(message);
                        }
                    }
                });

        //创建OkHttpClient并设置
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                //设置超时
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                //缓存
                .cache(new Cache(new File(mContext.getCacheDir(), "http"), 10 * 1024 * 1024))
                .addInterceptor(new HttpNetWorkInterceptor())
                .addNetworkInterceptor(new HttpNetWorkInterceptor())
                .build();
    }

    /**
     * 添加线程管理并订阅
     * @param observable
     * @param subscriber
     * @param <T>
     */
    public <T> void toSubscribe(Observable<T> observable, Subscriber<T> subscriber) {
        // subscribeOn moves the request onto the IO pool, unsubscribeOn keeps teardown there, and
        // observeOn delivers onNext, onError and onCompleted on the Android main thread.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    class HttpNetWorkInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // With no connection the request is switched to FORCE_CACHE, so OkHttp answers from
            // the disk cache or, if nothing is cached, with a 504 response instead of using the
            // network.
            if (!NetworkUtil.isNetworkAvailable(BaseBookApplication.getAppContext())) {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
                AppLogger.warn("no netWork");

            }
            Response response = chain.proceed(request);
            Response newResponse;
            if (NetworkUtil.isNetworkAvailable(BaseBookApplication.getAppContext())) {
                // Online, the response's Cache-Control is replaced by the request's own cache
                // directives, and OkHttp's cache decisions then follow those.
                String cacheControl = request.cacheControl().toString();
                newResponse = response.newBuilder()
                        .header("Cache-Control", cacheControl)
                        .build();
            } else {
                // 60 * 60 * 24 * 28 = 2,419,200 seconds, which is 28 days that an offline response
                // may be served from cache after it goes stale.
                int maxStale = 60 * 60 * 24 * 28;
                newResponse = response.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                        .build();
            }
            return newResponse;
        }
    }
}
