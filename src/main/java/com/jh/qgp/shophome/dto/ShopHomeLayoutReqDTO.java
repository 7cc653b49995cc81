/*
 * Request bean for fetching a shop home layout. It is prefilled with defaults so a caller only has
 * to supply appId: package and app version 1, layout version "1" and approval flag "0".
 */
package com.jh.qgp.shophome.dto;

public class ShopHomeLayoutReqDTO {

	private int packageId = 1;
	private int appVersion = 1;
	/**
	 * The only field without a default, so it stays null unless set.
	 */
	private String appId;
	private String layoutVersion = "1";
	private String approvalFlag = "0";

	public int getPackageId() {
		return packageId;
	}

	public void setPackageId(int packageId) {
		this.packageId = packageId;
	}

	public int getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(int appVersion) {
		this.appVersion = appVersion;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getLayoutVersion() {
		return layoutVersion;
	}

	public void setLayoutVersion(String layoutVersion) {
		this.layoutVersion = layoutVersion;
	}

	public String getApprovalFlag() {
		return approvalFlag;
	}

	public void setApprovalFlag(String approvalFlag) {
		this.approvalFlag = approvalFlag;
	}

}
