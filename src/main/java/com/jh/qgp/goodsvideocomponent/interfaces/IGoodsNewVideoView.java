/*
 * Player contract: swap in a new video and cover image, or pause.
 */
package com.jh.qgp.goodsvideocomponent.interfaces;

/** A video player of the goods video component. */
public interface IGoodsNewVideoView {
	void resetVideo(String videoUrl, String imageUrl);

	void onPause();
}
