/*
 * Decides from a stored business setting whether the YJ variant is on, and rebuilds a row of small
 * red text labels for a goods' tags, with an out-of-stock label first.
 */
package com.jh.qgp.utils;

import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.qgp.bussiness.BussinessInfoUtil;
import com.jinher.commonlib.R;

import java.util.List;

/** The YJ (一介) variant of the module: whether the app runs it, and its goods tag views. */
public class YJViewUtils {
	/** The business setting that turns the YJ variant off ("false"); it is on unless so set. */
	public static final String YJ_COMPONENT = "yjComponent";

	public static boolean isYJComponent() {
		// Only the exact text "false" turns it off: a missing value (the null default) or any
		// other text leaves it on.
		return !"false".equals(BussinessInfoUtil.getBussinessBaseInfo(YJ_COMPONENT, null));
	}

	/**
	 * Shows the goods tags as small labels, led by a "无货" label when the goods is out of stock;
	 * big draws them in the larger text size.
	 */
	public static void showTagView(LinearLayout tagsView, List<String> tags, boolean big, boolean hasStock) {
		// Clearing first means calling again replaces the labels instead of adding to them.
		tagsView.removeAllViews();
		if (!hasStock) {
			addTag(tagsView, tagsView.getContext().getString(R.string.qgp_goods_no_stock), big);
		}
		if (tags != null) {
			for (String tag : tags) {
				addTag(tagsView, tag, big);
			}
		}
	}

	private static void addTag(LinearLayout tagsView, String tag, boolean big) {
		TextView text = new TextView(tagsView.getContext());
		text.setText(tag);
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, big ? 12 : 10);
		text.setTextColor(tagsView.getContext().getResources().getColor(R.color.goods_dc2828));
		// Right padding of 6dp spaces the labels apart, and no space is added before the first
		// one.
		text.setPadding(0, 0, DataUtils.dip2px(tagsView.getContext(), 6), 0);
		tagsView.addView(text);
	}
}
