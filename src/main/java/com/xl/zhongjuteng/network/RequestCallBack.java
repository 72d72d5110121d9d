/*
 * Callback pair for RetrofitRequest: onSuccess receives the body text, while onError covers every
 * failure with no details.
 */
package com.xl.zhongjuteng.network;

/**
 * 请求回调，在主线程执行
 */
public interface RequestCallBack<T> {
    void onSuccess(T response);

    void onError();
}
