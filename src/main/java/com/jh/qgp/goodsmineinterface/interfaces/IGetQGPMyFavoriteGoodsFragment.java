/*
 * Declares one call that builds the favorite-goods fragment for the given FragmentActivity, with
 * its name as a constant.
 */
package com.jh.qgp.goodsmineinterface.interfaces;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/*
*商品收藏
 */
public interface IGetQGPMyFavoriteGoodsFragment {

    final static String InterfaceName = "IGetQGPMyFavoriteGoodsFragment";

    android.support.v4.app.Fragment getMyFavoriteGoodsFragment(FragmentActivity fragmentActivity);
}
