package com.jh.qgp.goodsactiveinterface.constants;

/**
 * Names of the goods activity (seckill) component.
 */
public class GoodsActiveContants {
	public static final String QGPGOODSACTIVECOMPONENT = "qgpgoodsactivecomponent";
}
