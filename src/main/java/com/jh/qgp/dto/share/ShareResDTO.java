/*
 * Read-only answer of three strings, exposed through getters only, with no setters or logic.
 */
package com.jh.qgp.dto.share;

/** The share content: title, text and the page it links to. */
public class ShareResDTO {
	private String Title;
	private String Content;
	private String ShareUrl;

	public String getTitle() {
		return Title;
	}

	public String getContent() {
		return Content;
	}

	public String getShareUrl() {
		return ShareUrl;
	}
}
