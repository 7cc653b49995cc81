/*
 * Adds one abstract hook to the activity base; it receives a Bundle holding the dialog's data.
 */
package com.jh.qgp.base;

import android.os.Bundle;

/**
 * Activity base of the goods grids: a grid cell of a goods in crowdfunding asks it to show the
 * crowdfunding dialog for that goods' app ("GoodsAppId").
 */
public abstract class BaseQGPGridViewActivity extends BaseQGPFragmentActivity {
	public abstract void showCrowdfundDialog(Bundle bundle);
}
