package com.jh.goodslisttemplate.interfaces;

/** Stand-in for the goods list template component: the rows of one list. */
public interface ITemplateDataBindlistener {
    int getDataCount();

    Object getItem(int position);
}
