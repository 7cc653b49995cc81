/*
 * Activity twin of the fragment base. It joins model and controller and registers with the event
 * bus in onCreate, and unregisters in onDestroy. It runs the three view steps in onPostCreate, so
 * they come after the subclass's onCreate has set its content.
 */
package com.jh.qgp.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.jh.eventControler.EventControler;
import com.jh.framework.base.IBaseActivityController;
import com.jh.framework.base.IBaseModel;

/**
 * Activity base: creates the model and the controller and joins them, receives events in
 * onEventMainThread handlers, and after onCreate (and so after setContentView) calls getViews,
 * setViews and setListeners in that order. The back key is offered to menu fragments first.
 */
public abstract class BaseQGPFragmentActivity extends FragmentActivity {

	public abstract void getViews();

	public abstract void setViews();

	public abstract void setListeners();

	public abstract IBaseModel getIBaseModel();

	public abstract IBaseActivityController getIBaseController();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IBaseModel model = getIBaseModel();
		IBaseActivityController controller = getIBaseController();
		if (controller != null) {
			controller.setmIBaseModel(model);
		}
		EventControler.getDefault().register(this);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		getViews();
		setViews();
		setListeners();
	}

	@Override
	protected void onDestroy() {
		EventControler.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Stops at the first menu fragment that reports it used the key. Null entries and other
		// fragments fail the instanceof test and are skipped, and the default back handling runs
		// only when no fragment claimed the key.
		for (Fragment fragment : getSupportFragmentManager().getFragments()) {
			if (fragment instanceof BaseMenuFragemnt && ((BaseMenuFragemnt) fragment).onBackPressed()) {
				return;
			}
		}
		super.onBackPressed();
	}
}
