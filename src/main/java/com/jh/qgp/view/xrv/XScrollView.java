/*
 * Measures its child with an unlimited height and, on every scroll, passes the offsets to its
 * listener before checking whether the bottom edge is reached. Only the move into the bottom is
 * reported, once to the listener as an idle state and once to the linked XRefreshView. atBottom
 * remembers the last check, so further scrolling at the end reports nothing more until the view
 * leaves the bottom and comes back.
 */
package com.jh.qgp.view.xrv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ScrollView;

/**
 * A scroll view that reports every scroll to its listener, and reaching the end of its content
 * (as a stop at the bottom) to the listener and to the XRefreshView around it. Its content is
 * measured without a height hint (as NestedScrollView does), so lists inside lay out every row.
 */
public class XScrollView extends ScrollView {

    public interface OnScrollListener {
        void onScrollStateChanged(ScrollView view, int scrollState, boolean isToBottom);

        void onScroll(int scrollX, int scrollY, int oldx, int oldy);
    }

    private OnScrollListener listener;
    private XRefreshView refreshView;
    private boolean atBottom;

    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    void setRefreshView(XRefreshView refreshView) {
        this.refreshView = refreshView;
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        child.measure(getChildMeasureSpec(parentWidthMeasureSpec, getPaddingLeft() + getPaddingRight()
                        + lp.leftMargin + lp.rightMargin + widthUsed, lp.width),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScroll(l, t, oldl, oldt);
        }
        // Bottom means the scroll offset plus the visible height covers the child; e.g. a 2000 px
        // child in an 800 px view counts from t=1200. The t>0 check keeps content that never
        // scrolled from counting.
        boolean bottom = getChildCount() > 0 && t > 0 && t + getHeight() >= getChildAt(0).getHeight();
        if (bottom && !atBottom) {
            if (listener != null) {
                listener.onScrollStateChanged(this, AbsListView.OnScrollListener.SCROLL_STATE_IDLE, true);
            }
            if (refreshView != null) {
                refreshView.onScrolledToBottom();
            }
        }
        atBottom = bottom;
    }
}
