/*
 * A list load's outcome as a success flag plus one message string whose meaning depends on that
 * flag. The flag is false and the message null until they are set.
 */
package com.jh.qgp.event;

import com.jh.qgp.base.BaseQGPEvent;

/**
 * Result of a list load. On success errorMsg is null, NO_DATA (the answer held no rows) or
 * AUTO_DATA (a full page: more may follow); on failure it is the failure text.
 */
public class RefreshDataEvent extends BaseQGPEvent {
	public static final String NO_DATA = "NO_DATA";
	public static final String AUTO_DATA = "AUTO_DATA";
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
