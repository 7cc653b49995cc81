/*
 * Read-only answer holding one flag and two time strings, exposed through getters only.
 */
package com.jh.qgp.dto;

/** An app's seckill settings: whether seckill is on, and when its sales begin and end. */
public class SecondsKillSettingResDTO {
	private boolean IsOpen;
	private String BeginTime;
	private String EndTime;

	public boolean isIsOpen() {
		return IsOpen;
	}

	public String getBeginTime() {
		return BeginTime;
	}

	public String getEndTime() {
		return EndTime;
	}
}
