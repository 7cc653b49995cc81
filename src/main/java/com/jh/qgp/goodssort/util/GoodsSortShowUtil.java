/*
 * Chooses the goods sort screen from the configured sort template. It returns the drawer fragment
 * only when the template path equals SORTTEMPLATEDRAWER, and the card fragment in every other
 * case, including a null path.
 */
package com.jh.qgp.goodssort.util;

import android.support.v4.app.Fragment;

import com.jh.goodslisttemplate.constants.TemplateConstants;
import com.jh.goodslisttemplate.parse.TemplateParseXmlUtils;
import com.jh.qgp.goodssort.fragment.GoodsSortCardFragment;
import com.jh.qgp.goodssort.fragment.GoodsSortDrawerFragment;

public class GoodsSortShowUtil {

	public static final Fragment getGoodsSortTemplateFragment() {
		Fragment fragment = null;
		// A new parser is created on each call, so the template is looked up again every time.
		TemplateParseXmlUtils templateParseXmlUtils = new TemplateParseXmlUtils();
		String templetPath = templateParseXmlUtils
				.getTmeplateByBussiness(TemplateConstants.SORTTEMPLATE);
		if (TemplateConstants.SORTTEMPLATEDRAWER.equals(templetPath)) {
			fragment = new GoodsSortDrawerFragment();
		} else {
			fragment = new GoodsSortCardFragment();
		}
		return fragment;
	}

}
