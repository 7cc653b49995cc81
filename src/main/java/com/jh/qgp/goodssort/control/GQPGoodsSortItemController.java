/*
 * Loads a channel's info and its paged recommended goods, and uses QGPGoodsChannelDataCache as a
 * fallback when the network fails. Channel-info results post a ChannelInfoEven, while
 * recommendation results post a ShoppingCartRecommendEvent that carries the action mode.
 * Successful responses are written to the cache: channel info whenever it is non-null, and
 * recommendations only for page 1. Failures read the cache back, except for UP_LOAD recommendation
 * loads. The canCache flag gates both directions; it starts true, and nothing in this class
 * changes it.
 */
package com.jh.qgp.goodssort.control;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AppSystem;
import com.jh.framework.base.BaseNetTask;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.base.BaseQGPFragmentController;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.goods.yjrecommend.ShoppingCartRecommendEvent;
import com.jh.qgp.goodssort.dto.ChannelInfoReqDTO;
import com.jh.qgp.goodssort.dto.ChannelInfoResDTO;
import com.jh.qgp.goodssort.dto.ChannelRecommendReqDTO;
import com.jh.qgp.goodssort.dto.ChannelRecommendResDTO;
import com.jh.qgp.goodssort.event.ChannelInfoEven;
import com.jh.qgp.goodssort.model.GQPGoodsSortItemModel;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.HttpUtils;
import com.jh.util.GsonUtil;

import java.util.List;

/**
 * GQPGoodsSort分类条目控制器
 */
public class GQPGoodsSortItemController
        extends BaseQGPFragmentController<GQPGoodsSortItemModel> {
    /**
     * Used only for reading and writing the channel cache.
     */
    private Context context;

    public GQPGoodsSortItemController(Context context) {
        super(context);
        this.context = context;
    }
    private boolean canCache = true;

    /**
     * The app-id request is used twice: formatted by GsonUtil and appended to the channel URL, and
     * returned as the task's request DTO. A null result posts no event.
     */
    public void getChannelInfo(final String channelId) {
        String parm = GsonUtil.format(mModel.getGoodsSortReqAppId());
        JHBaseTask goodsTasknew = new BaseNetTask<ChannelInfoReqDTO, ChannelInfoResDTO>(
                AppSystem.getInstance().getContext(),
                new IGetDataCallBack<ChannelInfoResDTO>() {
                    @Override
                    public void getDataSuccess(ChannelInfoResDTO result,
                                               String flag) {
                        ChannelInfoEven even = new ChannelInfoEven();
                        if (result != null) {
                            if(canCache){
                                // Saved before updating the model, so that a later failure for the
                                // same channelId can fall back to this response.
                                QGPGoodsChannelDataCache.saveChannelCache(context,result,channelId);
                            }
                            mModel.setChannelInfoResDTO(result);
                            even.setTag(mModel);
                            even.setSuccess(true);
                            mEventHandler.post(even);
                        }
                    }

                    @Override
                    public void getDataFailed(String errmsg, String flag) {
                        if(canCache){
                            // The cached copy is posted as a success. Because this branch runs
                            // only when canCache is true, the event's cache flag is always true
                            // here.
                            ChannelInfoResDTO channelInfoResDTO = QGPGoodsChannelDataCache.getChannelDataCache(context,channelId);
                            if(channelInfoResDTO != null){
                                mModel.setChannelInfoResDTO(channelInfoResDTO);
                                postSuccessEvent(canCache);
                            }else{
                                // Without a cache entry, the model's channel info is cleared
                                // before posting failure, so subscribers see no stale data.
                                ChannelInfoEven even = new ChannelInfoEven();
                                mModel.setChannelInfoResDTO(null);
                                even.setTag(mModel);
                                even.setSuccess(false);
                                mEventHandler.post(even);
                            }
                        }else{
                            ChannelInfoEven even = new ChannelInfoEven();
                            mModel.setChannelInfoResDTO(null);
                            even.setTag(mModel);
                            even.setSuccess(false);
                            mEventHandler.post(even);
                        }
                    }
                }, HttpUtils.getChannelInfoURL(channelId)+ GsonUtil.jsonToString(parm),
                "获取频道信息失败", ChannelInfoResDTO.class,
                false, true, false) {

            @Override
            public ChannelInfoReqDTO initReqDto() {
                return mModel.getGoodsSortReqAppId();
            }
        };

        addTask(goodsTasknew);
    }

    public void getShoppongCartRecommendItems(boolean isUseDb,final ActionModeEnum mode,
                                              final String channelId, final String channeName, final int pageNum) {
        // pageNum and channeName go into both the URL and the request DTO through
        // getShopGoodsReqInfo, and mode decides how the items are merged.
        JHBaseTask goodsTasknew = new BaseNetTask<ChannelRecommendReqDTO, ChannelRecommendResDTO>(
                AppSystem.getInstance().getContext(),
                new IGetDataCallBack<ChannelRecommendResDTO>() {
                    @Override
                    public void getDataSuccess(ChannelRecommendResDTO result,
                                               String flag) {
                        // Only the first page is cached, so a fallback restores the start of the
                        // list.
                        if(canCache && pageNum == 1){
                            QGPGoodsChannelDataCache.saveRecommendCache(context,result,channelId);
                        }
                        dealSuccessDataByNet(result,mode);
                    }

                    @Override
                    public void getDataFailed(String errmsg, String flag) {
                        // UP_LOAD skips the cache: the fallback replaces the whole list with the
                        // cached first page, which would discard the pages already loaded.
                        if(!canCache || mode.equals(ActionModeEnum.UP_LOAD)){
                            dealFailedDataByNet(errmsg,mode);
                        }else{
                            ChannelRecommendResDTO channelRecommendResDTO = QGPGoodsChannelDataCache.getRecommendDataCache(context,channelId);
                            if(channelRecommendResDTO != null){
                                // The cached items replace the list and are posted as success
                                // under the original mode.
                                mModel.setRecommendData(channelRecommendResDTO.getItems());
                                postSuccessEvent(mode);
                            }else{
                                dealFailedDataByNet(errmsg,mode);
                            }
                        }

                    }
                }, HttpUtils.getChannelRecommendURL(channelId)+ GsonUtil.jsonToString(GsonUtil.format(mModel.getShopGoodsReqInfo(pageNum,channeName))),
                "获取易捷热卖信息失败", ChannelRecommendResDTO.class,
                false, true, false) {

            @Override
            public ChannelRecommendReqDTO initReqDto() {
                return mModel.getShopGoodsReqInfo(pageNum,channeName);
            }
        };

        addTask(goodsTasknew);
    }
    /**
     * 处理联网获取后的数据
     * @param result
     */
    private void dealSuccessDataByNet(ChannelRecommendResDTO result, ActionModeEnum mode) {
        // INIT_LOAD and RE_LOAD replace the list and UP_LOAD appends to it. Other modes change
        // nothing but still post success.
        List<ChannelRecommendResDTO.ItemsBean> items = result.getItems();
        if (!DataUtils.isListEmpty(items)) {
            if(mode.equals(ActionModeEnum.INIT_LOAD) || mode.equals(ActionModeEnum.RE_LOAD)){
                mModel.setRecommendData(items);
            }else if(mode.equals(ActionModeEnum.UP_LOAD)){
                mModel.addRecommendData(items);
            }
            postSuccessEvent(mode);
        } else {
            // An empty further page still counts as success, with the model's load-more value set
            // to null. An empty first load posts failure with the message "暂无数据" (no data).
            if(mode.equals(ActionModeEnum.UP_LOAD)){
                mModel.setLoadMore(null);
                postSuccessEvent(mode);
            }else{
                postFailedEvent("暂无数据",mode);
            }
        }
    }

    /**
     * 获取数据失败的处理
     * @param errmsg
     */
    private void dealFailedDataByNet(String errmsg, ActionModeEnum mode) {
        // Pull-up failures also reset the load-more value before the failure event is posted.
        if(mode.equals(ActionModeEnum.UP_LOAD)) {
            mModel.setLoadMore(null);
        }
        postFailedEvent(errmsg,mode);

    }
    /**
     * 发送失败事件
     */
    private void postFailedEvent(String errmsg, ActionModeEnum mode) {
        // The failure event carries the mode, so subscribers can tell a failed refresh from a
        // failed pull-up.
        ShoppingCartRecommendEvent event = new ShoppingCartRecommendEvent();
        event.setTag(mModel);
        event.setSuccess(false);
        event.setMode(mode);
        event.setErrorMsg(errmsg);
        mEventHandler.post(event);
    }
    /**
     * 发送通知成功事件
     */
    private void postSuccessEvent(boolean cache) {
        // The boolean overload posts a channel-info event, while the ActionModeEnum overload below
        // posts a recommendation event. The argument type decides which one a call reaches.
        ChannelInfoEven even = new ChannelInfoEven();
        even.setTag(mModel);
        even.setSuccess(true);
        even.setCache(cache);
        mEventHandler.post(even);
    }

    /**
     * 发送成功事件
     */
    private void postSuccessEvent(ActionModeEnum mode) {
        ShoppingCartRecommendEvent event = new ShoppingCartRecommendEvent();
        event.setTag(mModel);
        event.setMode(mode);
        event.setSuccess(true);
        mEventHandler.post(event);
    }
}
