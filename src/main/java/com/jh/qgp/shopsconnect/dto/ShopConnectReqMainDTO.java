/*
 * Holds the paging fields for a shops-connect request. rowId and rankNo are strings, and they stay
 * null until set. pageSize and pageOpt are ints, and they stay 0 until set.
 */
package com.jh.qgp.shopsconnect.dto;

public class ShopConnectReqMainDTO {

    private String rowId;
    private String rankNo;
    private int  pageSize;
    private int pageOpt;

    public String getRowId() {
        return rowId;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }

    public String getRankNo() {
        return rankNo;
    }

    public void setRankNo(String rankNo) {
        this.rankNo = rankNo;
    }
    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageOpt() {
        return pageOpt;
    }

    public void setPageOpt(int pageOpt) {
        this.pageOpt = pageOpt;
    }
}
