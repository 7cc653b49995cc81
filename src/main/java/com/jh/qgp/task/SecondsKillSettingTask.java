/*
 * Abstract delayed task that fetches the flash-sale settings. doTask checks the network, takes the
 * request from the subclass's initReqDto, posts it as JSON to the seckill config URL and parses a
 * single SecondsKillSettingResDTO into returnInfo. success later hands that object to the
 * callback, and fail hands over an error message.
 */
package com.jh.qgp.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.task.DelayTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.qgp.dto.SecondsKillSettingReqDTO;
import com.jh.qgp.dto.SecondsKillSettingResDTO;
import com.jh.qgp.utils.HttpUtils;
import com.jh.util.GsonUtil;

public abstract class SecondsKillSettingTask extends DelayTask {

	private static final String ERRMSG = "获取秒杀设置信息失败";

	private Context mContext;
	private IGetDataCallBack<SecondsKillSettingResDTO> callback;

	private SecondsKillSettingReqDTO reqDto;
	private SecondsKillSettingResDTO returnInfo;

	public SecondsKillSettingTask(Context context, IGetDataCallBack<SecondsKillSettingResDTO> callback) {
		mContext = context;
		this.callback = callback;
	}

	public abstract SecondsKillSettingReqDTO initReqDto();

	@Override
	public void doTask() throws JHException {
		// Without a network the task fails before initReqDto runs.
		if (!NetStatus.hasNet(mContext)) {
			throw new JHException("无网络");
		}
		reqDto = initReqDto();
		try {
			JHHttpClient jhHttpClient = ContextDTO.getWebClient();

			// The null check runs after getWebClient, so an uninitialised client is reported first
			// even when the request is also null.
			if (reqDto == null) {
				throw new JHException(ERRMSG);
			}

			String result = jhHttpClient.request(HttpUtils.getSeckillConfigUrl(), GsonUtil.format(reqDto));
			if (result == null) {
				throw new JHException(ERRMSG);
			}
			// A reply that parses to null is treated as a failure rather than passed on as an
			// empty result.
			returnInfo = GsonUtil.parseMessage(result, SecondsKillSettingResDTO.class);
			if (returnInfo == null) {
				throw new JHException(ERRMSG);
			}
		} catch (ContextDTO.UnInitiateException e) {
			// The client's UnInitiateException is turned into a JHException carrying ERRMSG.
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void success() {
		super.success();
		if (callback != null) {
			callback.getDataSuccess(returnInfo, null);
		}
	}

	@Override
	public void fail(String errorMessage) {
		super.fail(errorMessage);
		if (callback != null) {
			// An empty message from the framework is replaced by ERRMSG before it reaches the
			// callback.
			errorMessage = TextUtils.isEmpty(errorMessage) ? ERRMSG : errorMessage;
			callback.getDataFailed(errorMessage, null);
		}
	}

}
