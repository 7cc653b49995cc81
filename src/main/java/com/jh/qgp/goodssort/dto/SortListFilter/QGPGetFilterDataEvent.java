/*
 * Unlike the events built on BaseQGPEvent, it keeps its own moduleTag field alongside a success
 * flag and a message string.
 */
package com.jh.qgp.goodssort.dto.SortListFilter;

/** Result of the filter choices request; moduleTag names the model it was asked for. */
public class QGPGetFilterDataEvent {
	private boolean success;
	private String msg;
	private Object moduleTag;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setModuleTag(Object moduleTag) {
		this.moduleTag = moduleTag;
	}
}
