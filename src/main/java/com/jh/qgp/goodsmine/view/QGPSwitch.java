/*
 * A custom on/off switch view drawn from three bitmaps: an off background, an on background and a
 * sliding knob. initView decodes them and derives MAX_LEFT, the knob's farthest offset, and
 * setChecked or the XML "checked" attribute puts the knob at 0 or MAX_LEFT. onTouchEvent drags the
 * knob with the finger and, on release after a drag, snaps it to the nearer end and reports the
 * state to the listener. onDraw paints the background that matches isOpen, then the knob at
 * mSlideLeft.
 */
package com.jh.qgp.goodsmine.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jinher.commonlib.R;

public class QGPSwitch extends View {

	/**
	 * Last touch x, reset after each move so dX is the step since the previous event; moveX sums
	 * the absolute steps of one gesture.
	 */
	int startX = 0;
	int moveX = 0;
	private static final String NAMESPACE = "http://schemas.android.com/apk/res/com.jh.jhswitch";
	private boolean isOpen;
	private Bitmap mBitmapBg;
	private Bitmap mBitmapSelectedBg;
	private Bitmap mBitmapSlide;
	private int MAX_LEFT;
	private int mSlideLeft;
	private OnCheckChangeListener mListener;

	public QGPSwitch(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public QGPSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
		// Only this constructor reads the initial checked state, so views built in code start off
		// until setChecked is called.
		isOpen = attrs.getAttributeBooleanValue(NAMESPACE, "checked", false);
		if (isOpen) {
			mSlideLeft = MAX_LEFT;
		} else {
			mSlideLeft = 0;
		}
		invalidate();
	}

	public QGPSwitch(Context context) {
		super(context);
		initView();
	}

	public void setChecked(boolean isChecked) {
		this.isOpen = isChecked;
		if (isOpen) {
			mSlideLeft = MAX_LEFT;
		} else {
			mSlideLeft = 0;
		}
		invalidate();
	}

	private void initView() {
		mBitmapBg = BitmapFactory.decodeResource(getResources(), R.drawable.qgp_switch_bg_off);
		mBitmapSelectedBg = BitmapFactory.decodeResource(getResources(), R.drawable.qgp_switch_bg_on);
		mBitmapSlide = BitmapFactory.decodeResource(getResources(), R.drawable.qgp_switch_slide);
		// With a 100 px background and a 40 px knob, MAX_LEFT is 60.
		MAX_LEFT = mBitmapBg.getWidth() - mBitmapSlide.getWidth();
	}

	boolean isClick;

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:

			startX = (int) event.getX();
			break;
		case MotionEvent.ACTION_MOVE:

			int endX = (int) event.getX();
			int dX = endX - startX;
			mSlideLeft += dX;

			moveX += Math.abs(dX);

			// Clamping keeps the knob inside the track and sets isOpen only when an end is
			// reached.
			if (mSlideLeft < 0) {
				mSlideLeft = 0;
				isOpen =false;
			}
			if (mSlideLeft > MAX_LEFT) {
				mSlideLeft = MAX_LEFT;
				isOpen = true;
			}

			invalidate();

			startX = (int) event.getX();

			break;
		case MotionEvent.ACTION_UP:
			// Less than 5 px of total movement counts as a tap, which leaves the state unchanged
			// and notifies no one.
			if (moveX < 5) {

				isClick = true;
			} else {
				isClick = false;
			}
			moveX = 0;

			if (!isClick) {
				// Snap to the nearer end: with MAX_LEFT 60, a knob at 29 goes to 0 and one at 30
				// goes to 60; the listener fires even if the state did not change.
				if (mSlideLeft < MAX_LEFT / 2) {
					mSlideLeft = 0;
					isOpen = false;
				} else {

					mSlideLeft = MAX_LEFT;
					isOpen = true;
				}
				invalidate();

				if (mListener != null) {
					mListener.onCheckChanged(this, isOpen);
				}
			}
			break;
		}
		super.onTouchEvent(event);
		// Returning true keeps this view receiving the rest of the gesture.
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The measure specs are ignored; the view is always exactly the size of the off
		// background.
		setMeasuredDimension(mBitmapBg.getWidth(), mBitmapBg.getHeight());
	}

	@Override
	protected void onDraw(Canvas canvas) {

		if (isOpen) {
			canvas.drawBitmap(mBitmapSelectedBg, 0, 0, null);
		} else {
			canvas.drawBitmap(mBitmapBg, 0, 0, null);
		}
		canvas.drawBitmap(mBitmapSlide, mSlideLeft, 0, null);

	}

	public interface OnCheckChangeListener {
		public void onCheckChanged(View view, boolean isChecked);
	}

	public void setOnCheckChangeListener(OnCheckChangeListener listener) {
		this.mListener = listener;
	}

}
