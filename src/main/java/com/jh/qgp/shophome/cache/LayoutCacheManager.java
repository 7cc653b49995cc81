/*
 * Manages per-shop layout and menu XML cached under the app's files directory, plus the stored
 * layout version that decides whether a redraw is needed. Each shop has a staging pair of files
 * named with _old and a current pair; updateCache copies staging to current, saves the version
 * through BussinessInfoUtil under "layoutVersion" plus the shop id, and deletes the staging files.
 * The parse methods read only the current pair, and the version checks turn strings into ints so a
 * missing version ranks below any number.
 */
package com.jh.qgp.shophome.cache;

import com.jh.common.app.application.AppSystem;
import com.jh.persistence.file.FileUtil;
import com.jh.qgp.bussiness.BussinessInfoUtil;
import com.jh.qgp.shophome.placer.analytical.layout.LayoutConfigLoader;
import com.jh.qgp.shophome.placer.analytical.layout.model.Container;
import com.jh.qgp.shophome.placer.analytical.menu.MenuConfigLoader;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;

import java.io.File;
import java.util.ArrayList;

public class LayoutCacheManager {
	
	public static final String BUSSINESS_LAYOUT_VERSION = "layoutVersion";

	private LayoutCacheDTO layoutCache;
	
	public LayoutCacheManager(){
		layoutCache = new LayoutCacheDTO();
	}
	

	/** 
	 * 根据shopId  获取上一次菜市主页对应的版本号 
	 * @param shopId
	 * @return
	 */
	public static String getLayoutVersionByShopId(String shopId) {
		return BussinessInfoUtil.getBussinessBaseInfo(BUSSINESS_LAYOUT_VERSION + shopId,null);
	}

	/**
	 * 判断 新传入数据的版本号 是否比原先版本号高
	 * @return
	 */
	public static boolean isNewLayoutVersion(String shopId, String newlayoutVersion) {
		// Incoming version against stored one: "5" with nothing stored gives 5 > -1, true; with
		// "5" already stored it gives false.
		String oldlayoutVersion = getLayoutVersionByShopId(shopId);
		int newVerson = getIntVersion(newlayoutVersion);
		int oldVerson = getIntVersion(oldlayoutVersion);
		return newVerson > oldVerson;
	}
	
	/**
	 * 判断 缓存的最新版本是否比最后一次绘制成功的版本高
	 * @param shopId
	 * @return
	 */
	public static boolean isHasNewLayoutVersion(String shopId, String oldversion) {
		// Here the stored version is the new side and the caller's last drawn version the old:
		// with nothing drawn (null) any stored number wins, and with nothing stored the result is
		// false.
		String newlayoutVersion = getLayoutVersionByShopId(shopId);
		int newVersonInt = getIntVersion(newlayoutVersion);
		int oldVersonInt = getIntVersion(oldversion);
		return newVersonInt > oldVersonInt;
	}
	
	/**
	 * 转换版本号
	 * @param version
	 * @return
	 */
	private static int getIntVersion(String version){
		// null maps to -1 and unparsable text such as "" or "1.2" maps to 0, so a malformed
		// version still outranks a missing one but not any version of 1 or higher.
		int verson = 0;
		if (version == null) {
			verson = -1;
		}else{
			try {
				verson = Integer.valueOf(version);
			} catch (NumberFormatException e) {
				verson = 0;
			}
		}
		return verson;
	}

	
	/**
	 * 根据ShopId获取菜单配置文件目录
	 * @return
	 */
	public static String getMenuLoadAdrByShopId(String shopId){
		// Each shop gets its own folder, filesDir/shopId/; the _old files are the staging copies
		// that updateCache promotes.
		return AppSystem.getInstance().getContext().getFilesDir()+"/"+shopId+"/menuUrl_old.xml";
	}
	
	/**
	 * 根据ShopId获取菜单配置文件目录
	 * @return
	 */
	public static String getMenuCurAdrByShopId(String shopId){
		return AppSystem.getInstance().getContext().getFilesDir()+"/"+shopId+"/menuUrl.xml";
	}
	
	/**
	 * 根据ShopId获取layout配置文件目录
	 * @return
	 */
	public static String getLayoutLoadAdrByShopId(String shopId){
		return AppSystem.getInstance().getContext().getFilesDir()+"/"+shopId+"/layoutUrl_old.xml";
	}
	
	/**
	 * 根据ShopId获取layout配置文件目录
	 * @return
	 */
	public static String getLayouCurAdrByShopId(String shopId){
		return AppSystem.getInstance().getContext().getFilesDir()+"/"+shopId+"/layoutUrl.xml";
	}


	public static void updateCache(String appId,String layoutVersion) {
		if(null!=appId){
			// The lock is on the appId string object, so only callers passing the same instance
			// wait for each other.
			synchronized (appId) {
				int menuflag = FileUtil.copyFile(getMenuLoadAdrByShopId(appId),getMenuCurAdrByShopId(appId));
				int layoutflag = FileUtil.copyFile(getLayoutLoadAdrByShopId(appId),getLayouCurAdrByShopId(appId));
				// copyFile returning 1 counts as success; the version is saved and staging files
				// deleted only when both copies succeed, so after a failed copy the stored version
				// stays old and the staging files remain.
				if(menuflag == 1 && layoutflag == 1){
					BussinessInfoUtil.saveBussinessBaseInfo(BUSSINESS_LAYOUT_VERSION + appId, layoutVersion);
					File fileMenu = new File(getMenuLoadAdrByShopId(appId));
					File fileLayout = new File(getLayoutLoadAdrByShopId(appId));
					if(fileMenu.exists()){
						fileMenu.delete();
					}
					if(fileLayout.exists()){
						fileLayout.delete();
					}
				}
			}
		}
	}
	
	/**
	 * 是否有缓存拆分文件
	 * @param shopId
	 * @return
	 */
	public static boolean hasShopIdLayoutXML(String shopId){
		File fileMenu = new File(getMenuCurAdrByShopId(shopId));
		File fileLayout = new File(getLayouCurAdrByShopId(shopId));
		// Both current files must exist; one alone does not count as a cache.
		return fileMenu.exists() && fileLayout.exists();
	}
	
	/**
	 * 解析layout XML文件
	 * @param appId
	 * @return
	 */
	public static ArrayList<Container> parseLayoutXml(String appId){
		File fileLayout = new File(getLayouCurAdrByShopId(appId));
		// Returns null, not an empty list, when the current layout file is absent.
		if(!fileLayout.exists()){
			return null;
		}
		return new LayoutConfigLoader().paseFile(fileLayout);
	}
	
	/**
	 * 解析Menu XML文件
	 * @param appId
	 * @return
	 */
	public static ArrayList<JHMenuItem> parseMenuXml(String appId){
		File fileMenu = new File(getMenuCurAdrByShopId(appId));
		// Returns null when the current menu file is absent, like parseLayoutXml.
		if(!fileMenu.exists()){
			return null;
		}
		return new MenuConfigLoader(true).paseFile(fileMenu);
	}
}
