package com.jh.goodslisttemplate.interfaces;

import com.jh.goodslisttemplate.dto.TemplateBusinessDTO;

/**
 * Stand-in for the goods list template component: what a template asks of the business side that
 * fills it. "Bind" binds a newly made row holder, "Binded" a reused one.
 */
public interface ITemplateImplInit {
    /** The template (an ITemplateAction) the implementation reports to. */
    void setTemplate(Object templateAction);

    /** Asks for data; the parameter is a TemplateReqDTO naming the action. */
    void getData(Object parameter);

    ITemplateDataBindlistener getTemplateDataBind();

    void getItemViewDataBind(Object itemViewHodler, int position);

    void getItemViewDataBinded(Object itemViewHodler, int position);

    ITemplateDataBindlistener getShopNameDataBind();

    void getShopNameDataBind(Object itemViewHodler, int position);

    void getShopNameDataBinded(Object itemViewHodler, int position);

    IShopInfoBindlistener getShopInfo();

    IFilterInfoBindlistener getFilterInfo();

    /** The filter values now in force. */
    TemplateBusinessDTO getBusniessDTO();

    void clearSearchStatus(Object bundle);
}
