/*
 * A foreground task that fetches a shop's menu and layout XML and caches them per shop id. doTask
 * asks the server for the two file URLs and a layout version and fails unless both URLs start with
 * http and the version is new. It then downloads both files and waits for them. It parses the
 * files and fails if either list comes back empty. On success it saves the version and attaches
 * the parsed data for the callback. The first download for a shop goes to the current cache paths,
 * and later downloads go to separate load paths that updateCache handles.
 */
package com.jh.qgp.shophome.task;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.jh.app.taskcontrol.task.ForeGroundTask;
import com.jh.common.bean.ContextDTO;
import com.jh.common.download.DownloadListener;
import com.jh.common.download.DownloadService;
import com.jh.exception.JHException;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.qgp.bussiness.BussinessInfoUtil;
import com.jh.qgp.shophome.cache.LayoutCacheManager;
import com.jh.qgp.shophome.dto.ShopHomeLayoutReqDTO;
import com.jh.qgp.shophome.dto.ShopHomeLayoutResDTO;
import com.jh.qgp.shophome.placer.analytical.layout.model.Container;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.HttpUtils;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Describe: 下载商铺首页的菜单和布局xml文件<BR>
 * 
 */
public abstract class LoadShopHomeLayoutTask extends ForeGroundTask {
	private static final String ERRMSG = "下载失败";	
	private ShopHomeLayoutReqDTO reqDto;
	private ShopHomeLayoutResDTO returnInfo;
	private Context mContext;
	private IGetDataCallBack<ShopHomeLayoutResDTO> callBack;

	public LoadShopHomeLayoutTask(Context mContext,
								  IGetDataCallBack<ShopHomeLayoutResDTO> callBack) {
		this.mContext = mContext;
		this.callBack = callBack;
	}

	/**
	 * Set for the two downloads that loadLayoutXml starts. It is never reset, so each task
	 * instance serves only one download round.
	 */
	private CountDownLatch latch = new CountDownLatch(2);

	public abstract ShopHomeLayoutReqDTO initReqDto();

	@Override
	public void doTask() throws JHException {
		if (!NetStatus.hasNet(mContext)) {
			throw new JHException("无网络");
		}
		reqDto = initReqDto();

		JHHttpClient client;
		try {
			client = ContextDTO.getWebClient();
			if (reqDto != null) {

				String result = client.request(HttpUtils.getAppLayoutUrl(),
						GsonUtil.format(reqDto));

				if (result == null) {
					throw new JHException("接口返回失败");
				}
				returnInfo = GsonUtil
						.parseMessage(result, ShopHomeLayoutResDTO.class);

				if (returnInfo == null
						|| !isValid(returnInfo.getAndroidMenuUrl(),
								returnInfo.getLayoutUrl())) {
					throw new JHException("菜单布局连接异常");
				}

				// A version the cache already has ends the task through fail with the
				// no-new-version message, so the callback's failure path also covers the case
				// where nothing changed.
				boolean isHasNewLayoutVerson = LayoutCacheManager
						.isNewLayoutVersion(reqDto.getAppId(),
								returnInfo.getLayoutVersion());
				returnInfo.setHasNewLayoutVerson(isHasNewLayoutVerson);
				if (!isHasNewLayoutVerson) {
					throw new JHException("无新版本");
				}

				// With no saved version, the files go straight to the current paths. Otherwise
				// they go to the load paths, so the cached layout in use is not overwritten
				// mid-download.
				if (LayoutCacheManager
						.getLayoutVersionByShopId(reqDto.getAppId()) == null) {

					loadLayoutXml(returnInfo, false);
				} else {
					loadLayoutXml(returnInfo, true);

				}
				ArrayList<Container> layoutdata = LayoutCacheManager
						.parseLayoutXml(reqDto.getAppId());
				ArrayList<JHMenuItem> menudata = LayoutCacheManager
						.parseMenuXml(reqDto.getAppId());
				// Both files must parse to non-empty lists before any version is saved, so a bad
				// download leaves the stored version as it was.
				if (DataUtils.isListEmpty(layoutdata)
						|| DataUtils.isListEmpty(menudata)) {
					throw new JHException("布局下载失败");
				}
				// 保存布局版本
				if (LayoutCacheManager.getLayoutVersionByShopId(reqDto
						.getAppId()) == null) {
					BussinessInfoUtil.saveBussinessBaseInfo(LayoutCacheManager.BUSSINESS_LAYOUT_VERSION
							+ reqDto.getAppId(), returnInfo.getLayoutVersion());
				} else {
					LayoutCacheManager.updateCache(reqDto.getAppId(),
							returnInfo.getLayoutVersion());
				}
				// Read after the save: a later download reaches the current files only through
				// updateCache.
				returnInfo.setLayoutData(LayoutCacheManager
						.parseLayoutXml(reqDto.getAppId()));
				returnInfo.setMenuData(LayoutCacheManager
						.parseMenuXml(reqDto.getAppId()));
			} else {
				throw new JHException(ERRMSG);
			}
		} catch (ContextDTO.UnInitiateException e) {
			throw new JHException(ERRMSG);
		}
	}

	private boolean isValid(String androidMenuUrl, String layoutUrl) {
		// Both URLs must be non-null and begin with http, which also accepts https.
		if (androidMenuUrl != null && androidMenuUrl.startsWith("http")
				&& layoutUrl != null && layoutUrl.startsWith("http")) {
			return true;
		}
		return false;
	}

	private void loadLayoutXml(ShopHomeLayoutResDTO returnInfo,
			boolean isTempFile) {
		if (returnInfo.getAndroidMenuUrl() == null
				|| returnInfo.getLayoutUrl() == null) {
			return;
		}

		if (isTempFile) {
			downlaodXml(
					returnInfo.getAndroidMenuUrl(),
					LayoutCacheManager.getMenuLoadAdrByShopId(reqDto
							.getAppId()));
			downlaodXml(
					returnInfo.getLayoutUrl(),
					LayoutCacheManager.getLayoutLoadAdrByShopId(reqDto
							.getAppId()));
		} else {
			downlaodXml(
					returnInfo.getAndroidMenuUrl(),
					LayoutCacheManager.getMenuCurAdrByShopId(reqDto.getAppId()));
			downlaodXml(
					returnInfo.getLayoutUrl(),
					LayoutCacheManager.getLayouCurAdrByShopId(reqDto.getAppId()));
		}

		try {
			// Waits at most 10 seconds. A download still running then fails the task, so no
			// partial file is parsed and no version is saved.
			if (!latch.await(10, TimeUnit.SECONDS)) {
				throw new JHException(ERRMSG);
			}
		} catch (InterruptedException e) {
			// An interrupt also fails the task, with no message, so fail substitutes the default
			// text.
			throw new JHException();
		}
	}

	private void downlaodXml(String url, String savelocation) {
		DownloadService.getInstance()
				.executeAdvanceDownloadTask(url, savelocation,
						new DownloadListener() {
							@Override
							public void success(String srcUrl,
									String saveLocation) {
								// Each listener counts down once, so the two downloads together
								// bring the latch to zero.
								latch.countDown();
							}

							@Override
							public void setDownloadedSize(float downloadedSize) {

							}

							@Override
							public void setDownAllSize(float downLoadAllSize) {

							}

							@Override
							public void failed(String srcUrl, Exception e) {
								// A failed download also releases the wait, so doTask relies on
								// its later parse check to catch missing data.
								latch.countDown();
							}
						});
	}

	@Override
	public void success() {
		super.success();
		if (callBack != null) {
			// The shop id comes from the request's appId, because the response does not carry it.
			returnInfo.setShopId(reqDto.getAppId());
			callBack.getDataSuccess(returnInfo, null);
		}
	}

	@Override
	public void fail(String errorMessage) {
		super.fail(errorMessage);
		Log.e("aaaaaaaaaaaaaaaaaaaaaaaa", errorMessage);
		if (callBack != null) {
			if (TextUtils.isEmpty(errorMessage)) {
				errorMessage = ERRMSG;
			}
			callBack.getDataFailed(errorMessage, null);
		}
	}

	/**
	 * The manager appends the shop id to this tag and overrides getmTaskTraget with the result.
	 */
	static final public String HOMETASKTAG = "LoadShopHomeLayoutTask";

	@Override
	protected String getmTaskTraget() {
		return HOMETASKTAG;
	}

	@Override
	protected int getmTaskTragetCount() {
		return 1;
	}
}
