/*
 * Draws a horizontal indicator bar made of two parts: a track from the left edge up to an offset,
 * and a 10 dp highlight segment that starts at that offset. Callers move the segment through
 * setStartX, which stores the offset in dp and asks for a redraw. onDraw converts the offset to
 * pixels on every draw. When a dimension is wrap_content, onMeasure falls back to a default of 70
 * by 3 dp.
 */
package com.jh.qgp.goodssort.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.jh.util.DensityUtil;
import com.jinher.commonlib.R;

public class LineIndicatorView extends View {
    private Paint mPaint;
    /**
     * Offset of the highlight segment, in dp rather than pixels; a NaN value is treated as 0 at
     * draw time.
     */
    private float startX = 0;
    /**
     * Default width in dp, used when the width is measured as wrap_content.
     */
    private int mWith = 70;
    private int mHeight = 3;
    private Context mContext;

    public LineIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mPaint = new Paint();
    }

    public float getStartX() {
        return startX;
    }

    public void setStartX(float startX) {
        this.startX = startX;
        // postInvalidate lets this be called from a thread other than the UI thread.
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpace = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpaceMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpace = MeasureSpec.getSize(heightMeasureSpec);
        int heightSpaceMode = MeasureSpec.getMode(heightMeasureSpec);
        // 如果wrap_content
        if (widthSpaceMode == MeasureSpec.AT_MOST && heightSpaceMode== MeasureSpec.AT_MOST) {
            setMeasuredDimension(DensityUtil.dip2px(mContext, mWith), DensityUtil.dip2px(mContext, mHeight));
        } else if (widthSpaceMode == MeasureSpec.AT_MOST) { // 如果LinearLayout中的width=wrap_content

            setMeasuredDimension(DensityUtil.dip2px(mContext, mWith), heightSpace);
        } else if (heightSpaceMode == MeasureSpec.AT_MOST) {// 如果LinearLayout中的height=wrap_content

            setMeasuredDimension(widthSpace, DensityUtil.dip2px(mContext, mHeight));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A NaN offset would make both rectangles invalid, so it is reset and stored as 0.
        if (Float.isNaN(startX)) {
            startX = 0;
        }
        mPaint.setColor(mContext.getResources().getColor(R.color.goods_d92222));
        // For startX = 20 the segment spans dip2px(20) to dip2px(30) on x, and the track drawn
        // below covers 0 to dip2px(20), so the two never overlap. The measured pixel height is
        // also passed through dip2px.
        canvas.drawRect(DensityUtil.dip2px(mContext, startX), 0,
                DensityUtil.dip2px(mContext, startX + 10), DensityUtil.dip2px(mContext, getMeasuredHeight()), mPaint);
        mPaint.setColor(mContext.getResources().getColor(R.color.goods_dddddd));
        canvas.drawRect(0, 0, DensityUtil.dip2px(mContext, startX), DensityUtil.dip2px(mContext, getMeasuredHeight()), mPaint);
    }
}
