/*
 * Builds the grid's views in the constructor and rebuilds them whenever initView$ hands in a new
 * model. init clears the old views, applies margins and padding, then fills the rows cell by cell.
 * Each cell's view comes from the child widget's own loader through reDraw, so every child needs
 * its widget loader set first.
 */
package com.jh.qgp.shophome.placer.placer.widget.gridView;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.jh.qgp.core.CoreApi;
import com.jh.qgp.shophome.placer.analytical.layout.model.Grid;
import com.jh.qgp.shophome.placer.analytical.layout.model.Widget;
import com.jh.qgp.shophome.placer.placer.INotifyData;

/**
 * Draws a Grid's child widgets (through their widget loader) in rows of colums cells. With
 * xColums each cell is that share of the screen wide and a row scrolls sideways; otherwise the
 * cells share the row evenly. A positive divider draws lines of that width in dividerColor between
 * rows and cells.
 */
public class GridView extends LinearLayout implements INotifyData {
	protected Context context;
	protected Grid widget;

	public GridView(Context context, Widget widget) {
		super(context);
		this.context = context;
		this.widget = (Grid) widget;
		setOrientation(VERTICAL);
		init();
	}

	private void init() {
		removeAllViews();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, widget.weight);
		params.setMargins(widget.marginLeft, widget.marginTop, widget.marginRight, widget.marginBottom);
		setLayoutParams(params);
		setPadding(widget.paddingLeft, widget.paddingTop, widget.paddingRight, widget.paddingBottom);

		// Clamped to 1 so that a missing colums attribute (0) can't divide by zero in the modulo
		// and rounding below.
		int colums = Math.max(widget.colums, 1);
		// Example: a 1080 px screen with xColums 4 makes each cell 270 px wide; 0 means the cells
		// share the row by weight.
		int cellWidth = widget.xColums > 0 ? CoreApi.getInstance().getScreenWidth() / widget.xColums : 0;
		LinearLayout row = null;
		int size = widget.elements.size();
		// shared rows end in empty cells, so the last row's columns stay in line
		int cells = cellWidth > 0 ? size : (size + colums - 1) / colums * colums;
		for (int i = 0; i < cells; i++) {
			// A new row starts at every multiple of colums; the row divider goes only between
			// rows, never before the first row.
			if (i % colums == 0) {
				if (row != null) {
					addDivider(this, LayoutParams.MATCH_PARENT, widget.divider);
				}
				row = new LinearLayout(context);
				if (cellWidth > 0) {
					HorizontalScrollView scroll = new HorizontalScrollView(context);
					scroll.setHorizontalScrollBarEnabled(false);
					scroll.addView(row);
					addView(scroll);
				} else {
					addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				}
			} else {
				// Draws a vertical line between neighbouring cells; it is skipped before a row's
				// first cell.
				addDivider(row, widget.divider, LayoutParams.MATCH_PARENT);
			}
			View cell = i < size ? draw(widget.elements.get(i)) : new View(context);
			// A null from reDraw adds no view for this slot.
			if (cell != null) {
				row.addView(cell, cellWidth > 0 ? new LayoutParams(cellWidth, LayoutParams.WRAP_CONTENT)
						: new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			}
		}
	}

	private View draw(Widget element) {
		View cell = element.getWidgetLoader().reDraw(element);
		// A view can have only one parent, so a view returned by reDraw that is still attached
		// elsewhere is detached before addView.
		if (cell != null && cell.getParent() != null) {
			((ViewGroup) cell.getParent()).removeView(cell);
		}
		return cell;
	}

	private void addDivider(LinearLayout parent, int width, int height) {
		// Needs both a positive width and a non-empty colour; Color.parseColor throws on colour
		// text it can't read.
		if (widget.divider > 0 && !TextUtils.isEmpty(widget.dividerColor)) {
			View divider = new View(context);
			divider.setBackgroundColor(Color.parseColor(widget.dividerColor));
			parent.addView(divider, new LayoutParams(width, height));
		}
	}

	@Override
	public void initView$(Widget widget) {
		this.widget = (Grid) widget;
		init();
	}

	/** The cells are widgets of their own and get their data from the widget loader. */
	@Override
	public void notify$() {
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
