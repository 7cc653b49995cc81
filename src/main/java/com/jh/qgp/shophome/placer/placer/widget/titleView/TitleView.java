/*
 * Builds a title row by asking the widget loader to redraw each child element in order and adding
 * the returned views. Each view is sized to a square of the top_title_lanmu dimension and given a
 * 10 dp right margin. init clears the row first, so initView$ can rebuild it for a new widget
 * without duplicating children. Only the Widget constructor builds anything, and getWidgetID
 * always returns null.
 */
package com.jh.qgp.shophome.placer.placer.widget.titleView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jh.qgp.shophome.placer.analytical.layout.model.Widget;
import com.jh.qgp.shophome.placer.placer.INotifyData;
import com.jh.util.DensityUtil;
import com.jinher.commonlib.R;

/**
 * 标题模版布局
 * 
 */
public class TitleView extends LinearLayout implements INotifyData {

	private Context context;
	private Widget widget;

	public TitleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TitleView(Context context) {
		super(context);
	}

	public TitleView(Context context, Widget widget) {
		super(context);
		this.context = context;
		this.widget = widget;
		init();
	}

	private void init() {
		this.removeAllViews();
		for (int i = 0; i < widget.elements.size(); i++) {
			Widget element = widget.elements.get(i);
			View view = widget.getWidgetLoader().reDraw(element);
			// The redrawn view must already carry layout params, because they are changed in place
			// and then set back.
			ViewGroup.LayoutParams params = view.getLayoutParams();
			params.height = context.getResources().getDimensionPixelSize(
					R.dimen.top_title_lanmu);
			params.width = context.getResources().getDimensionPixelSize(
					R.dimen.top_title_lanmu);
			// Only linear and relative params get the right margin; params of other types keep
			// their margins.
			if (params instanceof LinearLayout.LayoutParams) {
				((LinearLayout.LayoutParams) params).setMargins(0, 0,
						DensityUtil.dip2px(context, 10), 0);
			} else if (params instanceof RelativeLayout.LayoutParams) {
				((RelativeLayout.LayoutParams) params).setMargins(0, 0,
						DensityUtil.dip2px(context, 10), 0);
			}
			view.setLayoutParams(params);
			this.addView(view);
		}
	}

	@Override
	public void notify$() {

	}

	@Override
	public String getWidgetID() {
		return null;
	}

	@Override
	public void reNotify$() {

	}

	@Override
	public void initView$(Widget widget) {
		this.widget = widget;
		init();
	}
	
	@Override
	public void onPouse() {
		
	}
	@Override
	public void onResume() {
		
	}

	@Override
	public void onHeaderRefresh(int flag) {
        
	}

}
