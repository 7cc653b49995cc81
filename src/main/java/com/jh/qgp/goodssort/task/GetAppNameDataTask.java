/*
 * Fetches the app name list by posting a JSON request built by the subclass's initReqDto, caches
 * the raw response, and hands the parsed list to an ICommonCallback. doTask fills returnInfo and
 * result, and success later passes both on, so success depends on doTask having completed. fail
 * reports through the same callback, using ERRMSG when no message is given.
 */
package com.jh.qgp.goodssort.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.task.ForeGroundTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.qgp.callback.ICommonCallback;
import com.jh.qgp.goods.dto.category.AppNameResDTO;
import com.jh.qgp.goodssort.dto.AppNameReqDTO;
import com.jh.qgp.utils.HttpUtils;
import com.jh.qgp.utils.SharedPreferencesUtils;
import com.jh.util.GsonUtil;

import java.util.List;

public abstract class GetAppNameDataTask extends ForeGroundTask {

	private static final String ERRMSG = "获取店铺列表失败"; // 网络错误返回信息
	private List<AppNameResDTO> returnInfo;
	private ICommonCallback<AppNameResDTO, String> callback;
	private AppNameReqDTO reqDto;
	private Context mContext;
	private String result;

	public GetAppNameDataTask(Context context,
			ICommonCallback<AppNameResDTO, String> callback) {
		this.mContext = context;
		this.callback = callback;
	}
	

	@Override
	public void doTask() throws JHException {
		// Checked before any request, so an offline device fails at once with its own no-network
		// message rather than ERRMSG.
		if (!NetStatus.hasNet(mContext)) {
			throw new JHException("无网络");
		}
		try {
			// If the shared web client was never initiated, the UnInitiateException is turned into
			// an ERRMSG failure in the catch below.
			JHHttpClient mHttpClient = ContextDTO.getWebClient();
			reqDto = initReqDto();
			result = mHttpClient.request(HttpUtils.getAppNameListUrl(),
					GsonUtil.format(reqDto));
			if (result == null) {
				throw new JHException(ERRMSG);
			}
			// The raw JSON is stored before it is parsed, so a response that then fails to parse
			// still replaces the saved list.
			SharedPreferencesUtils shared= new SharedPreferencesUtils(mContext);
			shared.setAppNameList(result);
			returnInfo = GsonUtil.parseList(result,
					AppNameResDTO.class);
			if (returnInfo == null) {
				throw new JHException(ERRMSG);
			}
		} catch (ContextDTO.UnInitiateException e) {
			throw new JHException(ERRMSG);
		}
	}

	/**
	 * Exec the success Call back
	 */
	@Override
	public void success() {
		super.success();
		if (null != callback) {
			callback.success(returnInfo, result);
		}
	}

	@Override
	public void fail(String errorMessage) {
		super.fail(errorMessage);
		if (TextUtils.isEmpty(errorMessage)) {
			errorMessage = ERRMSG;
		}
		if (null != callback) {
			callback.failed(errorMessage);
		}
	}

	/**
	 * construction he Req DTO
	 * 
	 * @return
	 */
	public abstract AppNameReqDTO initReqDto();

}
