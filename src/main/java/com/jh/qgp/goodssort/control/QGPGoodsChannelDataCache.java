/*
 * Caches channel info and channel recommendation responses as JSON strings in SharedPreferences,
 * with one preference file per channel and kind. Saving serializes through GsonUtil and commits;
 * reading returns the parsed DTO, or null when nothing is stored. The two kinds use different file
 * names, so saving one never overwrites the other.
 */
package com.jh.qgp.goodssort.control;

import android.content.Context;
import android.content.SharedPreferences;

import com.jh.qgp.goodssort.dto.ChannelInfoResDTO;
import com.jh.qgp.goodssort.dto.ChannelRecommendResDTO;
import com.jh.util.GsonUtil;

public class QGPGoodsChannelDataCache {

	public static ChannelInfoResDTO getChannelDataCache(Context context, String channelId) {
		SharedPreferences sp = context.getSharedPreferences("channelId" + channelId,
				Context.MODE_PRIVATE);
		// The channel id is both part of the file name and the key inside that file.
		String result = sp.getString(channelId, null);
		if(result != null) {
			return GsonUtil.fromJson(result, ChannelInfoResDTO.class);
		}
		return null;
	}
	
	public static void saveChannelCache(Context context, ChannelInfoResDTO data, String channelId) {
		SharedPreferences sp = context.getSharedPreferences("channelId" + channelId,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(channelId, GsonUtil.format(data));
		// commit writes synchronously on the calling thread, and its boolean result is not
		// checked.
		editor.commit();
	}
	
	public static ChannelRecommendResDTO getRecommendDataCache(Context context, String channelId) {
		// The extra "recommend" segment keeps this file apart from the channel info file for the
		// same id.
		SharedPreferences sp = context.getSharedPreferences("channelId" + "recommend" + channelId,
				Context.MODE_PRIVATE);
		String result = sp.getString(channelId, null);
		if(result != null) {
			return GsonUtil.fromJson(result, ChannelRecommendResDTO.class);
		}
		return null;
	}
	
	public static void saveRecommendCache(Context context, ChannelRecommendResDTO data, String channelId) {
		SharedPreferences sp = context.getSharedPreferences("channelId" + "recommend" + channelId,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(channelId, GsonUtil.format(data));
		editor.commit();
	}
}
