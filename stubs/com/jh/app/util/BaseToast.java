package com.jh.app.util;

import android.content.Context;
import android.widget.Toast;

/** Stand-in for the platform's toast: a plain Toast. */
public class BaseToast {
    private final Toast toast;

    private BaseToast(Context context, String text) {
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    public static BaseToast getInstance(Context context, String text) {
        return new BaseToast(context, text);
    }

    public void show() {
        toast.show();
    }
}
