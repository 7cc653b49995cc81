/*
 * Keeps one cart per user as a JSON list in shared preferences, keyed by user id. setItemData must
 * be called with the goods shown before addCart. addCart reads the cart, finds or appends the
 * entry, checks stock, raises the count, writes the whole list back, and then posts the event.
 * getCart reads the same store.
 */
package com.jh.qgp.shoppingcart.controller;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.jh.app.util.BaseToastV;
import com.jh.common.login.LoginActivity;
import com.jh.eventControler.EventControler;
import com.jh.qgp.qgppubliccomponentinterface.interfaces.ShoppingCartLocalDataDTO;
import com.jh.qgp.qgppubliccomponentinterface.interfaces.SpecificationsDTO;
import com.jh.qgp.shoppingcart.event.ShoppingCartLocalDataEvent;
import com.jh.qgp.utils.DataUtils;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds goods to the signed-in user's shopping cart, kept on the device per user. A goods already
 * in the cart (same goods and specification) gets one more; at most its stock. Each add is posted
 * as a ShoppingCartLocalDataEvent.
 */
public class CommodityAttrController {
	private static final String CART_FILE = "qgpshoppingcart";
	private ShoppingCartLocalDataDTO itemData;

	public void setItemData(ShoppingCartLocalDataDTO itemData) {
		this.itemData = itemData;
	}

	/**
	 * A user who is not signed in is sent to sign in first, and nothing is added. Goods with
	 * specifications are added in the first one.
	 */
	public void addCart(Activity activity, int comAttrType, String commodityId, String userId, View rootView,
			List<SpecificationsDTO> specifications) {
		if (TextUtils.isEmpty(userId)) {
			LoginActivity.startLogin(activity);
			return;
		}
		// Without itemData, or when it is for other goods, nothing is added and no message shows.
		if (itemData == null || !TextUtils.equals(commodityId, itemData.getCommodityId())) {
			return;
		}
		// No specifications gives null, and TextUtils.equals treats two nulls as equal, so goods
		// without specifications match each other.
		String specificationId = DataUtils.isListEmpty(specifications) ? null : specifications.get(0).getId();
		List<ShoppingCartLocalDataDTO> cart = getCart(userId);
		ShoppingCartLocalDataDTO inCart = null;
		// There is no break, so with duplicate entries the last match gets the count.
		for (ShoppingCartLocalDataDTO dto : cart) {
			if (TextUtils.equals(dto.getCommodityId(), commodityId)
					&& TextUtils.equals(dto.getSpecificationId(), specificationId)) {
				inCart = dto;
			}
		}
		if (inCart == null) {
			// The itemData object itself goes into the cart, with its count reset to 0 so that the
			// step below makes it 1.
			inCart = itemData;
			inCart.setSpecificationId(specificationId);
			inCart.setNumber(0);
			cart.add(inCart);
		}
		// Example: stock 3 with count 3 shows the message; the return comes before the write, so
		// nothing is saved.
		if (inCart.getNumber() >= itemData.getStock()) {
			BaseToastV.getInstance(activity).showToastShort("库存不足");
			return;
		}
		inCart.setNumber(inCart.getNumber() + 1);
		// commit writes synchronously on this thread.
		activity.getSharedPreferences(CART_FILE, Context.MODE_PRIVATE).edit()
				.putString(userId, GsonUtil.format(cart)).commit();
		ShoppingCartLocalDataEvent event = new ShoppingCartLocalDataEvent();
		event.setCartLocalDataDTO(inCart);
		EventControler.getDefault().post(event);
		BaseToastV.getInstance(activity).showToastShort("已加入购物车");
	}

	/** The goods in this user's cart, in the order they were first added. */
	public static List<ShoppingCartLocalDataDTO> getCart(String userId) {
		String saved = DataUtils.getAppSystemContext().getSharedPreferences(CART_FILE, Context.MODE_PRIVATE)
				.getString(userId, null);
		List<ShoppingCartLocalDataDTO> cart = saved == null ? null
				: GsonUtil.parseList(saved, ShoppingCartLocalDataDTO.class);
		// A user with no saved entry gets a new empty list.
		return cart == null ? new ArrayList<ShoppingCartLocalDataDTO>() : cart;
	}
}
