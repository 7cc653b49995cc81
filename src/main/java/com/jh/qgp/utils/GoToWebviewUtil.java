/*
 * Opens the in-app web view through JHWebReflection for plain links, crowdfunding details and
 * order pages, or hands a link to an external browser. Order URLs are built at call time from the
 * HttpUtils base URL, the app id, the logged-in user id, the session id and the current city code.
 * The cart and set-meal variants carry the cart payload as JHWebViewData extra data with a tag,
 * not in the URL.
 */
package com.jh.qgp.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.refelect.JHWebReflection;
import com.jh.qgp.web.dto.WebGoodsInfo;
import com.jh.util.Base64Util;
import com.jh.util.GsonUtil;
import com.jh.util.LogUtil;
import com.jh.webviewinterface.dto.JHWebViewData;

import java.io.UnsupportedEncodingException;

public class GoToWebviewUtil {

	public static void goToWebview(Context context, String hrefUrl, String titleName) {
		// Null or empty links, and links starting with "#", are ignored, and nothing opens.
		if (!TextUtils.isEmpty(hrefUrl) && !hrefUrl.startsWith("#")) {
			JHWebViewData jhWebData=new JHWebViewData(hrefUrl,titleName);
			JHWebReflection.startJHWebview(context,jhWebData);
		}
	}

	public static void goToCrowdfundingDetalsWebview(Context context) {
		String hrefUrl = HttpUtils.getUrlBaseBtp() + "Mobile/CrowdfundingDesc?AppId=" + AppSystem.getInstance().getAppId();
		goToWebview(context, hrefUrl, "众筹详情");
	}

	/**
	 * 进入下订单
	 * 
	 * @param context
	 * @param webGoodsInfo
	 *            对象
	 * @param goodsAppId
	 *            商品所属的appId
	 */
	public static void goToCreateOrdersWebview(Context context, WebGoodsInfo webGoodsInfo, String goodsAppId) {

		// Null goods info only logs, and no page opens.
		if (webGoodsInfo == null) {
			LogUtil.println("create order is error");
			return;
		}
		try {
			// The goods info is turned into JSON, encoded as UTF-8 bytes and Base64-encoded into
			// the comInfo parameter.
			String newinfo = Base64Util.encode(GsonUtil.format(webGoodsInfo).getBytes("UTF-8"));
			// appId is the goods' own app and esAppId is the running app. Values are concatenated
			// as they are, so a null goodsAppId appears as the text "null".
			String hrefUrl = HttpUtils.getUrlBaseBtp() + "Mobile/CreateOrder?appId=" + goodsAppId + "&userId=" + ILoginService.getIntance().getLoginUserId()
					+ "&sessionId=" + ContextDTO.getCurrentSessionId() + "&SrcType=40&ProductType=appcjzy&comInfo=" + newinfo + "&selectCityCode="
					+ CoreApi.getInstance().getCityCode() + "&esAppId=" + AppSystem.getInstance().getAppId();
			goToWebview(context, hrefUrl, "下订单");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset that every Java platform must support, so this branch only logs.
			LogUtil.println("create order is error");
		}
	}

	/**
	 * 进入下订单页面 购物车下单
	 * 
	 * @param context
	 * @param shopCartData
	 */
	public static void goToCreateOrdersWebviewByShoppingCart(Context context, String shopCartData) {

		// A null cart payload only logs. An empty string still opens the page.
		if (shopCartData == null) {
			LogUtil.println("create order is error");
			return;
		}
		// appId and esAppId are both the running app here. The type=gouwuche flag marks a cart
		// order.
		String hrefUrl = HttpUtils.getUrlBaseBtp() + "Mobile/CreateOrder?appId=" + AppSystem.getInstance().getAppId() + "&esAppId=" + AppSystem.getInstance().getAppId() + "&userId=" + ILoginService.getIntance().getLoginUserId() + "&sessionId="
				+ ContextDTO.getCurrentSessionId() + "&SrcType=40&ProductType=appcjzy&selectCityCode=" + CoreApi.getInstance().getCityCode() + "&fromApp=1&type=gouwuche";

		if (!TextUtils.isEmpty(hrefUrl) && !hrefUrl.startsWith("#")) {
			JHWebViewData webViewData=new JHWebViewData(hrefUrl, "下订单");
			webViewData.setExtraData(shopCartData);
			// The tag, "shoppingcart" here and "goodsmeal" for set meals, is what separates two
			// requests whose URLs differ only in setMealId.
			webViewData.setTag("shoppingcart");
			JHWebReflection.startJHWebview(context,webViewData);
		}
	}

	/**
	 * 进入下订单页面 套餐下单
	 * 
	 * @param context
	 * @param shopCartData
	 * @param suitId
	 */
	public static void goToCreateOrdersWebviewByGoodsMeal(Context context, String shopCartData, String suitId) {

		if (shopCartData == null) {
			LogUtil.println("create order is error");
			return;
		}
		// The same cart URL plus setMealId. A null suitId is appended as the text "null".
		String hrefUrl = HttpUtils.getUrlBaseBtp() + "Mobile/CreateOrder?appId=" + AppSystem.getInstance().getAppId() + "&esAppId=" + AppSystem.getInstance().getAppId() + "&userId=" + ILoginService.getIntance().getLoginUserId() + "&sessionId="
				+ ContextDTO.getCurrentSessionId() + "&SrcType=40&ProductType=appcjzy&selectCityCode=" + CoreApi.getInstance().getCityCode() + "&fromApp=1&type=gouwuche&setMealId=" + suitId;

		if (!TextUtils.isEmpty(hrefUrl) && !hrefUrl.startsWith("#")) {
			JHWebViewData webViewData=new JHWebViewData(hrefUrl, "下订单");
			webViewData.setExtraData(shopCartData);
			webViewData.setTag("goodsmeal");
			JHWebReflection.startJHWebview(context,webViewData);
		}
	}

	public static void gotoBrowser(Context context, String url) {
		// A null url is ignored, but an empty one still starts an activity. FLAG_ACTIVITY_NEW_TASK
		// allows the call from a context that is not an Activity.
		if (url != null) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}
	
	
	public static Intent startNormalActivityNew(Context context, JHWebViewData jhWebViewData, boolean startNew) {
		// Only builds the web-view intent and does not start it, so the caller must launch it.
		return JHWebReflection.getJHWebViewActIntent(context, jhWebViewData);
	}
	
	
}
