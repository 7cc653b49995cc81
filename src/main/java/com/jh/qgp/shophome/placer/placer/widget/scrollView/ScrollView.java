/*
 * Wraps one GridView in a LinearLayout and feeds it a Grid copied from a Scroll widget. The Grid
 * gets the elements, the divider and divider color, a column count equal to the number of
 * elements, and a visible column count capped at colums. The Widget constructor builds the Grid
 * and GridView and notifies the grid once. initView$ rewrites that same Grid and hands it to the
 * existing GridView, so it needs the Widget constructor to have run. The other constructors leave
 * widget, grid and view null.
 */
package com.jh.qgp.shophome.placer.placer.widget.scrollView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.jh.qgp.shophome.placer.analytical.layout.model.Grid;
import com.jh.qgp.shophome.placer.analytical.layout.model.Scroll;
import com.jh.qgp.shophome.placer.analytical.layout.model.Widget;
import com.jh.qgp.shophome.placer.placer.INotifyData;
import com.jh.qgp.shophome.placer.placer.widget.gridView.GridView;

public class ScrollView extends LinearLayout implements INotifyData {
	protected Context context;
	protected Scroll widget;
	private final static int colums = 4;
	private Grid grid;
	protected GridView view;

	public ScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	public ScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollView(Context context, Widget widget) {
		super(context);
		this.context = context;
		this.widget = (Scroll)widget;
		init();
	}

	private void init(){
		grid = new Grid();
		grid.elements = this.widget.elements;
		grid.dividerColor = this.widget.dividerColor;
		grid.divider = this.widget.divider;
		grid.colums = this.widget.elements.size();
		// Caps the visible columns: a widget asking for 3 gets 3, and one asking for 6 gets 4.
		grid.xColums = this.widget.colums <= colums ? this.widget.colums : colums;
		view = new GridView(context, grid);
		view.notify$();
		addView(view);
	}
	
	public ScrollView(Context context) {
		super(context);
	}

	@Override
	public void notify$() {
	}

	@Override
	public String getWidgetID() {
		return widget.id;
	}

	@Override
	public void reNotify$() {
		
	}

	@Override
	public void initView$(Widget widget) {
		this.widget = (Scroll)widget;
		grid.elements = this.widget.elements;
		grid.dividerColor = this.widget.dividerColor;
		grid.divider = this.widget.divider;
		grid.colums = this.widget.elements.size();
		grid.xColums = this.widget.colums <= colums ? this.widget.colums : colums;
		view.initView$(grid);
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
