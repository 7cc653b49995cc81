/*
 * Fixed once built: the constructor sets the category id and the numeric type, so a receiver can
 * match the answer to the drawer category it asked about.
 */
package com.jh.qgp.goodssort.event;

import com.jh.qgp.base.BaseQGPEvent;

/**
 * Result of a drawer category's goods request: type 200 with goods, 201 with none (or no more),
 * 400 for failure.
 */
public class GoodsDrawerSortEvent extends BaseQGPEvent {
    private String sortId;
    private int eventType;

    public GoodsDrawerSortEvent(String sortId, int eventType) {
        this.sortId = sortId;
        this.eventType = eventType;
    }

    public String getSortId() {
        return sortId;
    }

    public int getEventType() {
        return eventType;
    }
}
