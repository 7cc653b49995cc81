/*
 * Pads a two-column grid's count up to whole rows. Positions before size() are real goods drawn by
 * getContentView. Later positions are filler cells drawn by getNullView, for which getItem answers
 * null.
 */
package com.jh.qgp.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter of a two-column goods grid with a footer below it: the last row is filled up with empty
 * cells (getNullView) so the footer starts on a row of its own.
 */
public abstract class BaseGridviewForFooterViewAdapter<T> extends BaseAdapter {
	private static final int COLUMNS = 2;
	protected Context mContext;
	protected List<T> list;

	protected abstract View getContentView(int position, View convertView, ViewGroup parent);

	protected abstract View getNullView(int position, View convertView, ViewGroup parent);

	private int size() {
		// A null list counts as empty, so every method works before the list is set.
		return list == null ? 0 : list.size();
	}

	@Override
	public int getCount() {
		// Rounds up to a multiple of two: 5 goods give (5 + 1) / 2 * 2 = 6 cells, 4 give 4, and
		// none give 0.
		return (size() + COLUMNS - 1) / COLUMNS * COLUMNS;
	}

	@Override
	public Object getItem(int position) {
		return position < size() ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return position < size() ? getContentView(position, convertView, parent)
				: getNullView(position, convertView, parent);
	}
}
