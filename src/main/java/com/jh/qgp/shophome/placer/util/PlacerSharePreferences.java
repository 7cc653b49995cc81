/*
 * Keeps one preferences store named placer_share and reads or writes a single boolean flag,
 * isHaveLayout, through it. The instance is created on the first getInstance call from the
 * application context held by AppSystem, and later calls return that same object. The flag reads
 * as false until something saves it.
 */
package com.jh.qgp.shophome.placer.util;

import android.content.Context;

import com.jh.common.app.application.AppSystem;
import com.jh.persistence.file.PreferencesWrapper;

/**
 * 占位控制是否需要刷新界面和显示 UI 控制层
 */
public class PlacerSharePreferences extends PreferencesWrapper {
    private static Context context;
    private static PlacerSharePreferences mInstance;
    private static final String PLACER_SHARE = "placer_share";

    protected PlacerSharePreferences(String name, Context context) {
        super(name, context);
    }

    public static PlacerSharePreferences getInstance() {
        if (mInstance == null) {
            context = AppSystem.getInstance().getContext();
            mInstance = new PlacerSharePreferences(PLACER_SHARE, context);
        }
        return mInstance;
    }

    public boolean isHaveLayout(){
        return mInstance.getBoolean("isHaveLayout",false);
    }//是否有布局可能此布局是缓存数据

    public void saveHaveLayout(boolean isLayout){
        mInstance.saveBoolean("isHaveLayout",isLayout);
    }
}
