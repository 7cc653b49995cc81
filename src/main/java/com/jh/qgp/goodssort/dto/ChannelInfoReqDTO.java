/*
 * Write-only request holding one appId field behind a setter.
 */
package com.jh.qgp.goodssort.dto;

/** Request for a channel's info (carousel, brands, sub-categories), sent as the URL's param. */
public class ChannelInfoReqDTO {
    private String appId;

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
