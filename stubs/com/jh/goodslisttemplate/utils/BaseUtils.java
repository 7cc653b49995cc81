package com.jh.goodslisttemplate.utils;

import android.content.Context;

/** Stand-in for the goods list template component's screen helpers. */
public class BaseUtils {
    private final Context context;

    private BaseUtils(Context context) {
        this.context = context;
    }

    public static BaseUtils getInstance(Context context) {
        return new BaseUtils(context);
    }

    public int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
