/*
 * One goods entry of a category listing, with plain accessors plus two derived price strings, both
 * formatted through NumberUtils.getShowPrice. getRealPriceRemoveZero gives the selling price and
 * getPriceRemoveZero gives the comparison price. A discountPrice of -1 means no fixed discount,
 * and then the selling price is computed from price and the Intensity rate. The comparison price
 * then falls back to marketPrice when Intensity is 10 or 0.
 */
package com.jh.qgp.goodssort.dto;

import android.text.TextUtils;

import com.jh.qgp.qgppubliccomponentinterface.interfaces.SpecificationsDTO;
import com.jh.qgp.utils.NumberUtils;

import java.io.Serializable;
import java.util.List;

public class CategoryGoodsResDTO implements Serializable {
    private String id;
    private String appId;
    private String AppName;
    private String name;
    private String pic;
    private double price;
    private String marketPrice;
    /**
     * Defaults to 0.0, not -1. An entry whose discountPrice is never set therefore takes the
     * fixed-discount branches and formats 0 as its selling price.
     */
    private double discountPrice;
    /**
     * Defaults to 10, which getPriceRemoveZero treats, like 0, as no rate discount.
     */
    private double Intensity = 10;
    private int LimitBuyEach;   //每人限购数
    private int LimitBuyTotal;  //总限购数
    private int SurplusLimitBuyTotal; //剩余限购数
    private int State;
    private boolean IsActiveCrowdfunding;   //是否处于众筹中
    private int stock;   //实际库存量
    private int IsEnableSelfTake;  //是否支持自提
    private List<SpecificationsDTO> Specifications;
    private boolean hasStock;

    public boolean isHasStock() {
        return hasStock;
    }

    public void setHasStock(boolean hasStock) {
        this.hasStock = hasStock;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }


    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getIntensity() {
        return Intensity;
    }

    public void setIntensity(double intensity) {
        Intensity = intensity;
    }

    public int getLimitBuyEach() {
        return LimitBuyEach;
    }

    public void setLimitBuyEach(int limitBuyEach) {
        LimitBuyEach = limitBuyEach;
    }

    public int getLimitBuyTotal() {
        return LimitBuyTotal;
    }

    public void setLimitBuyTotal(int limitBuyTotal) {
        LimitBuyTotal = limitBuyTotal;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getSurplusLimitBuyTotal() {
        return SurplusLimitBuyTotal;
    }

    public void setSurplusLimitBuyTotal(int surplusLimitBuyTotal) {
        SurplusLimitBuyTotal = surplusLimitBuyTotal;
    }

    public boolean isIsActiveCrowdfunding() {
        return IsActiveCrowdfunding;
    }

    public void setIsActiveCrowdfunding(boolean isActiveCrowdfunding) {
        IsActiveCrowdfunding = isActiveCrowdfunding;
    }

    public int getIsEnableSelfTake() {
        return IsEnableSelfTake;
    }

    public void setIsEnableSelfTake(int isEnableSelfTake) {
        IsEnableSelfTake = isEnableSelfTake;
    }

    /**
     * Uses discountPrice whenever it is anything but -1. Otherwise it passes price and Intensity
     * as strings to NumberUtils.getRealPriceForSale and formats that result. For example, price
     * 100, Intensity 10 and discountPrice -1 give getRealPriceForSale("100.0", "10.0").
     */
    public String getRealPriceRemoveZero() {
        String price;
        if (discountPrice != -1) {
            price = NumberUtils
                    .getShowPrice(discountPrice);
        } else {
            // 按折扣计算实际售价
            String memberRate = String.valueOf(Intensity);
            String mPrice = String.valueOf(this.price);
            double newp = NumberUtils.getRealPriceForSale(mPrice, memberRate);
            price = NumberUtils.getShowPrice(newp);
        }
        return price;
    }

    /**
     * Returns null when no discount of either kind applies and marketPrice is null or not above 0,
     * so callers must handle null.
     */
    public String getPriceRemoveZero() {
        String price;
        // 无折扣时显示市场价，否则显示原价
        if (discountPrice == -1 && (TextUtils.isEmpty(String.valueOf(Intensity)) || Intensity == 10 || Intensity == 0)) {
            if (marketPrice != null
                    && NumberUtils.strToDoulbe(marketPrice) > 0) {
                price = NumberUtils.getShowPrice(NumberUtils
                        .strToDoulbe(marketPrice));
            } else {
                price = null;
            }
        } else {
            // Reached when discountPrice is not -1 or Intensity is neither 10 nor 0, so the plain
            // price is shown for comparison.
            price = NumberUtils.getShowPrice(this.price);
        }
        return price;
    }

    /**
     * This field is exposed as ComAttrType, so its accessor names differ from the field name.
     */
    private int attributeType;

    public int getComAttrType() {
        return attributeType;
    }

    public void setComAttrType(int comAttrType) {
        this.attributeType = comAttrType;
    }

    private int PromotionType;

    public int getPromotionType() {
        return PromotionType;
    }

    public void setPromotionType(int promotionType) {
        PromotionType = promotionType;
    }

    public List<SpecificationsDTO> getSpecifications() {
        return Specifications;
    }

    public void setSpecifications(
            List<SpecificationsDTO> specifications) {
        Specifications = specifications;
    }

    private List<String> tags;
    /**
     * tagDetails is read and written through getTagsSimple and setTagsSimple.
     */
    private List<String> tagDetails;

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public List<String> getTagsSimple() {
        return tagDetails;
    }

    public void setTagsSimple(List<String> tagsSimple) {
        this.tagDetails = tagsSimple;
    }


}
