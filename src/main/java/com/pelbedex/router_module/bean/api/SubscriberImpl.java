/*
 * RxJava Subscriber base whose onCompleted does nothing, so subclasses must supply only onError
 * and onNext.
 */
package com.pelbedex.router_module.bean.api;

import rx.Subscriber;

/**
 * 调用者自己对请求数据进行处理
 */
public abstract class SubscriberImpl<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {

    }

    //必须实现
    @Override
    public abstract void onError(Throwable e);

    //必须实现
    @Override
    public abstract void onNext(T t);
}
