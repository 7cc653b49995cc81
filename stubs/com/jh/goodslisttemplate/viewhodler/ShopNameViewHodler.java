package com.jh.goodslisttemplate.viewhodler;

import android.view.View;
import android.widget.TextView;

/** Stand-in for the goods list template component: the views of one shop name row. */
public class ShopNameViewHodler {
    public View view;
    public TextView mShopName;
}
