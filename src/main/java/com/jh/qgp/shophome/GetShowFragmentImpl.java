/*
 * Supplies the shop home page as a fragment through IShowFragment: the name-based overload builds
 * a ShopHomeFragment whose arguments carry the shop name and, for one configured app id, a fixed
 * shop id, while the other two overloads return null.
 */
package com.jh.qgp.shophome;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.jh.common.app.application.AppSystem;
import com.jh.qgp.shophome.fragment.ShopHomeFragment;
import com.jh.templateinterface.interfaces.BaseFragment_;
import com.jh.templateinterface.interfaces.IShowFragment;
import com.jh.templateinterface.model.SideiItemDto;

/**
 * 菜市首页fragment
 * 
 */
public class GetShowFragmentImpl implements IShowFragment {

	@Override
	public BaseFragment_ getFragment(SideiItemDto itemDto,
			BaseFragment_ baseFragment) {
		return null;
	}

	@Override
	public Fragment getFragment(String qgpshophomename) {
		ShopHomeFragment fragment = new ShopHomeFragment();
		Bundle bundle = new Bundle();
		bundle.putString("qgpshophomename", qgpshophomename);
		// getAppId must not be null here, since equals is called on it; for any other app id the
		// bundle carries only the name.
		if(AppSystem.getInstance().getAppId().equals("YOUR_APP_ID")){
			bundle.putString("qgpshophomeid", "YOUR_SHOP_ID");
		}
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public BaseFragment_ getFragment(String url, BaseFragment_ baseFragment) {
		return null;
	}

}
