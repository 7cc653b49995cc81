package com.jh.goodslisttemplate.viewhodler;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the goods list template component: the views of one goods row, which the template
 * keeps as the row view's tag. isSingle tells the one-column list from the grid.
 */
public class CommonListViewHodler {
    public View view;
    public ImageView image;
    public TextView name;
    public LinearLayout goodsTagsVP;
    public TextView discountPrice;
    public TextView price;
    public View shoppingCart;
    public boolean isSingle;
    public int postion;
}
