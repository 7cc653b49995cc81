package com.jh.goodslisttemplate.dto;

/** Stand-in for the goods list template component: one choice of the filter, its id and text. */
public class GoodsTagDTO {
    private String id;
    private String goodsTag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsTag() {
        return goodsTag;
    }

    public void setGoodsTag(String goodsTag) {
        this.goodsTag = goodsTag;
    }
}
