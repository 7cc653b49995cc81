/*
 * Opens CategoryGoodsListActivity with a category name, an id string and a shop app id as Intent
 * extras. Static getters let the opened activity read these back. The two start methods differ
 * only in the extra key used for the ids, so which getter returns non-null shows which start
 * method was used.
 */
package com.jh.qgp.goodssort.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jh.qgp.goodssort.factory.CategoryGoodsListActivity;

public class GoodsSortInterface {
	public static final String CATAGORY_NAME = "category_name";
	public static final String CATAGORY_IDS = "category_ids";
	//	品牌ID
	public static final String CATAGORY_PinPai_IDS = "category_pinpai_ids";

	public static void startCategoryGoodsListActivity(Context context,
			String category_name, String category_ids, String shop_id) {
		Intent intent = new Intent(context, CategoryGoodsListActivity.class);
		// These literals equal CATAGORY_NAME and CATAGORY_IDS, and the getters use the same
		// literals, so all of them must change together.
		intent.putExtra("category_name", category_name);
		intent.putExtra("category_ids", category_ids);
		intent.putExtra("shophome_appid", shop_id);
		context.startActivity(intent);
	}
	
	public static void startCategoryGoodsListActivityPinPai(Context context,
			String category_name, String category_ids, String shop_id) {
		Intent intent = new Intent(context, CategoryGoodsListActivity.class);
		intent.putExtra("category_name", category_name);
		// The ids go under the brand key here, so getCategoryId returns null for a list opened
		// this way.
		intent.putExtra("category_pinpai_ids", category_ids);
		intent.putExtra("shophome_appid", shop_id);
		context.startActivity(intent);
	}

	public static String getCategoryName(Activity activity) {
		// Returns null when the activity, its Intent or the extra is absent.
		if (activity != null) {
			Intent intent = activity.getIntent();
			if (intent != null) {
				return intent.getStringExtra("category_name");
			}
		}
		return null;
	}

	public static String getCategoryId(Activity activity) {
		if (activity != null) {
			Intent intent = activity.getIntent();
			if (intent != null) {
				return intent.getStringExtra("category_ids");
			}
		}
		return null;
	}
	
	public static String getCategoryPinPaiId(Activity activity) {
		if (activity != null) {
			Intent intent = activity.getIntent();
			if (intent != null) {
				return intent.getStringExtra("category_pinpai_ids");
			}
		}
		return null;
	}
}
