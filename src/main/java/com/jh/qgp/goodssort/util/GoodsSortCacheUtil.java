/*
 * Persists goods category data as JSON strings in the private qgpsharedinfo preferences file,
 * using the application context from DataUtils. The list methods use one key and the drawer DTO
 * methods use another, so the two caches never overwrite each other. Every method catches any
 * exception and only logs it. On error the readers return null and the writers just return.
 */
package com.jh.qgp.goodssort.util;

import android.content.Context;

import com.jh.framework.util.SharedPreferenceUtil;
import com.jh.qgp.goodssort.dto.CategorySDTO;
import com.jh.qgp.goodssort.dto.GoodsSortDrawerResDTO;
import com.jh.qgp.utils.DataUtils;
import com.jh.util.GsonUtil;
import com.jh.util.LogUtil;

import java.util.List;

public class GoodsSortCacheUtil {

	private static final String QGP_SHARED_INFO = "qgpsharedinfo";
	private static final String CATEINFO = "cateinfo";
	private static final String CATEINFONEW = "cateinfonew";

	/**
	 * getGoodsSoryCache
	 * 
	 * @return
	 */
	public static List<CategorySDTO> getGoodsSortCache() {
		// Stays null when the key was never written or when reading or parsing throws, so callers
		// must handle null.
		List<CategorySDTO> cateList = null;
		try {
			String saveInfo = new SharedPreferenceUtil(
					DataUtils.getAppSystemContext(), QGP_SHARED_INFO,
					Context.MODE_PRIVATE, false).loadStringKey(CATEINFO, null);
			if (saveInfo != null) {
				cateList = GsonUtil.parseList(saveInfo, CategorySDTO.class);
			}
		} catch (Exception e) {
			LogUtil.println("get cate info error");
		}
		return cateList;
	}

	/**
	 * saveGoodsSortInfo
	 * 
	 * @param goodsSortSort
	 */
	public static void saveGoodsSortInfo(List<CategorySDTO> goodsSortSort) {
		try {
			SharedPreferenceUtil shared = new SharedPreferenceUtil(
					DataUtils.getAppSystemContext(), QGP_SHARED_INFO,
					Context.MODE_PRIVATE, true);
			// The whole list replaces the stored value, with no merge with earlier entries.
			shared.saveStringKey(CATEINFO, GsonUtil.format(goodsSortSort));
		} catch (Exception e) {
			LogUtil.println("save cate info error");
		}

	}
	/**
	 * getGoodsSoryCacheNew
	 * 
	 * @return
	 */
	public static GoodsSortDrawerResDTO getGoodsSortCacheNew() {
		try {
			String saveInfo = new SharedPreferenceUtil(
					DataUtils.getAppSystemContext(), QGP_SHARED_INFO,
					Context.MODE_PRIVATE, false).loadStringKey(CATEINFONEW, null);
			if (saveInfo != null) {
				// Returns the parsed DTO directly. A missing key or an exception falls through to
				// null.
				return GsonUtil.parseMessage(saveInfo, GoodsSortDrawerResDTO.class);
			}
		} catch (Exception e) {
			LogUtil.println("get cate info error");
		}
		return null;
	}

	/**
	 * saveGoodsSortInfoNew
	 * 
	 * @param returnInfo
	 */
	public static void saveGoodsSortInfoNew(GoodsSortDrawerResDTO returnInfo) {
		try {
			SharedPreferenceUtil shared = new SharedPreferenceUtil(
					DataUtils.getAppSystemContext(), QGP_SHARED_INFO,
					Context.MODE_PRIVATE, true);
			// Uses CATEINFONEW, so saving the drawer DTO leaves the list stored under CATEINFO
			// untouched.
			shared.saveStringKey(CATEINFONEW, GsonUtil.format(returnInfo));
		} catch (Exception e) {
			LogUtil.println("save cate info error");
		}
		
	}

}
