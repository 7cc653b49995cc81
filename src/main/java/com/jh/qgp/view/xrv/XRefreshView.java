/*
 * Links itself to one XScrollView after inflation: it puts a header above it, appends a footer to
 * its inner layout, and lets the scroll view report reaching the bottom. Downward drags at the top
 * are intercepted, and a long enough release calls onRefresh. The footer calls onLoadMore(false)
 * on tap or, with auto load-more, on reaching the bottom. The refreshing, loading and loadComplete
 * flags block repeat calls, so the owner must call stopRefresh and stopLoadMore when each load
 * ends.
 */
package com.jh.qgp.view.xrv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Pull-to-refresh container around an XScrollView. Pulling down at the top refreshes (the header
 * shows until stopRefresh()). The footer at the end of the scroll content loads more when tapped,
 * or when the content is scrolled to its end with auto load-more on, and shows loading until
 * stopLoadMore(); after setLoadComplete(true) it says so and loads no more.
 */
public class XRefreshView extends LinearLayout {

    public interface XRefreshViewListener {
        void onRefresh();

        void onLoadMore(boolean isSilence);
    }

    /** A listener with empty defaults, to override what is needed. */
    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }
    }

    private final TextView header;
    private final TextView footer;
    private final int pullDistance;
    private XRefreshViewListener listener;
    /**
     * On by default, so reaching the bottom loads more unless this is turned off.
     */
    private boolean autoLoadMore = true;
    private boolean moveForHorizontal;
    /**
     * With false, the footer stays visible after setLoadComplete(true) and shows the no-more text.
     */
    private boolean hideFooterWhenComplete = true;
    private boolean refreshing;
    private boolean loading;
    private boolean loadComplete;
    private float downX;
    private float downY;

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setPadding(padding, padding, padding, padding);
        header.setText("正在刷新...");
        header.setVisibility(GONE);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(padding, padding, padding, padding);
        footer.setText("点击加载更多");
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        pullDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The header must go in at index 0 so the inflated child moves to index 1, where the cast
        // and the touch checks expect an XScrollView.
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        XScrollView content = (XScrollView) getChildAt(1);
        // The scroll view's single child must be a ViewGroup; the footer is appended after its
        // existing rows so it scrolls in with the content.
        content.setRefreshView(this);
        ((ViewGroup) content.getChildAt(0)).addView(footer,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    /** Whether scrolling the content to its end loads more by itself. */
    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    /** Whether sideways drags stay with the content (pagers, horizontal lists) instead of pulling. */
    public void setMoveForHorizontal(boolean moveForHorizontal) {
        this.moveForHorizontal = moveForHorizontal;
    }

    public void setHideFooterWhenComplete(boolean hideFooterWhenComplete) {
        this.hideFooterWhenComplete = hideFooterWhenComplete;
    }

    /** Pulling up a RecyclerView content; the content here is a scroll view, so nothing changes. */
    public void enableRecyclerViewPullUp(boolean enable) {
    }

    public void setLoadComplete(boolean complete) {
        loadComplete = complete;
        // The text follows the state: complete wins, then a running load, and otherwise the tap
        // prompt.
        footer.setText(complete ? "没有更多数据了" : loading ? "正在加载..." : "点击加载更多");
        // With false the footer shows again and startLoadMore may run again.
        footer.setVisibility(complete && hideFooterWhenComplete ? GONE : VISIBLE);
    }

    public void stopRefresh() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    public void stopLoadMore() {
        loading = false;
        // Ending a load after setLoadComplete(true) keeps the no-more text instead of the tap
        // prompt.
        if (!loadComplete) {
            footer.setText("点击加载更多");
        }
    }

    void onScrolledToBottom() {
        if (autoLoadMore) {
            startLoadMore();
        }
    }

    private void startLoadMore() {
        // No listener, a running load or a finished list each make this a no-op; isSilence is
        // always false from here.
        if (listener != null && !loading && !loadComplete) {
            loading = true;
            footer.setText("正在加载...");
            listener.onLoadMore(false);
        }
    }

    private void refresh() {
        if (listener != null && !refreshing) {
            refreshing = true;
            header.setVisibility(VISIBLE);
            listener.onRefresh();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = event.getX() - downX;
            float dy = event.getY() - downY;
            // A sideways-leaning move stays with the content only when moveForHorizontal is on;
            // otherwise the vertical test below still runs.
            if (moveForHorizontal && Math.abs(dx) > Math.abs(dy)) {
                return false;
            }
            // Only downward drags past the slop at the content's top are taken; upward drags are
            // never taken, because loading more comes from the footer.
            return dy > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                    && !getChildAt(1).canScrollVertically(-1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The distance is measured from the down point: at density 2, a release 120 px or more
        // below it refreshes, and a shorter one does nothing.
        if (event.getAction() == MotionEvent.ACTION_UP && event.getY() - downY >= pullDistance) {
            refresh();
        }
        return true;
    }
}
