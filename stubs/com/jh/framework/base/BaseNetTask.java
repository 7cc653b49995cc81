package com.jh.framework.base;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;

/**
 * Stand-in for the platform's network task: posts initReqDto() as JSON to the URL (or sends a GET
 * to the URL alone), parses the answer into the result class (or a list of it) and hands it to the
 * callback; a failure hands over its message, or errMsg.
 */
public abstract class BaseNetTask<Req, Res> extends JHBaseTask {
    private final Context context;
    private final IGetDataCallBack<Res> callBack;
    private final String url;
    private final String errMsg;
    private final Class<?> resultClass;
    private final boolean isParseList;
    private final boolean isGet;
    private Res result;

    public BaseNetTask(Context context, IGetDataCallBack<Res> callBack, String url, String errMsg, Class<?> resultClass) {
        this(context, callBack, url, errMsg, resultClass, false);
    }

    public BaseNetTask(Context context, IGetDataCallBack<Res> callBack, String url, String errMsg, Class<?> resultClass,
                       boolean isParseList) {
        this(context, callBack, url, errMsg, resultClass, isParseList, false, false);
    }

    /** method "GET" sends a GET; anything else, null included, a POST. */
    public BaseNetTask(Context context, IGetDataCallBack<Res> callBack, String url, String errMsg, Class<?> resultClass,
                       boolean isParseList, String method) {
        this(context, callBack, url, errMsg, resultClass, isParseList, "GET".equalsIgnoreCase(method), false);
    }

    /** isGet sends a GET to the URL alone; the last flag has no effect here. */
    public BaseNetTask(Context context, IGetDataCallBack<Res> callBack, String url, String errMsg, Class<?> resultClass,
                       boolean isParseList, boolean isGet, boolean unused) {
        this.context = context;
        this.callBack = callBack;
        this.url = url;
        this.errMsg = errMsg;
        this.resultClass = resultClass;
        this.isParseList = isParseList;
        this.isGet = isGet;
    }

    public abstract Req initReqDto();

    @SuppressWarnings("unchecked")
    @Override
    public void doTask() throws JHException {
        if (!NetStatus.hasNet(context)) {
            throw new JHException("无网络");
        }
        JHHttpClient client;
        try {
            client = ContextDTO.getWebClient();
        } catch (ContextDTO.UnInitiateException e) {
            throw new JHException(errMsg);
        }
        String answer;
        try {
            answer = isGet ? client.getData(url) : client.request(url, GsonUtil.format(initReqDto()));
        } catch (JHException e) {
            throw new JHException(errMsg);
        }
        Object parsed = isParseList ? GsonUtil.parseList(answer, resultClass) : GsonUtil.parseMessage(answer, resultClass);
        if (parsed == null) {
            throw new JHException(errMsg);
        }
        result = (Res) parsed;
    }

    @Override
    public void success() {
        if (callBack != null) {
            callBack.getDataSuccess(result, null);
        }
    }

    @Override
    public void fail(String errorMessage) {
        if (callBack != null) {
            callBack.getDataFailed(TextUtils.isEmpty(errorMessage) ? errMsg : errorMessage, null);
        }
    }
}
