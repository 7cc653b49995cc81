/*
 * Drives loading of the shop home layout and menu into ShopHomeModel and reports to the view with
 * ShopHomeNotifyEvent. getInitInfo(shopHomeId) either uses the given shop id or, when it is empty,
 * first asks LayoutDownLoadManager for the current user's shop id; loadXmlbyShopId then draws the
 * cached XML and requests a network copy. Replies arrive in the two callbacks, which ignore a user
 * or shop that is no longer current, and each outcome is posted as a success or failure event
 * carrying the model. setDrawFinish records the drawn shop and version that the redraw checks
 * compare against.
 */
package com.jh.qgp.shophome.control;

import android.content.Context;
import android.text.TextUtils;

import com.jh.common.bean.ContextDTO;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.base.BaseQGPFragmentController;
import com.jh.qgp.callback.ICommonAction;
import com.jh.qgp.shophome.cache.LayoutCacheManager;
import com.jh.qgp.shophome.dto.GetShopIdResDTO;
import com.jh.qgp.shophome.dto.ShopHomeLayoutResDTO;
import com.jh.qgp.shophome.event.ShopHomeNotifyEvent;
import com.jh.qgp.shophome.model.ShopHomeModel;
import com.jh.qgp.shophome.task.LayoutDownLoadManager;

/**
 * 菜市首页下载layout的xml
 * 
 */
public class ShopHomeController extends BaseQGPFragmentController<ShopHomeModel> implements ICommonAction {

	private LayoutCacheManager layoutCacheManger;

	public ShopHomeController(Context context) {
		super(context);
		layoutCacheManger = new LayoutCacheManager();
	}

	@Override
	public void getInitInfo() {
	}

	private IGetDataCallBack<ShopHomeLayoutResDTO> layoutCallback = new IGetDataCallBack<ShopHomeLayoutResDTO>() {

		@Override
		public void getDataSuccess(ShopHomeLayoutResDTO result, String flag) {
			// A download with no newer version is posted as a failure event rather than ignored.
			if(!result.isHasNewLayoutVerson()){
				postErrorEvent("layout is not new");
				return;
			}
			String shopId = result.getShopId();
			// Replies for a shop other than the current one are dropped without an event. For the
			// current shop the layout is redrawn when nothing was drawn yet, when another shop was
			// drawn last, or when the stored version exceeds the last drawn one.
			if (shopId != null && shopId.equals(mModel.getCurrentShopId())) {
				if (mModel.getLastShopId() == null
						|| !shopId.equals(mModel.getLastShopId())
						|| (shopId.equals(mModel.getLastShopId()) && LayoutCacheManager.isHasNewLayoutVersion(shopId,mModel.getLastVersion()))) {
					mModel.setLayoutData(result.getLayoutData());
					mModel.setMenuData(result.getMenuData());
					// The version shown is read back from storage, not taken from result.
					showShopLayout(shopId,LayoutCacheManager.getLayoutVersionByShopId(shopId));
				}
			}
		}

		@Override
		public void getDataFailed(String errmsg, String flag) {
			postErrorEvent(errmsg);
		}
	};

	private IGetDataCallBack<GetShopIdResDTO> shopIdCallback = new IGetDataCallBack<GetShopIdResDTO>() {

		@Override
		public void getDataSuccess(GetShopIdResDTO result, String flag) {
			String shopId = result.getShopId();
			String userId = result.getUserId();
			// A reply for a user who is no longer current is ignored without any event; an empty
			// shop id for the current user is reported as an error.
			if (userId != null
					&& userId.equals(mModel.getCurrentUserId())) {
				if (TextUtils.isEmpty(shopId)) {
					postErrorEvent("shopId is null");
				} else {
					mModel.setCurrentShopId(shopId);
					// The promo app name from the reply becomes the current shop name.
					mModel.setCurrentShopName(result.getPromoAppName());
					loadXmlbyShopId(mModel.getCurrentShopId());

				}
			}

		}

		@Override
		public void getDataFailed(String errmsg, String flag) {
			postErrorEvent(errmsg);
		}
	};

	private void getShopIdByUsreId(String userid, String shopHomeId) {
		LayoutDownLoadManager.getInstance().getShopIdByUserId(userid,
				shopHomeId, shopIdCallback);
	}

	/**
	 * Shows the cached layout first, then requests the network copy. layoutCallback redraws only when
	 * the download brings a newer version.
	 */
	private void loadXmlbyShopId(String shopId) {
		if (shopId != null && shopId.equals(mModel.getCurrentShopId())) {
		}
		// 加载缓存的layout文件
		loadCahceXmlLyaout(shopId);
		// 请求layout文件
		LayoutDownLoadManager.getInstance().loadLayoutXML(shopId,layoutCallback);
	}


	/**
	 * 加载已缓存的layout文件
	 * @param shopId
	 */
	private void loadCahceXmlLyaout(String shopId) {
		// The cache is drawn only when a stored version and both current XML files exist. The same
		// shop and version test as layoutCallback avoids redrawing what is already shown.
		if (mModel.getLastShopId() == null||
				!shopId.equals(mModel.getLastShopId())||(shopId.equals(mModel.getLastShopId())&&LayoutCacheManager.isHasNewLayoutVersion(shopId,mModel.getLastVersion()))) {
			// With no stored version, or either current file missing, nothing is drawn here and
			// only the network reply can show a layout.
			String layoutVersion = LayoutCacheManager.getLayoutVersionByShopId(shopId);
			if(!TextUtils.isEmpty(layoutVersion)&&LayoutCacheManager.hasShopIdLayoutXML(shopId)){
				mModel.setLayoutData(LayoutCacheManager.parseLayoutXml(shopId));
				mModel.setMenuData(LayoutCacheManager.parseMenuXml(shopId));
				showShopLayout(shopId,layoutVersion);
			}
		}
	}
	
	private void showShopLayout(String shopId, String layoutVersion) {
		// The current version is set on the model before posting, so the event's model already
		// carries it.
		mModel.setCurrentVersion(layoutVersion);
		ShopHomeNotifyEvent event = new ShopHomeNotifyEvent();
		event.setSuccess(true);
		event.setTag(mModel);
		mEventHandler.post(event);
	}


	/**
	 * errMsg is not put on the event; the receiver sees only a false success flag and the model.
	 */
	private void postErrorEvent(String errMsg) {
		ShopHomeNotifyEvent event = new ShopHomeNotifyEvent();
		event.setSuccess(false);
		event.setTag(mModel);
		mEventHandler.post(event);
	}

	@Override
	public void getInfoUp(Object object) {
		
	}

	@Override
	public void getInfoDown(Object object) {
		
	}

	public void getInitInfo(String shopHomeId) {
		// A null or empty id means the shop is looked up from the current user first; otherwise
		// the given id is used directly. Both paths record the current user id that shopIdCallback
		// compares against.
		if (TextUtils.isEmpty(shopHomeId)) {
			mModel.setCurrentUserId(ContextDTO.getCurrentUserId());
			getShopIdByUsreId(mModel.getCurrentUserId(), shopHomeId);
		} else {
			mModel.setCurrentUserId(ContextDTO.getCurrentUserId());
			mModel.setCurrentShopId(shopHomeId);
			loadXmlbyShopId(mModel.getCurrentShopId());
		}
	}

	public void setViewHidden(boolean hidden) {
		mModel.setViewHidden(hidden);
	}

	/**
	 * Without this call the last shop id stays null, so every cached load and every newer download
	 * redraws.
	 */
	public void setDrawFinish(String shopId,String layoutVersion) {
		mModel.setLastShopId(shopId);
		mModel.setLastVersion(layoutVersion);
	}

}
