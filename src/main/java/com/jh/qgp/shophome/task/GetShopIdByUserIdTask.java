/*
 * A foreground task that asks the server for the shop app id that belongs to a user. doTask first
 * fills in the request's IP address: it uses a cached address when CollectService has one, and
 * otherwise asks a public lookup service. It then sends the request wrapped in a param envelope
 * and copies promoAppId into shopId on the parsed reply. After a successful run, success adds the
 * request's user id and passes the result to the callback, while fail passes on the error message
 * or a default one. Subclasses supply the request through initReqDto.
 */
package com.jh.qgp.shophome.task;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.jh.app.taskcontrol.task.ForeGroundTask;
import com.jh.common.bean.ContextDTO;
import com.jh.common.collect.CollectService;
import com.jh.exception.JHException;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.qgp.shophome.dto.GetShopIdReqDTO;
import com.jh.qgp.shophome.dto.GetShopIdResDTO;
import com.jh.qgp.utils.HttpUtils;
import com.jh.util.GsonUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class GetShopIdByUserIdTask extends ForeGroundTask {
	private static final String ERRMSG = "下载失败";
	
	private GetShopIdReqDTO reqDto;
	private GetShopIdResDTO returnInfo;
	private Context mContext;	
    private IGetDataCallBack<GetShopIdResDTO> callBack;
    Map<String, String> extraHeaders = new HashMap<String, String>();

    public GetShopIdByUserIdTask(Context mContext,IGetDataCallBack<GetShopIdResDTO> callBack){
        this.mContext = mContext;
        this.callBack = callBack;
    }

    /**
     * Returns an empty string on any failure: a non-200 response, a reply code other than "0", or
     * an exception. It never returns null, and only a successful lookup is written to the IP
     * cache.
     */
    public String getNetIp(){
        String ip = "";
        InputStream is = null;
        BufferedReader bf = null;
        try {
            String urlWs = "http://ip.taobao.com/service/getIpInfo2.php?ip=myip";
            URL url = new URL(urlWs);
            HttpURLConnection urlCon = (HttpURLConnection) url.openConnection();
            urlCon.setUseCaches(false);
            urlCon.setRequestProperty("accept", "*/*");
            urlCon.setRequestProperty("connection", "Keep-Alive");
            urlCon.setRequestProperty("user-agent", "Mozilla/5.0 (compatible; MSIE 9.0; Windows NT 6.1; Trident/5.0)");
            urlCon.setReadTimeout(3000);
            urlCon.setConnectTimeout(3000);
            if (urlCon.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e("GetNetIp", "网络连接异常，无法获取IP地址！");
                urlCon.setRequestProperty("connection", "close");
                return ip;
            }
            is = urlCon.getInputStream();
            bf = new BufferedReader(new InputStreamReader(is));
            StringBuilder strBui = new StringBuilder();
            String line = "";
            while ((line = bf.readLine()) != null)
                strBui.append(line + "\n");
	         JSONObject json = new JSONObject(strBui.toString());
	         // The service marks success with code "0", and the address sits under data.ip.
	         if(json.getString("code").equals("0")){
	         Object data = json.getJSONObject("data");
	         if (data instanceof JSONObject)
	         {
	             ip = ((JSONObject)data).getString("ip");

	             // 将IP存入缓存，可以减少访问外网的次数
	             CollectService.saveIPAddress(ip);
	         }
	         }else{
	        	 Log.e("GetNetIp", "IP接口异常，无法获取IP地址！");
	         }
	         urlCon.setRequestProperty("connection", "close");
        } catch (Exception e) {
            Log.e("GetNetIp", "获取IP地址时出现异常，异常信息是：" + e.toString());
            return ip;
        } finally {
            // Both the stream and the reader are closed on every path, including the early returns
            // inside the try block.
            if(is!=null){
            	try{
            		is.close();
            	}catch(IOException e){
            		e.printStackTrace();
            	}
            }
            if(bf!=null){
            	try{
            		bf.close();
            	}catch(IOException e){
            		e.printStackTrace();
            	}            	
            }
        }
        return ip;

    }

    public abstract GetShopIdReqDTO initReqDto();

	@Override
	public void doTask() throws JHException {
		// Fails before building the request, so initReqDto is not called when there is no network.
		if(!NetStatus.hasNet(mContext)){
			throw new JHException("无网络");
		}
	    // Subclasses build the request here, on the task's own run, so user and login state are
	    // read at execution time.
	    reqDto = initReqDto();
	    /**
         *增加对外网IP的访问和缓存，重复访问超过缓存时间以上需要访问一下
         */
        String ip = getCahceIp();
        // A null cache result triggers a live lookup, whose result may be an empty string.
        if(ip!=null){
        	reqDto.setIP(ip);
        }else{
        	reqDto.setIP(getNetIp());
        }
        
      JHHttpClient client;
		try {
			client = ContextDTO.getWebClient();
			if(reqDto!=null){
                // The server expects the request nested under a param field, so the JSON sent is
                // {"param": {...request fields...}}.
                GetShopAppIdReqDTO req = new GetShopAppIdReqDTO();
                req.setParam(reqDto);
				String result = client.request(HttpUtils.getHomeShopAppId(),GsonUtil.format(req));
				if(result == null){				
					throw new JHException(ERRMSG);
				}
				returnInfo = GsonUtil.parseMessage(result, GetShopIdResDTO.class);			
				if(returnInfo == null){				
					throw new JHException(ERRMSG);
				}
                // Callers read shopId, so the server's promoAppId is copied into it.
                returnInfo.setShopId(returnInfo.getPromoAppId());
			}else{
				throw new JHException(ERRMSG);
			}			
		} catch (ContextDTO.UnInitiateException e) {
			throw new JHException(ERRMSG);
		}
	}

	/**
     * 
     * 功能描述：获取缓存内的IP地址，根据请求时传入的缓存时间<BR>
     */
    private String getCahceIp()
    {
        // Passes 50000 as the cache time. A null result means no usable cached address, and doTask
        // then queries the lookup service.
        return CollectService.getIPAddress(50000L);
    }
    
    
	@Override
	public void success() {
		super.success();
        // success runs only after doTask finished, so reqDto and returnInfo are both set here.
        returnInfo.setUserId(reqDto.getUserId());
		if(callBack!=null){
			callBack.getDataSuccess(returnInfo, null);
		}
	}

	
	@Override
	public void fail(String errorMessage) {
		super.fail(errorMessage);
		if(callBack!=null){
			// Empty or null messages become the default download-failure text.
			if(TextUtils.isEmpty(errorMessage)){
				errorMessage = ERRMSG;
			}
			callBack.getDataFailed(errorMessage, null);
		}
	}

	/**
	 * LayoutDownLoadManager cancels pending tasks by this tag before queueing a new one.
	 */
	static final public String HOMETASKTAG = "GetShopIdByUserIdTask";
	@Override
	protected String getmTaskTraget() {
		return HOMETASKTAG;
	}

	@Override
	protected int getmTaskTragetCount() {
		return 1;
	}
	
	/**
	 * Serialized envelope whose only field, param, carries the request.
	 */
	public class GetShopAppIdReqDTO{
		private GetShopIdReqDTO param;

		public GetShopIdReqDTO getParam() {
			return param;
		}

		public void setParam(GetShopIdReqDTO param) {
			this.param = param;
		}
	}

}
