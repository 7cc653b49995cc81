/*
 * Ties a fragment to the event bus for its whole life. It registers in onCreate, after handing the
 * model to the controller, and unregisters in onDestroy, after dismissing any loading dialog.
 * Subclasses supply the model, the controller and the three view steps, which run again each time
 * the view is created; a null controller skips the join.
 */
package com.jh.qgp.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.jh.eventControler.EventControler;
import com.jh.framework.base.IBaseFragmentController;
import com.jh.framework.base.IBaseModel;

/**
 * Fragment base: creates the model and the controller and joins them, receives the controller's
 * events in onEventMainThread handlers, and once the view exists calls getViews, setViews and
 * setListeners in that order.
 */
public abstract class BaseQGPFragment extends Fragment {
	private ProgressDialog loadingDialog;

	public abstract void getViews();

	public abstract void setViews();

	public abstract void setListeners();

	public abstract IBaseModel getIBaseModel();

	public abstract IBaseFragmentController getIBaseController();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IBaseModel model = getIBaseModel();
		IBaseFragmentController controller = getIBaseController();
		if (controller != null) {
			controller.setmIBaseModel(model);
		}
		EventControler.getDefault().register(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		getViews();
		setViews();
		setListeners();
	}

	@Override
	public void onDestroy() {
		dissmissLoaddingDialog();
		EventControler.getDefault().unregister(this);
		super.onDestroy();
	}

	public void showLoaddingDialog() {
		// The dialog is built once, on first use, and then reused. It needs the fragment to be
		// attached, because getActivity supplies its context.
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(getActivity());
			loadingDialog.setMessage("加载中...");
		}
		loadingDialog.show();
	}

	public void dissmissLoaddingDialog() {
		// Dismisses only a dialog that is showing, so it does nothing when none was created or it
		// is already hidden.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}
}
