/*
 * Carries back the ActionModeEnum the page was requested with, so a receiver can tell a first load
 * from a pull-down or load-more answer. A success flag and an error text come with it.
 */
package com.jh.qgp.goods.yjrecommend;

import com.jh.qgp.base.BaseQGPEvent;
import com.jh.qgp.contacts.ActionModeEnum;

/** Result of a recommended goods page request, with the load mode it was asked for. */
public class ShoppingCartRecommendEvent extends BaseQGPEvent {
    private boolean success;
    private ActionModeEnum mode;
    private String errorMsg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ActionModeEnum getMode() {
        return mode;
    }

    public void setMode(ActionModeEnum mode) {
        this.mode = mode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
