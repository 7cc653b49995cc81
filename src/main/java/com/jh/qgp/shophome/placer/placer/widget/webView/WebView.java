/*
 * Wraps a platform WebView that fills this layout. init applies margins and padding and registers
 * a one-shot layout listener that sets the height from the measured width. notify$ loads the menu
 * item's URL only when it differs from the last URL loaded. Pause, resume and pull-down refresh
 * are passed on to the web view.
 */
package com.jh.qgp.shophome.placer.placer.widget.webView;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.jh.qgp.shophome.placer.analytical.layout.model.Widget;
import com.jh.qgp.shophome.placer.placer.INotifyData;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;

/**
 * Web page widget view: shows in place the page at the URL of the menu item whose id the widget
 * names, as high as it is wide, or its width times proportion when that is positive. Without a URL
 * the view hides.
 */
public class WebView extends LinearLayout implements INotifyData {
	protected Context context;
	protected Widget widget;
	private android.webkit.WebView web;
	private String url;

	public WebView(Context context, Widget widget) {
		super(context);
		this.context = context;
		this.widget = widget;
		web = new android.webkit.WebView(context);
		addView(web, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		init();
	}

	private void init() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, widget.weight);
		params.setMargins(widget.marginLeft, widget.marginTop, widget.marginRight, widget.marginBottom);
		setLayoutParams(params);
		setPadding(widget.paddingLeft, widget.paddingTop, widget.paddingRight, widget.paddingBottom);
		getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				int width = getMeasuredWidth();
				// The view is not measured yet, so the listener stays registered and tries again
				// on a later layout pass.
				if (width == 0) {
					return;
				}
				// Removed before the height changes, because setLayoutParams triggers another
				// layout pass.
				getViewTreeObserver().removeGlobalOnLayoutListener(this);
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
				// Example: a width of 1080 with proportion 0.5 gives 540 px; proportion 0 gives a
				// square of 1080.
				params.height = widget.proportion > 0f ? (int) (width * widget.proportion) : width;
				setLayoutParams(params);
			}
		});
	}

	@Override
	public void notify$() {
		JHMenuItem item = widget.getWidgetLoader().getMainMenu().get(widget.id);
		String itemUrl = item == null ? null : item.getURL();
		if (TextUtils.isEmpty(itemUrl)) {
			setVisibility(GONE);
		} else if (!itemUrl.equals(url)) {
			setVisibility(VISIBLE);
			url = itemUrl;
			web.loadUrl(url);
		}
	}

	@Override
	public void initView$(Widget widget) {
		this.widget = widget;
		init();
	}

	@Override
	public void reNotify$() {
	}

	@Override
	public void onResume() {
		web.onResume();
	}

	@Override
	public void onPouse() {
		web.onPause();
	}

	/** A pull-down (type 1) loads the page again. */
	@Override
	public void onHeaderRefresh(int RefreshType) {
		// url stays null until notify$ has loaded a page, so before that there is nothing to
		// reload.
		if (RefreshType == 1 && url != null) {
			web.reload();
		}
	}

	@Override
	public String getWidgetID() {
		return widget.id;
	}
}
