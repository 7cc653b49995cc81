package com.jh.qgp.shoppingcart.interfaces;

import android.content.Context;

/**
 * errorMessage is typed Object, not String, so implementations must check or cast its type
 * themselves.
 */
public interface IRequestListener {
    /**
     * 请求成功时的回调
     * @param flag 回调成功时的状态码
     * @param obj 请求得到的对象
     * @param context 请求时的上下文（调用者的对象）
     */
    public abstract void onSuccess(int flag, Object obj, Context context);
    /**
     * 请求失败时的回调
     * @param errorcode 回调失败时的状态码
     * @param errorMessage 请求得到的对象
     * @param context 请求时的上下文（调用者的对象）
     */
    public abstract void onError(int errorcode, Object errorMessage, Context context);
}
