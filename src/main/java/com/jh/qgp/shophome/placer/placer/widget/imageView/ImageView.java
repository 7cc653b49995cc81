/*
 * Builds a fixed column of icon over name once, in the constructor. init only applies the model's
 * weight, margins and padding, so initView$ can swap the model without rebuilding the children.
 * Content arrives in notify$, which looks the widget id up in the loader's main menu, fills the
 * icon and name, and binds the click, so the widget loader must be set before notify$ is called.
 */
package com.jh.qgp.shophome.placer.placer.widget.imageView;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.common.image.ImageLoader;
import com.jh.qgp.shophome.placer.analytical.layout.model.Image;
import com.jh.qgp.shophome.placer.analytical.layout.model.Widget;
import com.jh.qgp.shophome.placer.placer.INotifyData;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jinher.commonlib.R;

/**
 * Image widget view: the icon and name of the menu item whose id the widget names; a tap goes
 * through the widget loader's menu binder. Without such an item the view hides.
 */
public class ImageView extends LinearLayout implements INotifyData {
	protected Context context;
	protected Image widget;
	private android.widget.ImageView icon;
	private TextView name;

	public ImageView(Context context, Widget widget) {
		super(context);
		this.context = context;
		this.widget = (Image) widget;
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		// The icon's side in pixels comes from a dimension resource; the icon is square.
		int size = getResources().getDimensionPixelSize(R.dimen.placer_image_icon);
		icon = new android.widget.ImageView(context);
		addView(icon, new LayoutParams(size, size));
		name = new TextView(context);
		name.setTextSize(12);
		// The name's default look; notify$ changes only its text.
		name.setTextColor(Color.parseColor("#333333"));
		name.setGravity(Gravity.CENTER);
		addView(name, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		init();
	}

	private void init() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, widget.weight);
		params.setMargins(widget.marginLeft, widget.marginTop, widget.marginRight, widget.marginBottom);
		setLayoutParams(params);
		setPadding(widget.paddingLeft, widget.paddingTop, widget.paddingRight, widget.paddingBottom);
	}

	@Override
	public void notify$() {
		JHMenuItem item = widget.getWidgetLoader().getMainMenu().get(widget.id);
		if (item == null) {
			// GONE rather than INVISIBLE, so a missing item takes no room in its row.
			setVisibility(GONE);
			return;
		}
		setVisibility(VISIBLE);
		ImageLoader.load(context, icon, item.getIcon(), R.drawable.placer_image_default);
		name.setText(item.getName());
		// Bound on every notify$ call, using the item just looked up.
		widget.getWidgetLoader().getMenuBinder().setClickListener(this, item);
	}

	@Override
	public void initView$(Widget widget) {
		this.widget = (Image) widget;
		init();
	}

	@Override
	public void reNotify$() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPouse() {
	}

	@Override
	public void onHeaderRefresh(int RefreshType) {
	}

	@Override
	public String getWidgetID() {
		return widget.id;
	}
}
