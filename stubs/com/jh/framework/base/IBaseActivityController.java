package com.jh.framework.base;

import android.content.Context;

/** Stand-in for the platform's activity controller base: the logic of a screen, over its model. */
public class IBaseActivityController {
    protected Context mContext;
    protected IBaseModel mIBaseModel;

    public IBaseActivityController(Context context) {
        this.mContext = context;
    }

    public void setmIBaseModel(IBaseModel mIBaseModel) {
        this.mIBaseModel = mIBaseModel;
    }
}
