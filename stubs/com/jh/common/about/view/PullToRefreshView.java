package com.jh.common.about.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the platform's pull-to-refresh container around one scrolling view, the same
 * shape as the module's own PullToRefreshViewBtp: pulling down at the top refreshes (header),
 * pulling up at the end, or loadAddMore(), loads more (footer) unless setNoAddMore(true). Each
 * refresh runs once until its onXxxRefreshComplete().
 */
public class PullToRefreshView extends LinearLayout {

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}

	private final TextView header;
	private final int pullDistance;
	private OnHeaderRefreshListener headerListener;
	private OnFooterRefreshListener footerListener;
	private boolean noAddMore;
	private boolean headerRefreshing;
	private boolean footerRefreshing;
	private float downY;

	public PullToRefreshView(Context context) {
		this(context, null);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setText("正在刷新...");
		header.setVisibility(GONE);
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		pullDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		footerListener = listener;
	}

	public void setNoAddMore(boolean noAddMore) {
		this.noAddMore = noAddMore;
	}

	/** Starts loading more, when more can be loaded and no load is running. */
	public void loadAddMore() {
		if (!noAddMore && !footerRefreshing && footerListener != null) {
			footerRefreshing = true;
			footerListener.onFooterRefresh(this);
		}
	}

	public void onHeaderRefreshComplete() {
		headerRefreshing = false;
		header.setVisibility(GONE);
	}

	public void onFooterRefreshComplete() {
		footerRefreshing = false;
	}

	private void headerRefresh() {
		if (!headerRefreshing && headerListener != null) {
			headerRefreshing = true;
			header.setVisibility(VISIBLE);
			headerListener.onHeaderRefresh(this);
		}
	}

	private View content() {
		return getChildCount() > 1 ? getChildAt(1) : null;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			float dy = event.getY() - downY;
			View content = content();
			int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			return content != null && ((dy > slop && !content.canScrollVertically(-1))
					|| (dy < -slop && !content.canScrollVertically(1)));
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			float dy = event.getY() - downY;
			if (dy >= pullDistance) {
				headerRefresh();
			} else if (dy <= -pullDistance) {
				loadAddMore();
			}
		}
		return true;
	}
}
