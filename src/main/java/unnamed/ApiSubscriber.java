package unnamed;

import rx.Subscriber;

/**
 * 接口请求的订阅者：各个Presenter自己处理 onStart / onNext / onError / onCompleted
 */
public abstract class ApiSubscriber<T> extends Subscriber<T> {
}
