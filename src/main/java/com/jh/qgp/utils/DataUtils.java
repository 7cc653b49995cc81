/*
 * Static helpers for paging checks, screen unit conversion, reading intent and URL parameters,
 * Chinese numerals and user-id lookup. Apart from getYJUserId, they work only on their arguments
 * or on app and activity state. getYJUserId reads the login state and stored login JSON, and may
 * make a synchronous HTTP request to the CBC address before returning.
 */
package com.jh.qgp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.net.JHHttpClient;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.util.GsonUtil;
import com.jh.util.LogUtil;
import com.jh.utils.UrlResolution;

import java.util.List;
import java.util.Map;

public class DataUtils {
	public static boolean isListEmpty(List<?> list) {
		return list == null || list.size() == 0;
	}

	/**
	 * Returns true only when the list holds at least pageSize items. With pageSize 20: null, empty
	 * or 13 items give false, and 20 gives true. 25 items also give true, but log a line because
	 * the server returned more than a page.
	 */
	public static boolean checkHasLoadDown(int pageSize, List<?> list) {
		boolean isHasLoadDown = true;
		if (isListEmpty(list)) {
			isHasLoadDown = false;
		} else if (list.size() < pageSize) {
			isHasLoadDown = false;
		} else {
			if (list.size() > pageSize) {
				LogUtil.println("server res data error");
			}
		}
		return isHasLoadDown;
	}

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adds 0.5 before truncating to round to the nearest pixel. For example, 11dp at density
		// 1.5 gives 16.5 + 0.5 = 17.
		return (int) (dpValue * scale + 0.5f);
	}
	
	public static String getIntentTitle(Activity activity) {
		String title = null;
		Intent intent=activity.getIntent();
		// The title is read only when the extra "JHMenuItem" is a JHMenuItem; otherwise the result
		// is null.
		if (intent != null && intent.getSerializableExtra("JHMenuItem") != null && intent.getSerializableExtra("JHMenuItem") instanceof JHMenuItem) {
			JHMenuItem jhMenuItem = (JHMenuItem) intent.getSerializableExtra("JHMenuItem");
			if (jhMenuItem != null) {
				title = jhMenuItem.getName();
			}
		}
		return title;
	}

	public static Context getAppSystemContext() {
		Context context = AppSystem.getInstance().getContext();
		if (context == null) {
			// Throws instead of returning null, so callers never receive a null context.
			throw new RuntimeException("AppSystemContext is null");
		}
		return context;
	}

	/**
	 * Converts only one- or two-digit strings, for example "7" to 七, "10" to 十, "25" to 二十五 and
	 * "05" to 五. Longer input is returned unchanged. number must be non-null.
	 */
	public static String toChinese(String number) {
		String[] digits = { "零", "一", "二", "三", "四", "五", "六", "七", "八", "九" };
		String[] units = { "十" };
		String result = "";
		int n = number.length();
		if (n < 3) {
			for (int i = 0; i < n; i++) {
				// Each character must be an ASCII digit. Any other character gives an index
				// outside digits and throws.
				int num = number.charAt(i) - '0';
				if (i == (n - 1)) {// 最后一位的处理
					// A trailing zero after another digit is dropped, so "20" gives 二十.
					if (n > 1 && num == 0) {// 处理尾零
					} else {
						result = result + digits[num];
					}
				} else {
					if (num != 0 || i != 0) {// 处理首零 和中间的零
						// A leading 1 writes only the unit, so "15" gives 十五. A leading zero
						// writes nothing, so "05" gives 五.
						if (num == 1 && i == 0) {
							result = result + units[n - 2 - i];
						} else {
							result = result + digits[num] + units[n - 2 - i];
						}
					}
				}
			}
			number = result;
		}
		return number;
	}

	/**
	 * 获取一介用户Id
	 * 
	 * @return String 一介用户Id，获取不到时返回null
	 */
	public static String getYJUserId() {
		// Returns null when no user is logged in or when the stored login string is missing.
		if (!ILoginService.getIntance().isUserLogin()) { // 登录用户
			return null;
		} else {
			if (ContextDTO.getOriginString() == null) { // 缺少必要上下文
				return null;
			}
		}

		// The original user id from the stored login JSON is preferred; the server is asked only
		// when that field is absent.
		String loginInfo = ContextDTO.getOriginString();
		ContextDTO.ReturnInfo info = GsonUtil.parseMessage(loginInfo, ContextDTO.ReturnInfo.class);
		if (info == null) {
			return null;
		}
		String originalUserId = info.getOriginalUserId();

		if (originalUserId != null) {
			return originalUserId;
		} else {

			try {
				JHHttpClient jhHttpClient = ContextDTO.getWebClient();

				GetYiJieUsrIdReqDTO reqDto = new GetYiJieUsrIdReqDTO();
				reqDto.setUserId(ContextDTO.getCurrentUserId());

				// Sends the current user id to the account service under the configured CBC
				// address and waits for the reply.
				String result = jhHttpClient.request(AddressConfig.getInstance().getAddress("CBCAddress")
						+ "Jinher.AMP.CBC.SV.UserManagerSV.svc/GetUserAccountYJ", GsonUtil.format(reqDto));

				GetYiJieUsrIdResDTO returnInfo = GsonUtil.parseMessage(result, GetYiJieUsrIdResDTO.class);
				// A reply that parses to null gives null; otherwise the returned id, which may
				// itself be null, is passed straight back.
				if (returnInfo == null) {
					return null;
				}
				return returnInfo.getIdYJ();

			} catch (ContextDTO.UnInitiateException e) {
				// An uninitialised web client is logged and falls through to return null.
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Request body for the account lookup, holding only the current user id.
	 */
	static class GetYiJieUsrIdReqDTO {
		private String userId;

		public String getUserId() {
			return userId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}
	}

	class GetYiJieUsrIdResDTO {
		private String IdYJ;// 用户Id
		private boolean IsSuccess;
		private String Message;

		/**
		 * @return the idYJ
		 */
		public String getIdYJ() {
			return IdYJ;
		}

		/**
		 * @param idYJ
		 *            the idYJ to set
		 */
		public void setIdYJ(String idYJ) {
			IdYJ = idYJ;
		}

		/**
		 * @return the isSuccess
		 */
		public boolean isIsSuccess() {
			return IsSuccess;
		}

		/**
		 * @param isSuccess
		 *            the isSuccess to set
		 */
		public void setIsSuccess(boolean isSuccess) {
			IsSuccess = isSuccess;
		}

		/**
		 * @return the message
		 */
		public String getMessage() {
			return Message;
		}

		/**
		 * @param message
		 *            the message to set
		 */
		public void setMessage(String message) {
			Message = message;
		}

	}

	/**
	 * 
	 * 从url参数中获取commodityids，取不到或为"null"时返回null
	 * 
	 * @param url
	 * @return commodityids参数值
	 */
	public static String getAdsCommodityList(String url) {
		String commodityIds = null;
		// A null or empty url skips parsing and returns null.
		if (!TextUtils.isEmpty(url)) {
			Map<String, String> params = UrlResolution.URLRequest(url);
			commodityIds = params.get("commodityids");
			if (TextUtils.isEmpty(commodityIds) || "null".equals(commodityIds)) {
				commodityIds = null;
			}
		}
		return commodityIds;
	}

}
