/*
 * A success flag plus a message, where both null and DATA_NULL still count as success. The
 * category goods list acts only on success with a null message, so DATA_NULL leaves its shop names
 * as they were.
 */
package com.jh.qgp.goodssort.event;

import com.jh.qgp.base.BaseQGPEvent;

/**
 * Result of the app names request: on success errorMsg is null, or DATA_NULL when there were no
 * names; on failure it is the failure text.
 */
public class GetAppNameEvent extends BaseQGPEvent {
	public static final String DATA_NULL = "DATA_NULL";
	private boolean success;
	private String errorMsg;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
}
