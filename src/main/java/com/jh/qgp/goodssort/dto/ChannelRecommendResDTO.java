/*
 * Read-only page of ItemsBean entries. Each item carries three double prices, a stock flag and a
 * list of string tags.
 */
package com.jh.qgp.goodssort.dto;

import java.util.List;

/** One page of a channel's recommended goods. */
public class ChannelRecommendResDTO {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    /** A recommended goods: prices (discountPrice -1 or 0 for none), picture, stock and tags. */
    public static class ItemsBean {
        private String id;
        private String name;
        private String pic;
        private double price;
        /**
         * Both -1 and 0 mean no discount, so a test for a real discount must treat any value of 0
         * or less alike.
         */
        private double discountPrice;
        private double marketPrice;
        /**
         * Only whether stock exists; no count is carried.
         */
        private boolean hasStock;
        private List<String> tags;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public double getPrice() {
            return price;
        }

        public double getDiscountPrice() {
            return discountPrice;
        }

        public double getMarketPrice() {
            return marketPrice;
        }

        public boolean isHasStock() {
            return hasStock;
        }

        public List<String> getTags() {
            return tags;
        }
    }
}
