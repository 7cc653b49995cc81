package com.jh.shopgoodslistcomponentinterface.interfaces;

import android.content.Context;
import android.view.View;

/** Stand-in for the shop goods list component's interface (declarations only). */
public interface INewGridView {
    View getGoodsListcolumnView(Context context, String name, String type, String location, String shopId);
}
