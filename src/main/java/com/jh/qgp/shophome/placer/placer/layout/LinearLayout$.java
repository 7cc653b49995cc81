/*
 * Builds a LinearLayout tree from a parsed Container model. The Container constructor applies the
 * model's size, margins, padding, orientation and background, then adds one child per element.
 * Nested Container elements become further LinearLayout$ instances that share the parent's widget
 * loader. Widget elements are turned into views by that loader's reDraw, and each such view is
 * moved here from any earlier parent. A container left with no children, or with only GONE
 * children, hides itself; the other constructors leave container null and build nothing.
 */
package com.jh.qgp.shophome.placer.placer.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jh.qgp.shophome.placer.analytical.layout.model.Container;
import com.jh.qgp.shophome.placer.analytical.layout.model.Widget;

public class LinearLayout$ extends LinearLayout {
    protected Context context;

    public Container container;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    public LinearLayout$(Context context, Container container) {
        super(context);
        this.context = context;
        this.container = container;
        init();
    }

    public LinearLayout$(Context context) {
        super(context);
    }

    public LinearLayout$(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void init() {
        // Width is MATCH_PARENT only for the exact string "MATCH_PARENT" and wraps otherwise.
        // Height is the reverse: only "WRAP_CONTENT" wraps, and any other value matches the
        // parent.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                container.width.equals("MATCH_PARENT") ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                container.height.equals("WRAP_CONTENT") ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT, container.weight);
        layoutParams.setMargins(container.marginLeft, container.marginTop, container.marginRight, container.marginBottom);
        setPadding(container.paddingLeft, container.paddingTop, container.paddingRight, container.paddingBottom);
        setLayoutParams(layoutParams);
        // An orientation string other than these two keeps LinearLayout's default, which is
        // horizontal.
        if (container.orientation.equals("horizontal")) {
            this.setOrientation(LinearLayout.HORIZONTAL);
        }
        if (container.orientation.equals("vertical")) {
            this.setOrientation(LinearLayout.VERTICAL);
        }
        // An empty string means no background. Color.parseColor throws IllegalArgumentException
        // for a string it cannot parse.
        if (!container.backgroundColor.equals("")) {
            this.setBackgroundColor(Color.parseColor(container.backgroundColor));
        }
        initElements();
    }

    protected void initElements() {
        for (Object obj : container.elements) {
            if (obj instanceof Container) {
                Container c = (Container) obj;
                // The loader must be set before construction, because the child's constructor runs
                // initElements straight away and reads it.
                c.setWidgetLoader(container.getWidgetLoader());
                LinearLayout$ c1 = new LinearLayout$(context, c);
                addView(c1);
            }
            if (obj instanceof Widget) {
                Widget w = (Widget) obj;
                w.setWidgetLoader(container.getWidgetLoader());
                // A null view from reDraw means the widget adds nothing here.
                View view = container.getWidgetLoader().reDraw(w);
                if (null != view) {
                    // the tag holds the parent the view was last added to
                    ViewGroup vg = (ViewGroup) view.getTag();
                    if (null != vg) {
                        vg.removeView(view);
                    }
                    // Recording this container lets the next container that takes the view remove
                    // it first. Without that, addView throws IllegalStateException for a view that
                    // already has a parent.
                    view.setTag(this);
                    addView(view);
                }
            }
        }

        // hide this container when it has no visible children
        boolean isGone = true;
        int N = getChildCount();
        if (N == 0) {
            this.setVisibility(View.GONE);
        } else {
            // For example, with three children, two GONE and one VISIBLE, the loop stops at the
            // visible one and the container stays shown.
            for (int i = 0; i < N; i++) {
                View child = getChildAt(i);
                if (View.GONE != child.getVisibility()) {
                    isGone = false;
                    break;
                }
            }
            if (isGone)
                this.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    public LinearLayout$(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public String getPackageName() {
        return context.getPackageName();
    }
}
