package com.jh.qgp.goodssort.fragment;

/** 商品分类（抽屉模板）. */
public class GoodsSortDrawerFragment extends GoodsSortCardFragment {
}
