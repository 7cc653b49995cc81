/*
 * A single appId field, read and written through its getter and setter.
 */
package com.jh.qgp.goodssort.dto;

/** Request for the category tree of an app (or of a home shop). */
public class GoodsSortReqDTO {
    private String appId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
