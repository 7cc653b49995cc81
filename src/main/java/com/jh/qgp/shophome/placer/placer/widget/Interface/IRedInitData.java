package com.jh.qgp.shophome.placer.placer.widget.Interface;

public interface IRedInitData {
	/**
	 * Binds the badge to a menu item id and the id of its parent item.
	 */
	void setData(String id, String parentId);
}
