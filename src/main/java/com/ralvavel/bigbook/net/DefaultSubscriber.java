/*
 * Sorts every request error into an ExceptionReason and routes it to the single abstract callback
 * onException. Subclasses must implement onException and also onNext, which is left abstract here.
 * onCompleted does nothing.
 */
package com.ralvavel.bigbook.net;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;
import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import rx.Subscriber;

/**
 * 异常处理类
 */

public abstract class DefaultSubscriber<T> extends Subscriber<T> {

    //请求结束，成功失败的回调
    @Override
    public void onCompleted() {
    }

    //请求异常时的回调
    @Override
    public void onError(Throwable e) {
        // Checks run top to bottom and the first match wins; Retrofit raises HttpException for a
        // response with a non-2xx status.
        if (e instanceof HttpException) {
            onException(ExceptionReason.BAD_NETWORK, e);
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            onException(ExceptionReason.CONNECT_ERROR, e);
        } else if (e instanceof InterruptedIOException) {
            // SocketTimeoutException extends InterruptedIOException, so connect and read timeouts
            // land here.
            onException(ExceptionReason.CONNECT_TIMEOUT, e);
        } else if (e instanceof JsonParseException || e instanceof MalformedJsonException || e instanceof JSONException || e instanceof ParseException) {
            onException(ExceptionReason.PARSE_ERROR, e);
        } else {
            onException(ExceptionReason.UNKNOWN_ERROR, e);
        }
    }

    //请求成功时的回调
    public void onsuccess(T t) {
    }

    //请求失败时的回调
    public void onFail(T t) {
    }

    //请求异常时的回调，可根据不同异常做相应处理
    public abstract void onException(ExceptionReason reason, Throwable e);
}
