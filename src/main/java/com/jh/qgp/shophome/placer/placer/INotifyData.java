/*
 * Lifecycle contract for placed widget views: init from a Widget, notify, refresh, resume, pause
 * and id lookup.
 */
package com.jh.qgp.shophome.placer.placer;

import com.jh.qgp.shophome.placer.analytical.layout.model.Widget;

public interface INotifyData {
	public void initView$(Widget widget);
	public void notify$();
	public void reNotify$();
	public void onResume();
	public void onPouse();

	public void onHeaderRefresh(int RefreshType);
	public String getWidgetID();
}
