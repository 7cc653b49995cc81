package com.jh.goodslisttemplate.dto;

import java.util.List;

/**
 * Stand-in for the goods list template component: the filter values of a goods list (shop name
 * row, price range, in stock only, mall type, and the chosen shop, brand and category ids).
 */
public class TemplateBusinessDTO {
    private String appId;
    private String appName;
    private String maxPrice;
    private String minPrice;
    private boolean onlyInStock;
    private int appNamePosition;
    private int mallAppType;
    private List<String> selectedAppIds;
    private List<String> selectedBrandWallIds;
    private List<String> selectedCategoryIds;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public boolean isOnlyInStock() {
        return onlyInStock;
    }

    public void setOnlyInStock(boolean onlyInStock) {
        this.onlyInStock = onlyInStock;
    }

    public int getAppNamePosition() {
        return appNamePosition;
    }

    public void setAppNamePosition(int appNamePosition) {
        this.appNamePosition = appNamePosition;
    }

    public int getMallAppType() {
        return mallAppType;
    }

    public void setMallAppType(int mallAppType) {
        this.mallAppType = mallAppType;
    }

    public List<String> getSelectedAppIds() {
        return selectedAppIds;
    }

    public void setSelectedAppIds(List<String> selectedAppIds) {
        this.selectedAppIds = selectedAppIds;
    }

    public List<String> getSelectedBrandWallIds() {
        return selectedBrandWallIds;
    }

    public void setSelectedBrandWallIds(List<String> selectedBrandWallIds) {
        this.selectedBrandWallIds = selectedBrandWallIds;
    }

    public List<String> getSelectedCategoryIds() {
        return selectedCategoryIds;
    }

    public void setSelectedCategoryIds(List<String> selectedCategoryIds) {
        this.selectedCategoryIds = selectedCategoryIds;
    }
}
