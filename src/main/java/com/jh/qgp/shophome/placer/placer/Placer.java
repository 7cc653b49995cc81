/*
 * Fills the title bar slots and a main rectangle from a parsed list of containers. draw routes
 * each container by its position string: top goes into title_top, bottom is skipped, title drives
 * the title bar and its left and right buttons through titleButton, and any other position is
 * appended to rectangle. Every container gets the WidgetControler as its widget loader before any
 * LinearLayout$ is built from it.
 */
package com.jh.qgp.shophome.placer.placer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jh.qgp.shophome.placer.analytical.layout.model.Container;
import com.jh.qgp.shophome.placer.placer.layout.LinearLayout$;
import com.jinher.commonlib.R;

import java.util.ArrayList;

/**
 * 布局解析
 *
 */
public class Placer {
	/**
	 * Sizes a title slot and adds a view for child obj. One element gives a square of
	 * top_title_lanmu, e.g. 40x40 px, and two give twice the width, e.g. 80x40 px; any other count
	 * adds nothing and leaves visibility unchanged.
	 */
	private static void titleButton(Container container,
			LinearLayout titleButton, Object obj) {
		titleButton.setTag("title");
		Container te;
		if (((Container) obj).elements.size() == 1) {
			titleButton.setVisibility(View.VISIBLE);
			ViewGroup.LayoutParams lp = titleButton.getLayoutParams();
			lp.height = titleButton.getResources().getDimensionPixelSize(
					R.dimen.top_title_lanmu);
			lp.width = titleButton.getResources().getDimensionPixelSize(
					R.dimen.top_title_lanmu);
			te = (Container) obj;
			// Child containers inside a title container are not visited by draw's loop, so they
			// take the parent's loader here.
			te.setWidgetLoader(container.getWidgetLoader());
			titleButton.addView(new LinearLayout$(titleButton.getContext(), te));
		}
		if (((Container) obj).elements.size() == 2) {
			titleButton.setVisibility(View.VISIBLE);
			ViewGroup.LayoutParams lp = titleButton.getLayoutParams();
			lp.height = titleButton.getResources().getDimensionPixelSize(
					R.dimen.top_title_lanmu);
			lp.width = titleButton.getResources().getDimensionPixelSize(
					R.dimen.top_title_lanmu) * 2;
			te = (Container) obj;
			te.setWidgetLoader(container.getWidgetLoader());
			titleButton.addView(new LinearLayout$(titleButton.getContext(), te));
		}
	}

	public static boolean draw(View titlebar, LinearLayout title_top,
			LinearLayout title_left, LinearLayout title_right,
			LinearLayout rectangle, ArrayList<Container> layout,
			WidgetControler controler) {
		for (Container container : layout) {
			container.setWidgetLoader(controler);
			if ("top".equals(container.position)) {
				title_top.setVisibility(View.VISIBLE);
				title_top
						.addView(new LinearLayout$(title_top.getContext(),
								container));
				continue;
			} else if ("bottom".equals(container.position)) {
				continue;
			} else if ("title".equals(container.position)) {
				// A title container with visible "gone" hides the whole title bar, and its
				// children are not placed.
				if ("gone".equals(container.visible)) {
					titlebar.setVisibility(View.GONE);
					continue;
				} else {
					titlebar.setVisibility(View.VISIBLE);
				}
				for (Object obj : container.elements) {
					if (obj instanceof Container
							&& "title_right"
									.equals(((Container) obj).position)) {
						titleButton(container, title_right, obj);
					}
					if (obj instanceof Container
							&& "title_left".equals(((Container) obj).position)) {
						titleButton(container, title_left, obj);
					}
				}
				continue;
			}

			rectangle.addView(new LinearLayout$(rectangle.getContext(),
					container));
		}
		return true;
	}
}
