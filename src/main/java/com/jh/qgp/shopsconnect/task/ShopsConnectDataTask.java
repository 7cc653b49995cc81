/*
 * Abstract foreground task that fetches the shop-connection list. doTask checks the network, asks
 * the subclass for the request body through initReqDto, posts it as JSON to the list URL and
 * parses the reply into returnInfo. success later passes returnInfo to the callback, and fail
 * passes an error message to it. T is only the request type; the result is always a list of
 * ShopsConnectResDTO.
 */
package com.jh.qgp.shopsconnect.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.task.ForeGroundTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.qgp.shopsconnect.dto.ShopsConnectResDTO;
import com.jh.qgp.utils.HttpUtils;
import com.jh.util.GsonUtil;

import java.util.List;

public abstract class ShopsConnectDataTask<T> extends ForeGroundTask {

	private static final String ERRMSG = "获取馆馆互联信息失败";

	private Context mContext;
	private IGetDataCallBack<List<ShopsConnectResDTO>> callback;

	private T reqDto;
	private List<ShopsConnectResDTO> returnInfo;

	public ShopsConnectDataTask(Context context, IGetDataCallBack<List<ShopsConnectResDTO>> callback) {
		mContext = context;
		this.callback = callback;
	}

	public abstract T initReqDto();

	@Override
	public void doTask() throws JHException {
		// The network check comes before initReqDto, so with no network the subclass is never
		// asked to build a request.
		if (!NetStatus.hasNet(mContext)) {
			throw new JHException("无网络");
		}
		reqDto = initReqDto();
		try {
			JHHttpClient jhHttpClient = ContextDTO.getWebClient();

			// A null request, a null response and an unparsable response each end the task with
			// the same ERRMSG.
			if (reqDto == null) {
				throw new JHException(ERRMSG);
			}

			String result = jhHttpClient.request(HttpUtils.getESNetListUrl(), GsonUtil.format(reqDto));

			if (result == null) {
				throw new JHException(ERRMSG);
			}
			returnInfo = GsonUtil.parseList(result, ShopsConnectResDTO.class);
			if (returnInfo == null) {
				throw new JHException(ERRMSG);
			}
		} catch (ContextDTO.UnInitiateException e) {
			// An uninitialised web client from getWebClient is also reported as ERRMSG.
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
			// A null or empty message is replaced by ERRMSG, so the callback always receives text.
			errorMessage = TextUtils.isEmpty(errorMessage) ? ERRMSG : errorMessage;
			callback.getDataFailed(errorMessage, null);
		}
	}

}
