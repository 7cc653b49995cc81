/*
 * Keeps the model twice: once in the framework base and once cast to T, so subclasses read their
 * own model type. Tasks go to the shared JHTaskExecutor instance.
 */
package com.jh.qgp.base;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.eventControler.EventControler;
import com.jh.framework.base.IBaseFragmentController;
import com.jh.framework.base.IBaseModel;

/**
 * Controller base: runs tasks and posts their results through mEventHandler to the screens'
 * onEventMainThread handlers.
 */
public class BaseQGPFragmentController<T extends IBaseModel> extends IBaseFragmentController {
	protected T mModel;
	protected EventControler mEventHandler = EventControler.getDefault();

	public BaseQGPFragmentController(Context context) {
		super(context);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void setmIBaseModel(IBaseModel mIBaseModel) {
		super.setmIBaseModel(mIBaseModel);
		// An unchecked cast: because of erasure, a model of another type fails only where mModel
		// is used as T.
		mModel = (T) mIBaseModel;
	}

	public void addTask(JHBaseTask task) {
		JHTaskExecutor.getInstance().addTask(task);
	}
}
