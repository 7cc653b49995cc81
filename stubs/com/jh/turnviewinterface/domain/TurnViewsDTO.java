package com.jh.turnviewinterface.domain;

/** Stand-in for the turn view component's carousel item. */
public class TurnViewsDTO {
    private int BizType;
    private String BizJsonStr;
    private String Title;
    private String ImageUrl;
    private String PartId;

    public int getBizType() {
        return BizType;
    }

    public void setBizType(int bizType) {
        BizType = bizType;
    }

    public String getBizJsonStr() {
        return BizJsonStr;
    }

    public void setBizJsonStr(String bizJsonStr) {
        BizJsonStr = bizJsonStr;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getPartId() {
        return PartId;
    }

    public void setPartId(String partId) {
        PartId = partId;
    }
}
