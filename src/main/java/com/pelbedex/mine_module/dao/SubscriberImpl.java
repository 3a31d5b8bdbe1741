/*
 * Subscriber base with an empty onCompleted, so subclasses implement only onError and onNext.
 */
package com.pelbedex.mine_module.dao;

import rx.Subscriber;

public abstract class SubscriberImpl<T> extends Subscriber<T> {
  @Override
  public void onCompleted() {

  }

  @Override
  public abstract void onError(Throwable e);

  @Override
  public abstract void onNext(T t);
}
