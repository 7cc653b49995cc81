package com.jh.goodslisttemplate.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.jinher.commonlib.R;

/** Stand-in for the goods list template component's theme helper: the app's theme colour on a price and its cart icon. */
public class TextFontUtils {
    public static void getThemeId(Context context, TextView price, ImageView cart) {
        int color = context.getResources().getColor(R.color.qgp_theme_color);
        price.setTextColor(color);
        cart.setColorFilter(color);
    }
}
