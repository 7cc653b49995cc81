/*
 * Holds one shops-connect list entry as returned by the data task. The adapter displays ESPic, and
 * the controller compares Id values to drop repeated old entries during an up load. ESName,
 * RecommendUrl, RankNo and rowId are only stored here, as plain strings with no checks.
 */
package com.jh.qgp.shopsconnect.dto;

public class ShopsConnectResDTO {
    private String ESName;
    private String ESPic;
    private String RecommendUrl;
    private String Id;
    private String RankNo;
    private String rowId;

    public String getESName() {
        return ESName;
    }

    public void setESName(String ESName) {
        this.ESName = ESName;
    }

    public String getESPic() {
        return ESPic;
    }

    public void setESPic(String ESPic) {
        this.ESPic = ESPic;
    }

    public String getRecommendUrl() {
        return RecommendUrl;
    }

    public void setRecommendUrl(String recommendUrl) {
        RecommendUrl = recommendUrl;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getRankNo() {
        return RankNo;
    }

    public void setRankNo(String rankNo) {
        RankNo = rankNo;
    }


    public String getRowId() {
        return rowId;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }
}
