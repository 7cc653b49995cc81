/*
 * Write-only request with setters for two strings and an int share type, and no getters.
 */
package com.jh.qgp.dto.share;

/** What to share: the app, the shared object's id ("" for the app itself) and the kind of share. */
public class ShareReqDTO {
	private String AppId;
	private String ObjectId;
	private int ShareType;

	public void setAppId(String appId) {
		AppId = appId;
	}

	public void setObjectId(String objectId) {
		ObjectId = objectId;
	}

	public void setShareType(int shareType) {
		ShareType = shareType;
	}
}
