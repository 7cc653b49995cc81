/*
 * Response bean returning a layout version and the URLs of the layout, menu and column resources.
 * It also carries the parsed layout containers and menu items, the shop id, and a flag for a newer
 * layout version. The list getters hand back the stored lists themselves, so a caller that edits a
 * returned list changes this object's contents.
 */
package com.jh.qgp.shophome.dto;

import com.jh.qgp.shophome.placer.analytical.layout.model.Container;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;

import java.util.ArrayList;

public class ShopHomeLayoutResDTO {
	private String LayoutVersion;// 布局版本
	private String LayoutUrl;// 布局节点URL
	private String AndroidMenuUrl;// Android主菜单URL
	private String IosMenuUrl;// iosMenuUrl
	private String ColumnLayoutUrl;// 栏目布局URL
	/**
	 * Null until setLayoutData is called; no empty list is created by default.
	 */
	private ArrayList<Container> layoutData;
	private ArrayList<JHMenuItem> menuData;
	private String shopId; // 店铺id
	/**
	 * Exposed through isHasNewLayoutVerson/setHasNewLayoutVerson, so the bean property name
	 * carries this exact spelling; renaming the accessors renames the property.
	 */
	private boolean isHasNewLayoutVerson; // 是否有新的布局版本

	public String getLayoutVersion() {
		return LayoutVersion;
	}

	public void setLayoutVersion(String layoutVersion) {
		LayoutVersion = layoutVersion;
	}

	public String getLayoutUrl() {
		return LayoutUrl;
	}

	public void setLayoutUrl(String layoutUrl) {
		LayoutUrl = layoutUrl;
	}

	public String getAndroidMenuUrl() {
		return AndroidMenuUrl;
	}

	public void setAndroidMenuUrl(String androidMenuUrl) {
		AndroidMenuUrl = androidMenuUrl;
	}

	public String getIosMenuUrl() {
		return IosMenuUrl;
	}

	public void setIosMenuUrl(String iosMenuUrl) {
		IosMenuUrl = iosMenuUrl;
	}

	public String getColumnLayoutUrl() {
		return ColumnLayoutUrl;
	}

	public void setColumnLayoutUrl(String columnLayoutUrl) {
		ColumnLayoutUrl = columnLayoutUrl;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public ArrayList<Container> getLayoutData() {
		return layoutData;
	}

	public void setLayoutData(ArrayList<Container> layoutData) {
		this.layoutData = layoutData;
	}

	public ArrayList<JHMenuItem> getMenuData() {
		return menuData;
	}

	public void setMenuData(ArrayList<JHMenuItem> menuData) {
		this.menuData = menuData;
	}

	public boolean isHasNewLayoutVerson() {
		return isHasNewLayoutVerson;
	}

	public void setHasNewLayoutVerson(boolean isHasNewLayoutVerson) {
		this.isHasNewLayoutVerson = isHasNewLayoutVerson;
	}
}
