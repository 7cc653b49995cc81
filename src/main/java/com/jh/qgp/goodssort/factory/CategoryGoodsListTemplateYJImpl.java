/*
 * Connects a category goods list to a generic list template. getData turns each template action
 * into a controller call, and results come back on the main thread as RefreshDataEvent or
 * QGPGetFilterDataEvent. Those events update goodListResDTOs and pass show calls on to the
 * template given through setTemplate. Row binding reads goodListResDTOs by position and attaches
 * one click listener that opens goods detail through a component lookup. Filter state lives in the
 * model: getData copies it in for the filter action, and getBusniessDTO copies it back out.
 */
package com.jh.qgp.goodssort.factory;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.jh.app.util.BaseToastV;
import com.jh.common.image.ImageLoader;
import com.jh.component.getImpl.ImplerControl;
import com.jh.goodslisttemplate.constants.TemplateConstants;
import com.jh.goodslisttemplate.dto.GoodsTagDTO;
import com.jh.goodslisttemplate.dto.TemplateBusinessDTO;
import com.jh.goodslisttemplate.dto.TemplateReqDTO;
import com.jh.goodslisttemplate.interfaces.IFilterInfoBindlistener;
import com.jh.goodslisttemplate.interfaces.IShopInfoBindlistener;
import com.jh.goodslisttemplate.interfaces.ITemplateAction;
import com.jh.goodslisttemplate.interfaces.ITemplateDataBindlistener;
import com.jh.goodslisttemplate.interfaces.ITemplateImplInit;
import com.jh.goodslisttemplate.viewhodler.CommonListViewHodler;
import com.jh.goodslisttemplate.viewhodler.ShopNameViewHodler;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.event.RefreshDataEvent;
import com.jh.qgp.goodsinterface.constants.GoodsContants;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.goodsinterface.interfaces.IGoodsShowInterface;
import com.jh.qgp.goodssort.control.CategoryGoodsListController;
import com.jh.qgp.goodssort.dto.CategoryGoodsResDTO;
import com.jh.qgp.goodssort.dto.SortListFilter.QGPCommodityFilterItemDto;
import com.jh.qgp.goodssort.dto.SortListFilter.QGPGetFilterDataEvent;
import com.jh.qgp.goodssort.model.CategoryGoodsListModel;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.NumberUtils;
import com.jh.qgp.utils.YJViewUtils;
import com.jinher.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类商品列表
 *
 */
public class CategoryGoodsListTemplateYJImpl  implements ITemplateAction,
        ITemplateImplInit {
    /**
     * Rows currently shown. It is protected so the cart subclass reads the same list.
     * showViewLoadSuccess appends to it or replaces it, and the data-bind listener, row binding
     * and the click listener all index into it by position.
     */
    protected List<CategoryGoodsResDTO> goodListResDTOs = new ArrayList<CategoryGoodsResDTO>();
    private CategoryGoodsListController controller;
    private CategoryGoodsListModel model;
    /**
     * A single listener serves every row, because it finds the row from the clicked view's tag
     * rather than from its own state.
     */
    private View.OnClickListener clickListener = new CommonOnClickListener();
    /**
     * The host template, set by setTemplate. The three show methods call it with no null check, so
     * setTemplate must run before any event reaches this object.
     */
    private ITemplateAction templateAction;
    private Context mContext;

    public CategoryGoodsListTemplateYJImpl(CategoryGoodsListController controller,
                                         CategoryGoodsListModel model) {
        this.controller = controller;
        this.model = model;
        // The context is taken from the controller once. It is used for string resources, image
        // loading, toasts and opening goods detail.
        this.mContext = controller.context;
    }

    @Override
    public void showWebFailed() {
        templateAction.showWebFailed();
    }

    @Override
    public void showNoDataView(String title) {
        templateAction.showNoDataView(title);
    }

    @Override
    public void showView(boolean isAutoLoadMore, boolean isSuccess, String errerMsg) {
        templateAction.showView(isAutoLoadMore, isSuccess, errerMsg);
    }

    @Override
    public ITemplateDataBindlistener getTemplateDataBind() {
        return new ITemplateDataBindlistener() {
            @Override
            public int getDataCount() {
                // A null or empty list counts as 0 rows.
                return (goodListResDTOs != null && goodListResDTOs.size() > 0) ? goodListResDTOs.size() : 0;
            }

            @Override
            public Object getItem(int position) {
                // A position past the end returns null instead of throwing; for example, with 3
                // rows, position 3 gives null. Negative positions are not checked here.
                return (goodListResDTOs != null
                        && goodListResDTOs.size() > 0 && position <= (goodListResDTOs.size() - 1)) ? goodListResDTOs
                        .get(position) : null;
            }
        };
    }

    public void onEventMainThread(RefreshDataEvent event) {
        // Events whose tag is not this exact model belong to another list and are dropped, so
        // several lists can share the event stream.
        if (event.getTag() == null || event.getTag().equals(model) == false) {
            return;
        }

        if (event.isSuccess()) {
            // NO_DATA while paging up only ends loading and keeps the rows already shown. In any
            // other mode it replaces the list with the empty view.
            if (event.getErrorMsg() != null && event.getErrorMsg().equals(RefreshDataEvent.NO_DATA)) {
                if (ActionModeEnum.UP_LOAD.equals(model.getMode())) {
                    showView(false, true, null);
                } else {
                    showNoDataView(mContext.getResources().getString(R.string.qgp_data_list_null));
                }
            } else {
                // The model's rows are merged before showView, so the template sees the new data
                // when it refreshes.
                showViewLoadSuccess(model.getGoodListResDTOs());

                // Only AUTO_DATA passes isAutoLoadMore as true to the template; any other message,
                // including null, passes false.
                if (event.getErrorMsg() != null && event.getErrorMsg().equals(RefreshDataEvent.AUTO_DATA)) {
                    showView(true, true, null);
                } else {
                    showView(false, true, null);
                }
            }
        } else {
            showViewLoadFailed(event.getErrorMsg());
        }
    }

    /**
     * Paging up appends the model's page to the current rows. Pull-down and every other mode,
     * including the first load, replace the field with the model's list object itself rather than
     * a copy.
     */
    private void showViewLoadSuccess(List<CategoryGoodsResDTO> goodListResDTOs) {
        if (ActionModeEnum.UP_LOAD.equals(model.getMode())) {
            this.goodListResDTOs.addAll(goodListResDTOs);
        } else if (ActionModeEnum.DOWN_LOAD.equals(model.getMode())) {
            this.goodListResDTOs = goodListResDTOs;
        } else {// 初始化的时候
            this.goodListResDTOs = goodListResDTOs;
        }
    }

    private void showViewLoadFailed(String failedMsg) {

        // A failure on the first load or on a reload replaces the whole list with an error view.
        // In other modes the current rows stay and the failure is only reported through showView.
        if (ActionModeEnum.INIT_LOAD.equals(model.getMode())
                || ActionModeEnum.RE_LOAD.equals(model.getMode())) {
            // Only this exact message selects the network-failure view. Any other message,
            // including null or empty, shows the empty view plus a toast of that message.
            if (!TextUtils.isEmpty(failedMsg) && failedMsg.equals("无网络")) {
                showWebFailed();
            } else {
                showNoDataView(mContext.getResources().getString(R.string.qgp_data_list_null));
                BaseToastV.getInstance(mContext).showToastShort(failedMsg);
            }
        } else {
            if (ActionModeEnum.UP_LOAD.equals(model.getMode())) {
                // A failed page-up rolls back the model's page counter, so the failed page is not
                // counted as loaded.
                model.pageIndex--;
            }
            showView(false, false, failedMsg);
        }
    }

    /**
     * 筛选数据回调
     *
     * @param event
     */
    public void onEventMainThread(QGPGetFilterDataEvent event) {
        if (event.isSuccess()) {
            // On success the filter-data result only ends loading; the filter lists themselves are
            // read later through getFilterInfo.
            showView(false, true, "QGPGetFilterDataEvent");
        } else {
            showView(false, false, event.getMsg());
        }
    }

    @Override
    public void getData(Object parameter) {
        // The parameter must be a TemplateReqDTO, or the cast throws ClassCastException. Action
        // types are matched ignoring case, and an action that matches no branch does nothing.
        TemplateReqDTO reqDto = (TemplateReqDTO) parameter;
        if (TemplateConstants.ACTION_INIT_LOAD.equalsIgnoreCase(
                reqDto.getActionType())) {
            controller.getInitInfo();
        } else if (TemplateConstants.ACTION_DOWN_LOAD.equalsIgnoreCase(
                reqDto.getActionType())) {
            controller.getInfoDown(null);
        } else if (TemplateConstants.ACTION_UP_LOAD.equalsIgnoreCase(
                reqDto.getActionType())) {
            controller.getInfoUp(null);
        } else if (TemplateConstants.ACTION_ASC_LOAD.equalsIgnoreCase(
                reqDto.getActionType())) {
            controller.priceSort();
        } else if (TemplateConstants.ACTION_DESC_LOAD.equalsIgnoreCase(
                reqDto.getActionType())) {
            controller.priceDescSort();
        } else if (TemplateConstants.ACTION_NOR_LOAD.equalsIgnoreCase(
                reqDto.getActionType())) {
            controller.NorSort(null);
        } else if (TemplateConstants.ACTION_SALE_LOAD.equalsIgnoreCase(
                reqDto.getActionType())) {
            controller.salesSort();
        } else if (TemplateConstants.ACTION_CARDRATE_ASC_LOAD.equalsIgnoreCase(
                reqDto.getActionType())) {
            controller.salesCardRateASCSort();
        } else if (TemplateConstants.ACTION_CARDRATE_DESC_LOAD.equalsIgnoreCase(
                reqDto.getActionType())) {
            controller.salesCardRateDESCSort();
        } else if (TemplateConstants.ACTION_GET_FILTER_DATA.equalsIgnoreCase(
                reqDto.getActionType())) {
            controller.getFilterDatas();
        } else if (TemplateConstants.ACTION_FILTER.equalsIgnoreCase(
                reqDto.getActionType())) {
            // All filter fields are stored on the model before moreChooseSort runs, so the model
            // holds the new filter when that call executes. getBusniessDTO copies these same ten
            // fields back out.
            model.setAppid(reqDto.getAppId());
            model.setAppName(reqDto.getAppName());
            model.setMaxPrice(reqDto.getMaxPrice());
            model.setMinPrice(reqDto.getMinPrice());
            model.setOnlyInStock(reqDto.isOnlyInStock());
            model.setAppNamePosition(reqDto.getAppNamePosition());
            model.setMallShopType(reqDto.getMallAppType());
            model.setSelectedAppIds(reqDto.getSelectedAppIds());
            model.setSelectedBrandWallIds(reqDto.getSelectedBrandWallIds());
            model.setSelectedCategoryIds(reqDto.getSelectedCategoryIds());
            controller.moreChooseSort();
        }
    }

    /**
     *
     * 设置当前条目View的属性
     *
     * @param itemViewHodler
     * @param position
     */
    @Override
    public void getItemViewDataBind(Object itemViewHodler, int position) {
        // list.get throws on an out-of-range position here, unlike getItem in the data-bind
        // listener.
        CategoryGoodsResDTO itemViewHodlerData = goodListResDTOs.get(position);
        CommonListViewHodler viewHodler = (CommonListViewHodler) itemViewHodler;
         initData(itemViewHodlerData, viewHodler, position);
        viewHodler.view.setOnClickListener(clickListener);
    }

    @Override
    public void getItemViewDataBinded(Object itemViewHodler, int position) {
        // Does the same work as getItemViewDataBind, so a first bind and a rebind give identical
        // rows.
        CategoryGoodsResDTO itemViewHodlerData = goodListResDTOs.get(position);
        CommonListViewHodler viewHodler = (CommonListViewHodler) itemViewHodler;
         initData(itemViewHodlerData, viewHodler, position);
        viewHodler.view.setOnClickListener(clickListener);
    }


    private void initData(CategoryGoodsResDTO itemViewHodlerData, CommonListViewHodler viewHodler, int position) {
        // A null item leaves the holder's earlier content and position untouched. An empty name
        // likewise keeps whatever text the recycled holder showed before.
        if (itemViewHodlerData != null) {
            if (!TextUtils.isEmpty(itemViewHodlerData.getName())) {
                viewHodler.name.setText(itemViewHodlerData.getName());
            }

            ImageLoader.getInstance(mContext).load1(viewHodler.image,
                    itemViewHodlerData.getPic(),
                    R.drawable.qgp_back_def);
            // The single-column layout shows the simple tag list and uses the single-column price
            // sizing. Other layouts show the full tag list and the other sizing.
            if (viewHodler.isSingle) {

                YJViewUtils.showTagView(viewHodler.goodsTagsVP, itemViewHodlerData.getTagsSimple(), false, itemViewHodlerData.isHasStock());
                viewHodler.discountPrice.setText(NumberUtils.setTextSizeGoodsListSingleYiJie(itemViewHodlerData
                        .getRealPriceRemoveZero()));
            } else {
                YJViewUtils.showTagView(viewHodler.goodsTagsVP, itemViewHodlerData.getTags(), false, itemViewHodlerData.isHasStock());
                viewHodler.discountPrice.setText(NumberUtils.setTextSizeGoodsListNoSingleYiJie(itemViewHodlerData
                        .getRealPriceRemoveZero()));
            }
            // The original price is shown with the currency symbol and struck through. When it is
            // empty, INVISIBLE hides it but keeps its layout space, so the row does not shift.
            String price = itemViewHodlerData.getPriceRemoveZero();
            if (!TextUtils.isEmpty(price)) {
                viewHodler.price.setVisibility(View.VISIBLE);
                viewHodler.price.setText(NumberUtils.getMoneySymbol()
                        + price);
                // setFlags replaces every paint flag with just these two.
                viewHodler.price.getPaint().setFlags(
                        Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                viewHodler.price.setVisibility(View.INVISIBLE);
            }

            // The row's position is stored on the holder so the click listener can look up the
            // row's data.
            viewHodler.postion = position;
        }
    }

    /**
     * 店铺名称列表数据
     *
     * @return
     */
    @Override
    public ITemplateDataBindlistener getShopNameDataBind() {
        // Reads the model's shop list on every call, with no null or range check.
        return new ITemplateDataBindlistener() {
            @Override
            public Object getItem(int position) {
                return model.getAppInfoList().get(position);
            }

            @Override
            public int getDataCount() {
                return model.getAppInfoList().size();
            }
        };
    }

    @Override
    public void getShopNameDataBind(Object itemViewHodler, int position) {
        QGPCommodityFilterItemDto itemViewHodlerData = model.getAppInfoList().get(
                position);
        ShopNameViewHodler viewHodler = (ShopNameViewHodler) itemViewHodler;
        viewHodler.mShopName.setText(itemViewHodlerData.getName());
        // The row view's tag is the position, read back by whatever handles shop-name clicks.
        viewHodler.view.setTag(position);
    }

    @Override
    public void getShopNameDataBinded(Object itemViewHodler, int position) {
        QGPCommodityFilterItemDto itemViewHodlerData = model.getAppInfoList().get(
                position);
        ShopNameViewHodler viewHodler = (ShopNameViewHodler) itemViewHodler;
        viewHodler.mShopName.setText(itemViewHodlerData.getName());
        viewHodler.view.setTag(position);
    }

    @Override
    public void setTemplate(Object templateAction) {
        // The object must implement ITemplateAction, or the cast throws.
        this.templateAction = (ITemplateAction) templateAction;
    }

    /**
     * 获取店铺
     *
     * @return
     */
    @Override
    public IShopInfoBindlistener getShopInfo() {
        return new IShopInfoBindlistener() {
            @Override
            public String getAppName(int position) {
                return model.getAppInfoList().get(position).getName();
            }

            @Override
            public String getAppId(int position) {
                return model.getAppInfoList().get(position).getId();
            }
        };
    }


    private class CommonOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View vv) {
            // Expects the clicked view's tag to be its CommonListViewHodler. The row is then found
            // through the holder's postion, set in initData.
            CommonListViewHodler viewHodler = (CommonListViewHodler) vv
                    .getTag();
            CategoryGoodsResDTO itemViewHodlerData = goodListResDTOs
                    .get(viewHodler.postion);

            GoodsTransInfo goodsTransInfo = new GoodsTransInfo(null,
                    itemViewHodlerData.getId(), itemViewHodlerData.getName(), itemViewHodlerData.getAppId(), itemViewHodlerData.isIsActiveCrowdfunding());
            goodsTransInfo.setHomeShopAppId(model.getHomeShopId());
            // The goods-detail implementation is looked up by component name on each click. If
            // none is registered, the click only writes the log line.
            IGoodsShowInterface goodsShowInterface = ImplerControl.getInstance().getImpl(GoodsContants.QGPGOODSCOMPONENTNAME,
                    "IGoodsShowInterface", null);
            Log.i("CommonOnClickListener", "dianle");
            if (goodsShowInterface != null) {
                goodsShowInterface.gotoGoodsDetailActivity(mContext, goodsTransInfo);
            }
        }

    }

    @Override
    public TemplateBusinessDTO getBusniessDTO() {
        // Builds a fresh DTO from the model's current filter fields, the same fields the filter
        // action in getData writes.
        TemplateBusinessDTO dto = new TemplateBusinessDTO();
        dto.setAppId(model.getAppid());
        dto.setAppName(model.getAppName());
        dto.setMaxPrice(model.getMaxPrice());
        dto.setMinPrice(model.getMinPrice());
        dto.setOnlyInStock(model.isOnlyInStock());
        dto.setAppNamePosition(model.getAppNamePosition());
        dto.setMallAppType(model.getMallShopType());
        dto.setSelectedAppIds(model.getSelectedAppIds());
        dto.setSelectedBrandWallIds(model.getSelectedBrandWallIds());
        dto.setSelectedCategoryIds(model.getSelectedCategoryIds());
        return dto;
    }

    @Override
    public void clearSearchStatus(Object bundle) {

    }

    @Override
    public IFilterInfoBindlistener getFilterInfo() {
        return new IFilterInfoBindlistener() {
            @Override
            public List<GoodsTagDTO> getCategoryInfoList() {
                // Each converter returns null, not an empty list, when the model's list is empty
                // as DataUtils.isListEmpty judges it. Otherwise it maps each item's id and name
                // into a GoodsTagDTO, keeping the order.
                List<GoodsTagDTO> goodsTagDTOs = null;
                List<QGPCommodityFilterItemDto> goodsCategoryDTOs = model.getCateoryInfList();
                if (!DataUtils.isListEmpty(goodsCategoryDTOs)) {
                    goodsTagDTOs = new ArrayList<GoodsTagDTO>();
                    for (QGPCommodityFilterItemDto goodsCategoryDTO : goodsCategoryDTOs) {
                        GoodsTagDTO goodsTagDTO = new GoodsTagDTO();
                        goodsTagDTO.setId(goodsCategoryDTO.getId());
                        goodsTagDTO.setGoodsTag(goodsCategoryDTO.getName());
                        goodsTagDTOs.add(goodsTagDTO);
                    }
                }
                return goodsTagDTOs;
            }

            @Override
            public List<GoodsTagDTO> getBrandWallInfoList() {
                List<GoodsTagDTO> brandWallTagDTOs = null;
                List<QGPCommodityFilterItemDto> brandWallDTOs = model.getBrandWallInfoList();
                if (!DataUtils.isListEmpty(brandWallDTOs)) {
                    brandWallTagDTOs = new ArrayList<GoodsTagDTO>();
                    for (QGPCommodityFilterItemDto brandWallDTO : brandWallDTOs) {
                        GoodsTagDTO goodsTagDTO = new GoodsTagDTO();
                        goodsTagDTO.setId(brandWallDTO.getId());
                        goodsTagDTO.setGoodsTag(brandWallDTO.getName());
                        brandWallTagDTOs.add(goodsTagDTO);
                    }
                }
                return brandWallTagDTOs;
            }

            @Override
            public List<GoodsTagDTO> getAppInfoList() {
                List<GoodsTagDTO> shopTagDTOs = null;
                // The filter's shop list comes from getAppYJInfoList, while the shop-name list and
                // getShopInfo read getAppInfoList.
                List<QGPCommodityFilterItemDto> shopDTOs = model.getAppYJInfoList();
                if (!DataUtils.isListEmpty(shopDTOs)) {
                    shopTagDTOs = new ArrayList<GoodsTagDTO>();
                    for (QGPCommodityFilterItemDto shopDTO : shopDTOs) {
                        GoodsTagDTO goodsTagDTO = new GoodsTagDTO();
                        goodsTagDTO.setId(shopDTO.getId());
                        goodsTagDTO.setGoodsTag(shopDTO.getName());
                        shopTagDTOs.add(goodsTagDTO);
                    }
                }
                return shopTagDTOs;
            }

            @Override
            public List<Integer> getShopTypes() {
                return model.getShopTypes();
            }
        };
    }


}
