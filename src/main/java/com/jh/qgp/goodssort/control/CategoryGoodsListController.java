/*
 * Loads a paged goods list for one category or brand, along with its filter options and a list of
 * app names. Each load runs as a network task whose callback stores the result in
 * CategoryGoodsListModel and posts an event through mEventHandler. Every list action (initial
 * load, pull up or down, sorts, filter) goes through getDataInfo, tagged with an ActionModeEnum
 * that the model uses to build the request. initIntentData fills the category and brand ids that
 * getDataInfo and getFilterDatas read to choose their URL path.
 */
package com.jh.qgp.goodssort.control;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AppSystem;
import com.jh.framework.base.BaseNetTask;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.base.BaseQGPFragmentController;
import com.jh.qgp.callback.ICommonAction;
import com.jh.qgp.callback.ICommonCallback;
import com.jh.qgp.callback.IOrderByGoodsListAction;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.event.RefreshDataEvent;
import com.jh.qgp.goods.dto.category.AppNameResDTO;
import com.jh.qgp.goodssort.dto.AppNameReqDTO;
import com.jh.qgp.goodssort.dto.CategoryGoodsReqMainDTO;
import com.jh.qgp.goodssort.dto.CategoryListResultCDTO;
import com.jh.qgp.goodssort.dto.SortListFilter.QGPCommodityFilterDto;
import com.jh.qgp.goodssort.dto.SortListFilter.QGPGetFilterDataEvent;
import com.jh.qgp.goodssort.event.GetAppNameEvent;
import com.jh.qgp.goodssort.model.CategoryGoodsListModel;
import com.jh.qgp.goodssort.task.GetAppNameDataTask;
import com.jh.qgp.goodssort.util.GoodsSortInterface;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.HttpUtils;

import java.util.List;

public class CategoryGoodsListController extends
        BaseQGPFragmentController<CategoryGoodsListModel> implements
        IOrderByGoodsListAction,ICommonAction {
    /**
     * Passed to GetAppNameDataTask in getAppName; the list and filter tasks use the application
     * context instead.
     */
    public Context context;
    /**
     * A single instance is reused for every list response, so each callback sets success, message
     * and tag again before posting it.
     */
    private RefreshDataEvent refreshDataEvent;
    /**
     * Also reused across getAppName calls instead of being created per request.
     */
    private GetAppNameEvent appNameEvent;

    public CategoryGoodsListController(Context context) {
        super(context);
        this.context = context;
        refreshDataEvent = new RefreshDataEvent();
        appNameEvent = new GetAppNameEvent();
    }

    @Override
    public void getInitInfo() {
        // The same mode is passed to the model, which builds the request for it, and to
        // getDataInfo, whose callbacks record it so subscribers know which action the event
        // answers.
        getDataInfo(mModel.getCategoryGoodsReqInfo(ActionModeEnum.INIT_LOAD),
                ActionModeEnum.INIT_LOAD);
    }

    @Override
    public void getInfoUp(Object object) {
        // The argument is ignored here and in getInfoDown; the model derives the request from the
        // mode alone.
        getDataInfo(mModel.getCategoryGoodsReqInfo(ActionModeEnum.UP_LOAD),
                ActionModeEnum.UP_LOAD);
    }

    @Override
    public void getInfoDown(Object object) {
        getDataInfo(mModel.getCategoryGoodsReqInfo(ActionModeEnum.DOWN_LOAD),
                ActionModeEnum.DOWN_LOAD);
    }

    @Override
    public void salesSort() {
        getDataInfo(mModel.getCategoryGoodsReqInfo(ActionModeEnum.SALE_LOAD),
                ActionModeEnum.SALE_LOAD);
    }

    @Override
    public void priceSort() {
        // Ascending price uses ASC_LOAD, and priceDescSort below uses DESC_LOAD; priceDescSort is
        // not an interface method.
        getDataInfo(mModel.getCategoryGoodsReqInfo(ActionModeEnum.ASC_LOAD),
                ActionModeEnum.ASC_LOAD);
    }
    public void priceDescSort() {
        getDataInfo(mModel.getCategoryGoodsReqInfo(ActionModeEnum.DESC_LOAD),
                ActionModeEnum.DESC_LOAD);
    }

    @Override
    public void moreChooseSort() {
        getDataInfo(mModel.getCategoryGoodsReqInfo(ActionModeEnum.FILTER),
                ActionModeEnum.FILTER);
    }

    @Override
    public void NorSort(Object object) {
        getDataInfo(mModel.getCategoryGoodsReqInfo(ActionModeEnum.NOR_LOAD),
                ActionModeEnum.NOR_LOAD);
    }

    /**
     * Sends every filter, sort and paging field as a query string on a GET-style URL, so
     * initReqDto returns an empty body. For category id "12", the URL looks like base +
     * "api/v1/Categories/12/Commodities?shopIds=a,b&brandIds=&AppId=..." and ends with
     * "&Page=...&Limit=...".
     */
    private void getDataInfo(final CategoryGoodsReqMainDTO goodListReqDTO,
                             final ActionModeEnum mode) {
        String brandsUrl = HttpUtils.getUrlBaseYjBtp() + "api/v1/Brands/"
                + mModel.getCategroyPinPaiId() + "/Commodities";
        String categoriesUrl = HttpUtils.getUrlBaseYjBtp() + "api/v1/Categories/"
                + mModel.getCategroyId() + "/Commodities";

        // TextUtils.isEmpty treats both null and "" as empty, so the brand path is used whenever
        // no category id is set.
        String baseUrl  =TextUtils.isEmpty(mModel.getCategroyId())?brandsUrl:categoriesUrl;
        StringBuffer paramsBuffer = new StringBuffer();
        // Each value is appended in its string form, so a null object field appears as the text
        // "null".
        paramsBuffer.append(baseUrl)
                .append("?shopIds="+getParamsByLists(goodListReqDTO.getStoreIdList()))
                .append("&brandIds="+getParamsByLists(goodListReqDTO.getBrandIdList()))
                .append("&AppId="+goodListReqDTO.getAppId())
                .append("&MaxPrice="+goodListReqDTO.getMaxPrice())
                .append("&MinPrice="+goodListReqDTO.getMinPrice())
                .append("&MallAppType="+goodListReqDTO.getMallAppType())
                .append("&HasStock="+goodListReqDTO.isIsHasStock())
                .append("&CityCode="+goodListReqDTO.getAreaCode())
                .append("&SortingField="+goodListReqDTO.getFieldSort())
                .append("&SortingDirection="+goodListReqDTO.getOrder())
                .append("&Page="+goodListReqDTO.getPageIndex())
                .append("&Limit="+goodListReqDTO.getPageSize());
        JHBaseTask datatask = new BaseNetTask<String, CategoryListResultCDTO>(
                AppSystem.getInstance().getContext(),
                new IGetDataCallBack<CategoryListResultCDTO>() {

                    @Override
                    public void getDataSuccess(CategoryListResultCDTO result,
                                               String flag) {
                        // A non-empty page is stored. With 20 or more items the message becomes
                        // AUTO_DATA, and with fewer (for example 7) it is cleared. A null or empty
                        // result sets NO_DATA and keeps the model's previous goods list.
                        if (result != null && !DataUtils.isListEmpty(result.getComdtyList())) {
                            mModel.setInitLoadAppName(mode);
                            if (result.getComdtyList().size() >= 20) {
                                refreshDataEvent
                                        .setErrorMsg(RefreshDataEvent.AUTO_DATA);
                            } else {
                                refreshDataEvent
                                        .setErrorMsg(null);
                            }
                            mModel.setGoodListResDTOs(result.getComdtyList());
                        } else {
                            refreshDataEvent.setErrorMsg(RefreshDataEvent.NO_DATA);
                        }
                        // The mode, success flag and tag are set on both branches, because the
                        // reused event would otherwise carry values from the last response.
                        mModel.setMode(mode);
                        refreshDataEvent.setSuccess(true);
                        refreshDataEvent.setTag(mModel);
                        mEventHandler.post(refreshDataEvent);
                    }

                    @Override
                    public void getDataFailed(String errmsg, String flag) {
                        // On failure the model keeps its previous list, and the server or task
                        // message becomes the event's error text.
                        mModel.setMode(mode);
                        refreshDataEvent.setSuccess(false);
                        refreshDataEvent.setErrorMsg(errmsg);
                        refreshDataEvent.setTag(mModel);
                        mEventHandler.post(refreshDataEvent);
                    }

                }, paramsBuffer.toString(),
                "获取分类商品列表失败", CategoryListResultCDTO.class,
                false, true, false) {

            @Override
            public String initReqDto() {
                return "";
            }
        };
        addTask(datatask);
    }

    /**
     * 从当前集合中获取以“,”分割的字符串
     * @param datas
     * @return
     */
    private String getParamsByLists(List<String > datas){
        StringBuffer buffer = new StringBuffer();
        if(DataUtils.isListEmpty(datas)){
            return "";
        }else{
           for(String data:datas){
               buffer.append(data).append(",");
           }
            // The buffer always ends with a comma here. For "a,b," the length is 4, and
            // delete(3,4) removes the last character.
            int length = buffer.toString().length();
            return buffer.delete(length-1,length).toString();
        }
    }

    /**
     * 获取商品过滤条件
     */
    public void getFilterDatas() {
        // A fresh event per call, unlike the reused list event.
        final QGPGetFilterDataEvent mEvent = new QGPGetFilterDataEvent();
        // Uses the same category-or-brand choice as getDataInfo, for example "Categories/12" or
        // "Brands/7".
        String categoryPath = TextUtils.isEmpty(mModel.getCategroyId())?"Brands/"+mModel.getCategroyPinPaiId():"Categories/"+mModel.getCategroyId();
        String appId = AppSystem.getInstance().getAppId();
        String errMsg = "获取过滤条件失败！";
        // Example: base + "api/v1/Categories/12/Commodities/Filter?appId=" + the current app id.
        String url = HttpUtils.getUrlBaseYjBtp() + "api/v1/"+categoryPath+"/Commodities/Filter?appId="+appId;
        JHBaseTask datatask = new BaseNetTask<String,QGPCommodityFilterDto>(
                AppSystem.getInstance().getContext(),
                new IGetDataCallBack<QGPCommodityFilterDto>() {

                    @Override
                    public void getDataSuccess(QGPCommodityFilterDto result,
                                               String flag) {
                            // The result is stored even when it is null, and success reflects only
                            // whether it was non-null.
                            mModel.setCategoryListResult(result);
                            mEvent.setSuccess(result != null);
                            mEvent.setModuleTag(mModel);
                            mEventHandler.post(mEvent);
                    }

                    @Override
                    public void getDataFailed(String errmsg, String flag) {

                        mEvent.setSuccess(false);
                        mEvent.setModuleTag(mModel);
                        mEvent.setMsg(errmsg);
                        mEventHandler.post(mEvent);
                    }

                }, url ,errMsg,
                QGPCommodityFilterDto.class,
                false, true, false) {

            @Override
            public String initReqDto() {
                return "";
            }
        };
        addTask(datatask);
    }
    /**
     * 获取传递过来的属性
     */
    public void initIntentData(Activity activity) {
        // All three values come from the activity through GoodsSortInterface and must be set
        // before any load, since the URLs depend on the ids.
        mModel.setCategroyName(GoodsSortInterface.getCategoryName(activity));

        mModel.setCategroyId(GoodsSortInterface.getCategoryId(activity));

        mModel.setCategroyPinPaiId(GoodsSortInterface.getCategoryPinPaiId(activity));
    }

    /**
     * 获取平台名
     */
    public void getAppName() {
        // A non-empty response is stored and posted as success. An empty or null list also posts
        // success, but with DATA_NULL, and stores nothing.
        JHBaseTask task = new GetAppNameDataTask(
                context, new ICommonCallback<AppNameResDTO, String>() {

            @Override
            public void success(List<AppNameResDTO> message, String result) {
                if (message != null && message.size() > 0) {
                    appNameEvent.setSuccess(true);
                    appNameEvent.setErrorMsg(null);
                    mModel.setAppNameResDTOs(message);
                    appNameEvent.setTag(mModel);
                    mEventHandler.post(appNameEvent);
                } else {
                    appNameEvent.setSuccess(true);
                    appNameEvent.setErrorMsg(GetAppNameEvent.DATA_NULL);
                    mEventHandler.post(appNameEvent);
                }
            }

            @Override
            public void failed(String message) {
                appNameEvent.setSuccess(false);
                appNameEvent.setErrorMsg(message);
                appNameEvent.setTag(mModel);
                mEventHandler.post(appNameEvent);
            }
        }) {
            @Override
            public AppNameReqDTO initReqDto() {
                // The request DTO is built by the model only when the task asks for it.
                return mModel.getAppNameInfo();
            }
        };
        addTask(task);
    }

    /**
     * 排序
     *
     */
    public void salesCardRateASCSort() {
        // Card-rate sorts follow the same getDataInfo path, with CARDRATE_ASC here and
        // CARDRATE_DESC below.
        getDataInfo(mModel.getCategoryGoodsReqInfo(ActionModeEnum.CARDRATE_ASC),
                ActionModeEnum.CARDRATE_ASC);
    }
    /**
     * 排序
     *
     */
    public void salesCardRateDESCSort() {
        getDataInfo(mModel.getCategoryGoodsReqInfo(ActionModeEnum.CARDRATE_DESC),
                ActionModeEnum.CARDRATE_DESC);
    }
}
