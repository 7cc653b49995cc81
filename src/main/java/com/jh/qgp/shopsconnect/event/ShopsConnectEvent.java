/*
 * Carries the result of one shops-connect load to the fragment: a success flag and, when the load
 * fails, the message shown as a toast.
 */
package com.jh.qgp.shopsconnect.event;

/*
 *
 *馆馆互联实体
 */
public class ShopsConnectEvent {

	public static String NO_DATA = "no_data";// 没有数据
	public static String AUTO_DATA = "auto_data";

	/**
	 * 返回数据的消息
	 */
	private String failedMsg;
	/**
	 * 是否成功
	 */
	private boolean isSuccess;

	public void setFailedMsg(String failedMsg) {
		this.failedMsg = failedMsg;
	}

	public String getFailedMsg() {
		return failedMsg;
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

}
