/*
 * One public string constant naming the component; the class has nothing else.
 */
package com.jh.qgp.goodsactiveinterface.constants;

/** Names of the goods activity component. */
public class GoodsActiveContants {
	public static final String QGPGOODSACTIVECOMPONENT = "qgpgoodsactive";
}
