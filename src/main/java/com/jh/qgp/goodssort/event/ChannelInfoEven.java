/*
 * Adds a success flag and a cache flag to the tagged event; both stay false until set.
 */
package com.jh.qgp.goodssort.event;

import com.jh.qgp.base.BaseQGPEvent;

/** Result of a channel info request; cache tells that the info came from the saved copy. */
public class ChannelInfoEven extends BaseQGPEvent {
    private boolean success;
    private boolean cache;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }
}
