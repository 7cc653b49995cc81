/*
 * A plain holder with getters and setters and no logic of its own; every field starts null, or
 * false, until it is set. The current and last shop id and version sit side by side so that a
 * caller can tell whether the page asked for differs from the page last drawn. Nothing here copies
 * one pair into the other.
 */
package com.jh.qgp.shophome.model;

import com.jh.qgp.base.BaseQGPModel;
import com.jh.qgp.shophome.placer.analytical.layout.model.Container;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;

import java.util.ArrayList;

/**
 * Data of one shop home page: the shop asked for (and its user), the layout and menu to draw with
 * their version, and the shop and version last drawn.
 */
public class ShopHomeModel extends BaseQGPModel {
	private String currentShopId;
	private String currentShopName;
	private String currentUserId;
	private String currentVersion;
	/**
	 * Changes only through setLastShopId; the model never fills it from currentShopId itself.
	 */
	private String lastShopId;
	private String lastVersion;
	private ArrayList<Container> layoutData;
	private ArrayList<JHMenuItem> menuData;
	private boolean viewHidden;

	public String getCurrentShopId() {
		return currentShopId;
	}

	public void setCurrentShopId(String currentShopId) {
		this.currentShopId = currentShopId;
	}

	public String getCurrentShopName() {
		return currentShopName;
	}

	public void setCurrentShopName(String currentShopName) {
		this.currentShopName = currentShopName;
	}

	public String getCurrentUserId() {
		return currentUserId;
	}

	public void setCurrentUserId(String currentUserId) {
		this.currentUserId = currentUserId;
	}

	public String getCurrentVersion() {
		return currentVersion;
	}

	public void setCurrentVersion(String currentVersion) {
		this.currentVersion = currentVersion;
	}

	public String getLastShopId() {
		return lastShopId;
	}

	public void setLastShopId(String lastShopId) {
		this.lastShopId = lastShopId;
	}

	public String getLastVersion() {
		return lastVersion;
	}

	public void setLastVersion(String lastVersion) {
		this.lastVersion = lastVersion;
	}

	/**
	 * Returns the stored list itself, not a copy, so a caller that edits it edits the model; it is
	 * null until setLayoutData is called.
	 */
	public ArrayList<Container> getLayoutData() {
		return layoutData;
	}

	public void setLayoutData(ArrayList<Container> layoutData) {
		this.layoutData = layoutData;
	}

	/**
	 * Like the layout list, this returns the stored list itself and is null until set.
	 */
	public ArrayList<JHMenuItem> getMenuData() {
		return menuData;
	}

	public void setMenuData(ArrayList<JHMenuItem> menuData) {
		this.menuData = menuData;
	}

	public void setViewHidden(boolean viewHidden) {
		this.viewHidden = viewHidden;
	}
}
