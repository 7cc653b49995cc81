/*
 * Loads paged goods lists for the categories shown in a drawer. Each category has a view DTO in
 * the drawer model holding its page index, whether more pages may follow, and a loading state.
 * getGoodsList picks first load, refresh or load-more, and each path builds a request from the
 * view DTO and runs GetCategoryDataTask. The task's callback routes to the success or failure
 * handler by category id and action mode. Those handlers settle the pending state and post a
 * GoodsDrawerSortEvent: 200 for goods, 201 for an empty page, 400 for failure.
 */
package com.jh.qgp.goodssort.control;

import android.content.Context;

import com.jh.common.app.application.AppSystem;
import com.jh.framework.base.IBaseModel;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goodssort.dto.BaseCategorySDTO;
import com.jh.qgp.goodssort.dto.CategoryGoodsReqMainDTO;
import com.jh.qgp.goodssort.dto.CategoryGoodsResDTO;
import com.jh.qgp.goodssort.dto.CategoryListResultCDTO;
import com.jh.qgp.goodssort.dto.SortGoodsDrawerRightViewDTO;
import com.jh.qgp.goodssort.event.GoodsDrawerSortEvent;
import com.jh.qgp.goodssort.model.GoodsSortDrawerModel;
import com.jh.qgp.goodssort.model.GoodsSortDrawerModel.DrawerGoodsListStatus;
import com.jh.qgp.goodssort.task.GetCategoryDataTask;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.HttpUtils;

import java.util.List;

/**
 * Keeps one SortGoodsDrawerRightViewDTO per category id in drawerModel. Its sortIdState goes 1 on
 * first load, then 2, 3 or 4 after a non-empty, empty or failed result. It goes 5, 6 or 7 when
 * refreshing from 2 (or 8), 3 or 4, and 8 while loading more.
 */
public class GoodsSortDrawerController extends GoodsSortBaseController {


    /**
     * These are the values getGoodsList accepts as loadMode; any other value makes it do nothing.
     */
    public static class LoadMode {
        public static int load_cache = 1;
        public static int load_fresh = 2;
        public static int load_more = 3;
    }

    /**
     * The model given to setmIBaseModel, cast to its drawer type; it is null until that call, so
     * setmIBaseModel must run before getGoodsList.
     */
    private GoodsSortDrawerModel drawerModel;

    public GoodsSortDrawerController(Context context) {
        super(context);
    }

    @Override
    public void setmIBaseModel(IBaseModel mIBaseModel) {
        super.setmIBaseModel(mIBaseModel);
        // The cast throws ClassCastException if a model of any other type is passed in.
        drawerModel = (GoodsSortDrawerModel) mIBaseModel;
    }

    /**
     * 获取商品列表
     *
     * @param categorydto
     * @param loadMode
     */
    public void getGoodsList(BaseCategorySDTO categorydto, int loadMode) {
        // viewDTO is null for a category that has never been loaded; only the cache path handles
        // that case, and refresh or load-more on such a category does nothing.
        SortGoodsDrawerRightViewDTO viewDTO = drawerModel.getSortInfoById(categorydto.getId());
        if (loadMode == LoadMode.load_cache) {
            getCacheData(categorydto, viewDTO);
        } else if (loadMode == LoadMode.load_fresh) {
            getFreshData(viewDTO);
        } else if (loadMode == LoadMode.load_more) {
            getMoreData(viewDTO);
        }
    }

    /**
     * 获取缓存商品列表
     *
     * @param categorydto
     * @param viewDTO
     */
    private void getCacheData(BaseCategorySDTO categorydto, SortGoodsDrawerRightViewDTO viewDTO) {
        // A first load runs once per category: when a view DTO already exists, whatever its state,
        // the call returns without a request, so later visits reuse the stored list.
        if (viewDTO == null) {
            SortGoodsDrawerRightViewDTO newViewDTO = new SortGoodsDrawerRightViewDTO();
            newViewDTO.setSortId(categorydto.getId());
            newViewDTO.setSortIdState(DrawerGoodsListStatus.init_loading);
            newViewDTO.setPageIndex(1);
            // The DTO is stored before the request starts, so the reply handlers can find it by id
            // and see init_loading.
            drawerModel.setSortInfo(categorydto.getId(), newViewDTO);
            getNetDataInfo(getCategoryGoodsReqInfo(newViewDTO), ActionModeEnum.INIT_LOAD);
        }
    }

    /**
     * 刷新列表
     *
     * @param viewDTO
     */
    private void getFreshData(SortGoodsDrawerRightViewDTO viewDTO) {
        // Refresh restarts at page 1 and maps 2/3/4 to 5/6/7, so the reply can tell which state it
        // came from. A pending load-more (8) counts as 2, so its late reply is dropped.
        if (viewDTO != null) {
            // Load-more is switched back on here, and the success handler sets it again from the
            // size of the returned page.
            viewDTO.setPageIndex(1);
            viewDTO.setLoadMore(true);
            int state = viewDTO.getSortIdState();
            if (state == DrawerGoodsListStatus.hasdata_done || state == DrawerGoodsListStatus.hasdata_downmore) {
                viewDTO.setSortIdState(DrawerGoodsListStatus.hasdata_upfresh);
            } else if (state == DrawerGoodsListStatus.nodata_done) {
                viewDTO.setSortIdState(DrawerGoodsListStatus.nodata_upfresh);
            } else if (state == DrawerGoodsListStatus.nonetwork_done) {
                viewDTO.setSortIdState(DrawerGoodsListStatus.nonetwork_upfresh);
            }
            // The refresh is sent as INIT_LOAD like a first load, so a success replaces the stored
            // list instead of appending to it. A state outside the mapped ones, such as
            // init_loading, is left as is, and the reply is handled as for that state.
            getNetDataInfo(getCategoryGoodsReqInfo(viewDTO), ActionModeEnum.INIT_LOAD);
        }
    }


    private void getMoreData(SortGoodsDrawerRightViewDTO viewDTO) {
        if (viewDTO != null) {
            // The page index moves forward before the request, for example from 1 to 2, and the
            // failure handler steps it back so that a retry asks for the same page.
            viewDTO.setPageIndex(viewDTO.getPageIndex() + 1);
            viewDTO.setSortIdState(DrawerGoodsListStatus.hasdata_downmore);
            // UP_LOAD makes the success handler append to the existing list instead of replacing
            // it.
            getNetDataInfo(getCategoryGoodsReqInfo(viewDTO), ActionModeEnum.UP_LOAD);
        }
    }

    /**
     * 根据分类id 获取坚强数据
     *
     * @param actionModeEnum 加载类型
     */
    private void getNetDataInfo(final CategoryGoodsReqMainDTO goodListReqDTO, final ActionModeEnum actionModeEnum) {
        // The request DTO and action mode are captured so that the reply can be matched back to
        // its category and to the kind of load.
        GetCategoryDataTask getCategoryDataTask = new GetCategoryDataTask(AppSystem.getInstance().getContext(), new IGetDataCallBack<CategoryListResultCDTO>() {
            @Override
            public void getDataSuccess(CategoryListResultCDTO result, String flag) {
                // A null body is handled as a failure, using the same fixed message that is passed
                // to the task.
                if (result != null) {
                    getGoodsListSuccess(goodListReqDTO.getCategoryId(), result.getComdtyList(), actionModeEnum);
                } else {
                    getGoodsListFailed(goodListReqDTO.getCategoryId(), "\u83b7\u53d6\u5206\u7c7b\u5546\u54c1\u5217\u8868\u5931\u8d25old", actionModeEnum);
                }
            }

            @Override
            public void getDataFailed(String errmsg, String flag) {
                getGoodsListFailed(goodListReqDTO.getCategoryId(), errmsg, actionModeEnum);
            }
        }, HttpUtils.getCategorytUrl(), "\u83b7\u53d6\u5206\u7c7b\u5546\u54c1\u5217\u8868\u5931\u8d25old", CategoryListResultCDTO.class, false, null, goodListReqDTO);
        addTask(getCategoryDataTask);
    }

    /**
     * 获取数据 失败请求
     *
     * @param actionModeEnum
     */
    private void getGoodsListFailed(String sortId, String errmsg, ActionModeEnum actionModeEnum) {
        // The view DTO is looked up again by id instead of being captured, so the reply acts on
        // its current state. A reply whose mode and state match no branch changes nothing and
        // posts no event.
        SortGoodsDrawerRightViewDTO viewDTO = drawerModel.getSortInfoById(sortId);
        if (viewDTO != null) {
            int state = viewDTO.getSortIdState();
            if (ActionModeEnum.INIT_LOAD.equals(actionModeEnum)) {
                if (state == DrawerGoodsListStatus.init_loading) {
                    // A failed first load, or a failed refresh of an empty or failed list, ends in
                    // nonetwork_done. A failed refresh over existing data keeps that data and goes
                    // back to hasdata_done.
                    viewDTO.setSortIdState(DrawerGoodsListStatus.nonetwork_done);
                    postEvent(createEvent(sortId, 400));
                } else if (state == DrawerGoodsListStatus.hasdata_upfresh) {
                    viewDTO.setSortIdState(DrawerGoodsListStatus.hasdata_done);
                    postEvent(createEvent(sortId, 400));
                } else if (state == DrawerGoodsListStatus.nodata_upfresh) {
                    viewDTO.setSortIdState(DrawerGoodsListStatus.nonetwork_done);
                    postEvent(createEvent(sortId, 400));
                } else if (state == DrawerGoodsListStatus.nonetwork_upfresh) {
                    viewDTO.setSortIdState(DrawerGoodsListStatus.nonetwork_done);
                    postEvent(createEvent(sortId, 400));
                }
            } else if (ActionModeEnum.UP_LOAD.equals(actionModeEnum)) {
                if (state == DrawerGoodsListStatus.hasdata_downmore) {
                    viewDTO.setSortIdState(DrawerGoodsListStatus.hasdata_done);
                    // This undoes the increment from getMoreData without going below 1: page 3
                    // becomes 2, and page 1 stays 1.
                    viewDTO.setPageIndex(viewDTO.getPageIndex() > 1 ? viewDTO.getPageIndex() - 1 : 1);
                    postEvent(createEvent(sortId, 400));
                }
            }
        }
    }


    /**
     * 获取数据 成功请求
     *
     * @param comdtyList
     * @param actionModeEnum
     */
    private void getGoodsListSuccess(String sortId, List<CategoryGoodsResDTO> comdtyList, ActionModeEnum actionModeEnum) {
        SortGoodsDrawerRightViewDTO viewDTO = drawerModel.getSortInfoById(sortId);

        if (viewDTO != null) {
            int state = viewDTO.getSortIdState();
            // When DataUtils reports the list empty, code 201 is posted and the stored goods list
            // is left untouched.
            if (DataUtils.isListEmpty(comdtyList)) {
                if (ActionModeEnum.INIT_LOAD.equals(actionModeEnum)) {
                    if (state == DrawerGoodsListStatus.init_loading) {
                        viewDTO.setSortIdState(DrawerGoodsListStatus.nodata_done);
                        postEvent(createEvent(sortId, 201));
                    } else if (state == DrawerGoodsListStatus.hasdata_upfresh) {
                        //刷新 若为空则保持原来的状态
                        viewDTO.setSortIdState(DrawerGoodsListStatus.hasdata_done);
                        postEvent(createEvent(sortId, 201));
                    } else if (state == DrawerGoodsListStatus.nodata_upfresh) {
                        viewDTO.setSortIdState(DrawerGoodsListStatus.nodata_done);
                        postEvent(createEvent(sortId, 201));
                    } else if (state == DrawerGoodsListStatus.nonetwork_upfresh) {
                        // A refresh that succeeds but returns nothing turns an earlier no-network
                        // state into nodata_done.
                        viewDTO.setSortIdState(DrawerGoodsListStatus.nodata_done);
                        postEvent(createEvent(sortId, 201));
                    }
                } else if (ActionModeEnum.UP_LOAD.equals(actionModeEnum)) {
                    if (state == DrawerGoodsListStatus.hasdata_downmore) {
                        viewDTO.setSortIdState(DrawerGoodsListStatus.hasdata_done);
                        // An empty extra page means the end has been reached, so load-more is
                        // switched off.
                        viewDTO.setLoadMore(false);
                        postEvent(createEvent(sortId, 201));
                    }
                }
            } else {
                // 20 matches the page size in getCategoryGoodsReqInfo: a full page of 20 leaves
                // load-more on, while 19 or fewer marks the last page.
                if (comdtyList.size() < 20) {
                    viewDTO.setLoadMore(false);
                } else {
                    viewDTO.setLoadMore(true);
                }
                // Every pending first-load or refresh state ends in hasdata_done, with the stored
                // list replaced by this page.
                if (ActionModeEnum.INIT_LOAD.equals(actionModeEnum)) {
                    if (state == DrawerGoodsListStatus.init_loading) {
                        viewDTO.setSortIdState(DrawerGoodsListStatus.hasdata_done);
                        viewDTO.setGoodsList(comdtyList);
                        postEvent(createEvent(sortId, 200));
                    } else if (state == DrawerGoodsListStatus.hasdata_upfresh) {
                        viewDTO.setSortIdState(DrawerGoodsListStatus.hasdata_done);
                        viewDTO.setGoodsList(comdtyList);
                        postEvent(createEvent(sortId, 200));
                    } else if (state == DrawerGoodsListStatus.nodata_upfresh) {
                        viewDTO.setSortIdState(DrawerGoodsListStatus.hasdata_done);
                        viewDTO.setGoodsList(comdtyList);
                        postEvent(createEvent(sortId, 200));
                    } else if (state == DrawerGoodsListStatus.nonetwork_upfresh) {
                        viewDTO.setSortIdState(DrawerGoodsListStatus.hasdata_done);
                        viewDTO.setGoodsList(comdtyList);
                        postEvent(createEvent(sortId, 200));
                    }
                } else if (ActionModeEnum.UP_LOAD.equals(actionModeEnum)) {
                    if (state == DrawerGoodsListStatus.hasdata_downmore) {
                        viewDTO.setSortIdState(DrawerGoodsListStatus.hasdata_done);
                        // Appends to the list already held by the view DTO, changing it in place.
                        viewDTO.getGoodsList().addAll(comdtyList);
                        postEvent(createEvent(sortId, 200));
                    }
                }
            }
        }
    }

    private void postEvent(GoodsDrawerSortEvent goodsDrawerSortEvent) {
        mEventHandler.post(goodsDrawerSortEvent);
    }

    /**
     * The tag carries the base model, not the per-category DTO, so listeners must use sortId to
     * find the category.
     */
    private GoodsDrawerSortEvent createEvent(String sortId, int types) {
        GoodsDrawerSortEvent event = new GoodsDrawerSortEvent(sortId, types);
        event.setTag(mModel);
        return event;
    }

    /**
     * 设置 数据请求的参数 分类id 等等
     *
     * @param newViewDTO
     * @return
     */
    private CategoryGoodsReqMainDTO getCategoryGoodsReqInfo(SortGoodsDrawerRightViewDTO newViewDTO) {
        // Builds the request for one page of one category from the view DTO's id and page index.
        CategoryGoodsReqMainDTO param = new CategoryGoodsReqMainDTO();

        param.setPageSize(20);
        // The model's home shop id is used when it is set; otherwise the application's id is used.
        param.setAppId(mModel.getHomeShopId() == null ? AppSystem.getInstance().getAppId() : mModel.getHomeShopId());
        param.setCategoryId(newViewDTO.getSortId());
        param.setAreaCode(CoreApi.getInstance().getCityCode());
        // Sort field, price bounds and order state are sent as the same constants on every
        // request.
        param.setFieldSort(0);
        param.setMaxPrice(0.0);
        param.setMinPrice(0.0);
        param.setOrderState("1");
        // Callers set the page index on the view DTO before building the request, because it is
        // read from there.
        param.setPageIndex(newViewDTO.getPageIndex());
        param.setByAppId("00000000-0000-0000-0000-000000000000");

        return param;
    }
}
