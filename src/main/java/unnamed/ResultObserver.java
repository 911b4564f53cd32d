package unnamed;

import rx.Subscriber;

/**
 * 搜索结果请求的订阅者：Presenter自己处理 onNext / onError / onCompleted
 */
public abstract class ResultObserver<T> extends Subscriber<T> {
}
