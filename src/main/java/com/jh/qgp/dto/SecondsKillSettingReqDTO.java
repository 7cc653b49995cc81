/*
 * Write-only request: one app id field behind a setter.
 */
package com.jh.qgp.dto;

/** Asks for the seckill settings of one app. */
public class SecondsKillSettingReqDTO {
	private String AppId;

	public void setAppId(String appId) {
		AppId = appId;
	}
}
