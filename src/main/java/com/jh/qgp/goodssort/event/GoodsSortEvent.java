/*
 * The flag is fixed at construction. The failure text is set afterwards and stays null unless
 * someone sets it.
 */
package com.jh.qgp.goodssort.event;

import com.jh.qgp.base.BaseQGPEvent;

/** Result of a category tree request: flag 200 for success, 400 for failure. */
public class GoodsSortEvent extends BaseQGPEvent {
    private int eventFlag;
    private String failedMsg;

    public GoodsSortEvent(int eventFlag) {
        this.eventFlag = eventFlag;
    }

    public int getEventFlag() {
        return eventFlag;
    }

    public String getFailedMsg() {
        return failedMsg;
    }

    public void setFailedMsg(String failedMsg) {
        this.failedMsg = failedMsg;
    }
}
