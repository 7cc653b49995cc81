/*
 * A singleton that starts the two shop-home downloads on the shared task executor. Each method
 * first cancels any pending task with the same tag, then queues a new task whose initReqDto builds
 * the request from the method's arguments. Results and errors reach the caller only through the
 * callback it passes in.
 */
package com.jh.qgp.shophome.task;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.shophome.dto.GetShopIdReqDTO;
import com.jh.qgp.shophome.dto.GetShopIdResDTO;
import com.jh.qgp.shophome.dto.ShopHomeLayoutReqDTO;
import com.jh.qgp.shophome.dto.ShopHomeLayoutResDTO;

/**
 * Describe: 商铺主页首页manager层
 */
public class LayoutDownLoadManager {
	private static LayoutDownLoadManager mInstance = new LayoutDownLoadManager();

	private LayoutDownLoadManager() {
	}

	public static LayoutDownLoadManager getInstance() {
		return mInstance;
	}

	/**
	 * 下载服务器的布局文件<BR>
	 */
	public void loadLayoutXML(final String shopId,
							  IGetDataCallBack<ShopHomeLayoutResDTO> callback) {
		// The tag includes the shop id, so a new request cancels only a pending download for the
		// same shop.
		final String taskTraget = LoadShopHomeLayoutTask.HOMETASKTAG + shopId;
		JHTaskExecutor.getInstance().cancelTaskByTraget(taskTraget);
		LoadShopHomeLayoutTask baseTask = new LoadShopHomeLayoutTask(
				AppSystem.getInstance().getContext().getApplicationContext(),
				callback) {
			public ShopHomeLayoutReqDTO initReqDto() {


				ShopHomeLayoutReqDTO req = new ShopHomeLayoutReqDTO();
				req.setAppId(shopId);
				return req;
			}

			// Overridden so the executor tracks this task under the per-shop tag that
			// cancelTaskByTraget uses above.
			@Override
			protected String getmTaskTraget() {
				return taskTraget;
			}
		};
		JHTaskExecutor.getInstance().addTask(baseTask);
	}


    public void getShopIdByUserId(final String userid,final String shopHomeId,
                           IGetDataCallBack<GetShopIdResDTO> callback) {
        // This tag is fixed, so any pending user-to-shop lookup is cancelled, whatever user it was
        // for.
        final String taskTraget = GetShopIdByUserIdTask.HOMETASKTAG;
        JHTaskExecutor.getInstance().cancelTaskByTraget(taskTraget);
        GetShopIdByUserIdTask baseTask = new GetShopIdByUserIdTask(
                AppSystem.getInstance().getContext().getApplicationContext(),
                callback) {
            // Runs when the task executes, so the login state is read at that moment rather than
            // when the method is called.
            public GetShopIdReqDTO initReqDto() {
                GetShopIdReqDTO req = new GetShopIdReqDTO();
                req.setAppId(AppSystem.getInstance().getAppId());
                req.setUserId(userid);
                req.setPromoAppId(null);
                req.setSai(null);
                req.setLogin(ILoginService.getIntance().isUserLogin());
                return req;
            }
        };
        JHTaskExecutor.getInstance().addTask(baseTask);
    }
    
    

}
