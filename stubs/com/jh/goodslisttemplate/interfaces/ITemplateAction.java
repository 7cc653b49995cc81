package com.jh.goodslisttemplate.interfaces;

/**
 * Stand-in for the goods list template component: what a list template shows when its data has
 * loaded (rows, more to load, a paging failure), when there is none, and when the network failed.
 */
public interface ITemplateAction {
    void showView(boolean isAutoLoadMore, boolean isSuccess, String errerMsg);

    void showNoDataView(String title);

    void showWebFailed();
}
