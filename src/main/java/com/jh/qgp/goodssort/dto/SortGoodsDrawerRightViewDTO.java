/*
 * Holds the goods list loaded for one category id, together with its page index, a load-more flag
 * and an int state for that id. The fields are independent, and nothing here appends pages or
 * checks that goodsList matches sortId.
 */
package com.jh.qgp.goodssort.dto;

import java.util.List;

public class SortGoodsDrawerRightViewDTO {
    private List<CategoryGoodsResDTO> goodsList;
    private String sortId;
    /**
     * An int code with no values defined in this class. It defaults to 0.
     */
    private int sortIdState;
    private int pageIndex;

    public int getSortIdState() {
        return sortIdState;
    }

    public void setSortIdState(int sortIdState) {
        this.sortIdState = sortIdState;
    }

    /**
     * Declared apart from the other fields and defaults to false until setLoadMore is called.
     */
    private boolean isLoadMore;

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public void setLoadMore(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
    }

    public List<CategoryGoodsResDTO> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<CategoryGoodsResDTO> goodsList) {
        this.goodsList = goodsList;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getSortId() {
        return sortId;
    }

    public void setSortId(String sortId) {
        this.sortId = sortId;
    }

}
