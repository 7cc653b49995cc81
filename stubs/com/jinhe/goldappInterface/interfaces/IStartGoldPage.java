package com.jinhe.goldappInterface.interfaces;

import android.content.Context;
import android.view.View;

/** Stand-in for the gold component's interface (declarations only). */
public interface IStartGoldPage {
    View getGoldBalanceView(Context context);
}
