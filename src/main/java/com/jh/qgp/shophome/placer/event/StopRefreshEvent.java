/*
 * Event carrying the outcome of a refresh: a level string, success and load flags, and an integer
 * refresh type. Each setter stores its value and each getter returns it unchanged.
 */
package com.jh.qgp.shophome.placer.event;

import com.jh.qgp.base.BaseQGPEvent;

public class StopRefreshEvent extends BaseQGPEvent{
    /**
     * All four fields hold Java defaults (null, false, false, 0) until their setters run.
     */
    private String level;
    private boolean isSuccess;
    private boolean isLoad;
    private int refreshType;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public boolean isLoad() {
        return isLoad;
    }

    public void setLoad(boolean load) {
        isLoad = load;
    }

    public int getRefreshType() {
        return refreshType;
    }

    public void setRefreshType(int refreshType) {
        this.refreshType = refreshType;
    }
}
