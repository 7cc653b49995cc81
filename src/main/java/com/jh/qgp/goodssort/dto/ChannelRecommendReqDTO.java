/*
 * Write-only paging request. page and limit choose which page and how many goods, and three
 * strings (appid, userId, name) go with them. The int fields stay 0 until their setters run.
 */
package com.jh.qgp.goodssort.dto;

/** Request for one page of a channel's recommended goods, sent as the URL's param. */
public class ChannelRecommendReqDTO {
    private int page;
    private int limit;
    private String appid;
    private String userId;
    private String name;

    public void setPage(int page) {
        this.page = page;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
