/*
 * Holds the shop id and version string of the most recently cached layout data; LayoutCacheManager
 * creates one but reads neither field.
 */
package com.jh.qgp.shophome.cache;

public class LayoutCacheDTO {
	
	/**
	 * 保存缓存的最新数据时对应的shopId 
	 */
	private String lastLayoutShopId;
	
	/**
	 * 保存缓存的最新数据时对应的版本号 
	 */
	private String lastLayoutVersion;
	
	public String getLastLayoutShopId() {
		return lastLayoutShopId;
	}

	public void setLastLayoutShopId(String lastLayoutShopId) {
		this.lastLayoutShopId = lastLayoutShopId;
	}

	public String getLastLayoutVersion() {
		return lastLayoutVersion;
	}

	public void setLastLayoutVersion(String lastLayoutVersion) {
		this.lastLayoutVersion = lastLayoutVersion;
	}


}
