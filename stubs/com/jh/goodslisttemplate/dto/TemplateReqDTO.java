package com.jh.goodslisttemplate.dto;

/**
 * Stand-in for the goods list template component: a template's request for data, the action
 * (TemplateConstants.ACTION_*) and, for a filter, the filter values.
 */
public class TemplateReqDTO extends TemplateBusinessDTO {
    private String actionType;

    public TemplateReqDTO(String actionType) {
        this.actionType = actionType;
    }

    public String getActionType() {
        return actionType;
    }
}
