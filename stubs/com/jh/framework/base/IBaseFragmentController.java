package com.jh.framework.base;

import android.content.Context;

/** Stand-in for the platform's fragment controller base: the logic of a screen, over its model. */
public class IBaseFragmentController {
    protected Context mContext;
    protected IBaseModel mIBaseModel;

    public IBaseFragmentController(Context context) {
        this.mContext = context;
    }

    public void setmIBaseModel(IBaseModel mIBaseModel) {
        this.mIBaseModel = mIBaseModel;
    }
}
