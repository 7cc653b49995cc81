/*
 * Hosts ShopHomeFragment as a full page: onCreate turns on hardware acceleration for the window
 * and sets the layout, and getViews adds the fragment to R.id.main with arguments built from the
 * launching intent. The model and controller getters return null, so the activity holds no other
 * logic.
 */
package com.jh.qgp.shophome.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.WindowManager;

import com.jh.framework.base.IBaseActivityController;
import com.jh.framework.base.IBaseModel;
import com.jh.qgp.base.BaseQGPFragmentActivity;
import com.jh.qgp.shophome.fragment.ShopHomeFragment;
import com.jinher.commonlib.R;

public class ShopHomeActivity extends BaseQGPFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		setContentView(R.layout.qgp_activity_shophome);
	}

	@Override
	public void getViews() {
		// 获得FragmentTransaction实例
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// 创建一个mainFragment对象
		ShopHomeFragment fragment = new ShopHomeFragment();
		Bundle bundle = new Bundle();
		// no_title_flag is set on every launch here, unlike the fragment built by
		// GetShowFragmentImpl, which omits it.
		bundle.putBoolean("no_title_flag",true);
		// Each extra is copied only when present, so the fragment sees an absent key rather than a
		// key mapped to null.
		if(getIntent().getStringExtra("qgpshophomeid") != null){
			bundle.putString("qgpshophomeid", getIntent().getStringExtra("qgpshophomeid"));
		}
		if (getIntent().getStringExtra("qgpshophomename") != null) {
			bundle.putString("qgpshophomename",
					getIntent().getStringExtra("qgpshophomename"));
		}
		fragment.setArguments(bundle);
		// commitAllowingStateLoss still commits if the activity state was already saved, at the
		// cost of the add being lost on restore.
		ft.add(R.id.main, fragment);
		// 提交
		ft.commitAllowingStateLoss();
	}

	@Override
	public void setViews() {
		
	}

	@Override
	public void setListeners() {
		
	}

	@Override
	public IBaseModel getIBaseModel() {
		return null;
	}

	@Override
	public IBaseActivityController getIBaseController() {
		return null;
	}

}
