package com.jh.framework.interfaces;

/** Stand-in for the platform's request callback. */
public interface IGetDataCallBack<T> {
    void getDataSuccess(T result, String flag);

    void getDataFailed(String errmsg, String flag);
}
