package com.jh.goodslisttemplate.interfaces;

/** Stand-in for the goods list template component: the shop of a shop name row. */
public interface IShopInfoBindlistener {
    String getAppName(int position);

    String getAppId(int position);
}
