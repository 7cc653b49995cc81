/*
 * Abstract foreground task that fetches share content. doTask requires a network, takes the
 * request from initReqDto, posts it as JSON to the share-content URL and parses one ShareResDTO
 * into returnInfo. success later delivers that object to the callback, and fail delivers an error
 * message instead.
 */
package com.jh.qgp.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.task.ForeGroundTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.qgp.dto.share.ShareReqDTO;
import com.jh.qgp.dto.share.ShareResDTO;
import com.jh.qgp.utils.HttpUtils;
import com.jh.util.GsonUtil;

/**
 * 
 * 获取分享信息任务
 * 
 */
public abstract class ShareToOtherTask extends ForeGroundTask {

	private static final String ERRMSG = "获取分享信息失败";

	private IGetDataCallBack<ShareResDTO> callBack;
	private Context mContext;

	private ShareReqDTO reqDto;
	private ShareResDTO returnInfo;

	public ShareToOtherTask(Context context, IGetDataCallBack<ShareResDTO> callback) {
		mContext = context;
		callBack = callback;
	}

	public abstract ShareReqDTO initReqDto();

	@Override
	public void doTask() throws JHException {
		// The network check comes first, so with no network initReqDto is never called.
		if (!NetStatus.hasNet(mContext)) {
			throw new JHException("无网络");
		}
		reqDto = initReqDto();
		try {
			JHHttpClient jhHttpClient = ContextDTO.getWebClient();

			// A null request is a failure, so subclasses must return a request object.
			if (reqDto == null) {
				throw new JHException(ERRMSG);
			}

			String result = jhHttpClient.request(HttpUtils.getShareContentUrl(), GsonUtil.format(reqDto));
			if (result == null) {
				throw new JHException(ERRMSG);
			}
			// A null response and a reply that parses to null both raise ERRMSG.
			returnInfo = GsonUtil.parseMessage(result, ShareResDTO.class);
			if (returnInfo == null) {
				throw new JHException(ERRMSG);
			}
		} catch (ContextDTO.UnInitiateException e) {
			// An uninitialised web client also ends the task with ERRMSG.
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void success() {
		super.success();
		if (callBack != null) {
			callBack.getDataSuccess(returnInfo, null);
		}
	}

	@Override
	public void fail(String errorMessage) {
		super.fail(errorMessage);
		if (callBack != null) {
			// A null or empty error message is replaced by ERRMSG so that the callback always has
			// text.
			errorMessage = TextUtils.isEmpty(errorMessage) ? ERRMSG : errorMessage;
			callBack.getDataFailed(errorMessage, null);
		}
	}

}
