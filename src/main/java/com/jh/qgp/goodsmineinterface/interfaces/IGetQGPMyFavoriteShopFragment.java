/*
 * Declares one call that builds the favorite-shop fragment for the given FragmentActivity, with
 * its name as a constant.
 */
package com.jh.qgp.goodsmineinterface.interfaces;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/*
*店铺收藏
 */
public interface IGetQGPMyFavoriteShopFragment {

    final static String InterfaceName = "IGetQGPMyFavoriteShopFragment";

    android.support.v4.app.Fragment getMyFavoriteShopFragment(FragmentActivity fragmentActivity);

}
