/*
 * Shows a Text widget as a platform TextView. init applies text, color, size in sp, gravity,
 * weight and padding from the model. notify$ then overrides name, background, size and color from
 * the main-menu item keyed by the widget id. The Widget constructor runs init once, and initView$
 * reruns it on the same view and the same LayoutParams object for a new model. A visible widget
 * also gets a one-shot layout listener that sets its height from its measured width. The other
 * constructors leave widget null.
 */
package com.jh.qgp.shophome.placer.placer.widget.textView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.jh.qgp.shophome.placer.analytical.layout.model.Text;
import com.jh.qgp.shophome.placer.analytical.layout.model.Widget;
import com.jh.qgp.shophome.placer.placer.INotifyData;
import com.jh.qgp.shophome.placer.util.NumberUtil;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;

import java.util.HashMap;

public class TextView extends android.widget.TextView implements INotifyData {
	protected Context context;
	
	protected Text widget;
	
	private LinearLayout.LayoutParams layoutParams;
	
	public TextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	public TextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TextView(Context context, Widget widget) {
		super(context);
		this.context = context;
		this.widget = (Text)widget;
		layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		init();
	}

	private void init(){

		if(!TextUtils.isEmpty(widget.text)){
			setText(widget.text);
		}
		if(!TextUtils.isEmpty(widget.textColor)){
			setTextColor(Color.parseColor(widget.textColor));
		}else{
			// A missing text color falls back to black; a non-empty one must be a string that
			// Color.parseColor accepts.
			setTextColor(Color.parseColor("#000000"));
		}
		setTextSize(TypedValue.COMPLEX_UNIT_SP, widget.textSize);
		
		// Comparing from the literal lets a null gravity fall through to the centered case, like
		// any unknown value; left and right stay vertically centered.
		if("center".equalsIgnoreCase(widget.gravity)){
			setGravity(Gravity.CENTER);
		}else if("left".equalsIgnoreCase(widget.gravity)){
			setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
		}else if("right".equalsIgnoreCase(widget.gravity)){
			setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
		}else{
			setGravity(Gravity.CENTER);
		}
		
		this.layoutParams.weight = widget.weight;
		// Margins are folded into the padding, since the LayoutParams carry none: paddingLeft 4
		// with marginLeft 6 gives a left padding of 10.
		this.setPadding(widget.paddingLeft + widget.marginLeft, widget.paddingTop + widget.marginTop, widget.paddingRight + widget.marginRight, widget.paddingBottom + widget.marginBottom);
		this.setLayoutParams(this.layoutParams);
		// A widget without an id is hidden and never gets the height listener; one with an id is
		// shown again when initView$ reuses a hidden view.
		if(TextUtils.isEmpty(widget.id)){
			this.setVisibility(GONE);
		}else{
			this.setVisibility(VISIBLE);
			initSize();
			setWidth(10000);
		}
	}
	
	//==========================//初始化视图宽高以及间隙//=========================//
	private void initSize(){
		ViewTreeObserver vto2 = getViewTreeObserver();
		vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
		{
			@Override
			public void onGlobalLayout() {
				// Waits for a layout pass with a nonzero width, then removes itself so the height
				// is set once. A width of 300 with proportion 0.5 gives height 150, and a
				// proportion of 0 or less gives a square 300.
				width = getMeasuredWidth();
				if (width == 0)
				{
					return;
				}
				getViewTreeObserver().removeGlobalOnLayoutListener(this);
				height = width;
				if(widget.proportion > 0f){
					height = (int) (width * widget.proportion);
				}
				// Relies on the LinearLayout params set in init still being attached to this view.
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) TextView.this.getLayoutParams();
				params.height = height;
				setLayoutParams(params);
			}
			private int width;
			private int height;
		});
	}

	public TextView(Context context) {
		super(context);
	}
	
	@Override
	public void notify$() {
		// Does nothing when no menu item matches the widget id; the loader's menu map is read
		// again on each call.
		HashMap<String, JHMenuItem> hashMap = widget.getWidgetLoader().getMainMenu();
		if(hashMap.containsKey(widget.id)){
			JHMenuItem menuItem = hashMap.get(widget.id);
			initMenuitem(menuItem);
		}
	}
	
	private void initMenuitem(JHMenuItem jhMenuItem) {
		setText(jhMenuItem.getName());
		String textBg = jhMenuItem.getTextBackground();
		// Null or blank menu values are skipped, so the menu item overrides only what it supplies.
		if(textBg != null && !TextUtils.isEmpty(textBg.trim())){
			setBackgroundColor(Color.parseColor(textBg.trim()));
		}
		String textSize = jhMenuItem.getTextSize();
		if(textSize != null && !TextUtils.isEmpty(textSize.trim())){
			int number = NumberUtil.totalNumber(textSize.trim());
			// A parsed size of 0 keeps the size that init applied.
			if(number != 0){
				setTextSize(TypedValue.COMPLEX_UNIT_SP, number);
			}
		}
		String textColor = jhMenuItem.getTextColor();
		if(textColor != null && !TextUtils.isEmpty(textColor.trim())){
			setTextColor(Color.parseColor(textColor.trim()));
		}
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
			// Each rerun for a widget with an id adds another one-shot layout listener, which
			// resizes the view from its current width.
			this.widget = (Text)widget;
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
