package com.jh.qgp.shophome.placer.placer.widget.Interface;

public interface IRedInitData {
	/**
	 * Takes the app id and the function id together in one call.
	 */
	void setData(String appId, String funId);
}
