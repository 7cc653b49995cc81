/*
 * Holds the string name of the goods video component.
 */
package com.jh.qgp.goodsvideocomponent.constants;

/** Names of the goods video component. */
public class GoodsVideoContants {
	public static final String QGPGOODSVIDEOCOMPONENT = "qgpgoodsvideo";
}
