package com.jh.app.util;

import android.content.Context;
import android.widget.Toast;

/** Stand-in for the platform's short toast: a plain Toast. */
public class BaseToastV {
    private final Context context;

    private BaseToastV(Context context) {
        this.context = context;
    }

    public static BaseToastV getInstance(Context context) {
        return new BaseToastV(context);
    }

    public void showToastShort(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
