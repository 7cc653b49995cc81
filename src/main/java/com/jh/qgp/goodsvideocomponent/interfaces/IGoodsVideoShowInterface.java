/*
 * Contract through which the goods video component builds a player for a video and cover image
 * inside a given parent view.
 */
package com.jh.qgp.goodsvideocomponent.interfaces;

import android.content.Context;
import android.view.ViewGroup;

/** Offered by the goods video component: a video player placed in the given parent. */
public interface IGoodsVideoShowInterface {
	IGoodsNewVideoView getVideoView2(Context context, ViewGroup parent, String videoUrl, String imageUrl);
}
