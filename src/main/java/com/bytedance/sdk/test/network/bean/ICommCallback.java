/*
 * Typed success and failure callback; onComplete is optional.
 */
package com.bytedance.sdk.test.network.bean;

public abstract class ICommCallback<T> {

    public abstract void  onSucceed(T data);

    public abstract void onFailed(Throwable throwable);

    public  void onComplete(){

    }
}
