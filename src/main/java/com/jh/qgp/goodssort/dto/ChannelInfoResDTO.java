/*
 * Read-only answer split into three lists of nested beans. Every field has a getter and none has a
 * setter; each nested bean is a static class, so it needs no outer instance.
 */
package com.jh.qgp.goodssort.dto;

import java.util.List;

/** A first-level channel's info: its carousel, its brands and its sub-categories. */
public class ChannelInfoResDTO {
    private List<CarouselsBean> carousels;
    private List<BrandsBean> brands;
    private List<CategoriesBean> categories;

    public List<CarouselsBean> getCarousels() {
        return carousels;
    }

    public List<BrandsBean> getBrands() {
        return brands;
    }

    public List<CategoriesBean> getCategories() {
        return categories;
    }

    /** A sub-category of the channel. */
    public static class CategoriesBean {
        /**
         * The same id, name and icon trio as BrandsBean and BrandWallDto, kept as its own type.
         */
        private String id;
        private String name;
        private String icon;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }

    /**
     * A carousel item: turnViewType 0 opens linkUrl in the web view, 1 hands the item (bizType,
     * bizJsonStr) to whoever handles turn view clicks.
     */
    public static class CarouselsBean {
        private String title;
        private String imageUrl;
        private String linkUrl;
        private int turnViewType;
        /**
         * An int code passed on together with bizJsonStr; this class does not interpret it.
         */
        private int bizType;
        /**
         * JSON text kept as a plain string; nothing here parses it.
         */
        private String bizJsonStr;

        public String getTitle() {
            return title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public int getTurnViewType() {
            return turnViewType;
        }

        public int getBizType() {
            return bizType;
        }

        public String getBizJsonStr() {
            return bizJsonStr;
        }
    }

    /** A brand of the channel, shown by its logo. */
    public static class BrandsBean {
        /**
         * Same three strings as CategoriesBean, but a separate type for the brands list.
         */
        private String id;
        private String name;
        private String icon;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
