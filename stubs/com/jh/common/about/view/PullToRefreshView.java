package com.jh.common.about.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jh.qgp.view.PullToRefreshViewBtp;

/**
 * Stand-in for the platform's pull-to-refresh container: it works as the module's own
 * PullToRefreshViewBtp (pull down at the top refreshes, pull up at the end or loadAddMore() loads
 * more unless setNoAddMore(true)), with listeners that receive this type.
 */
public class PullToRefreshView extends PullToRefreshViewBtp {

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnHeaderRefreshListener(final OnHeaderRefreshListener listener) {
		super.setOnHeaderRefreshListener(new PullToRefreshViewBtp.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshViewBtp view) {
				listener.onHeaderRefresh(PullToRefreshView.this);
			}
		});
	}

	public void setOnFooterRefreshListener(final OnFooterRefreshListener listener) {
		super.setOnFooterRefreshListener(new PullToRefreshViewBtp.OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(PullToRefreshViewBtp view) {
				listener.onFooterRefresh(PullToRefreshView.this);
			}
		});
	}
}
