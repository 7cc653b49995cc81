/*
 * Holds a single public constant string and no other members.
 */
package com.jh.qgp.goodsinterface.constants;

/** Names of the goods component. */
public class GoodsContants {
	public static final String QGPGOODSCOMPONENTNAME = "qgpgoods";
}
