package com.jh.shopgoodslistcomponentinterface.constants;

/** Stand-in for the shop goods list component's constants. */
public class ShopGoodsListcomponentConstants {
    public static final String ShopGoodsListcomponent = "shopgoodslistcomponent";
}
