/*
 * Holds the query state for one category's goods list and turns it into request objects: category
 * or brand-wall id, paging, price bounds, stock flag, shop type and filter selections.
 * getCategoryGoodsReqInfo updates a single request object according to the action mode. Load modes
 * clear the filters, paging modes move pageIndex, and sort modes set the sort field and order.
 * That request object is created once in the constructor as one of two types, chosen by
 * YJViewUtils.isYJComponent. The server's filter response is stored whole and read back as
 * category, brand and shop lists, and getShopTypes derives the shop-type choices from it.
 */
package com.jh.qgp.goodssort.model;

import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.qgp.base.BaseQGPModel;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goods.dto.category.AppNameResDTO;
import com.jh.qgp.goodssort.dto.AppNameReqDTO;
import com.jh.qgp.goodssort.dto.AppNameReqMainDTO;
import com.jh.qgp.goodssort.dto.CategoryGoodsReqMainDTO;
import com.jh.qgp.goodssort.dto.CategoryGoodsReqMainYJDTO;
import com.jh.qgp.goodssort.dto.CategoryGoodsResDTO;
import com.jh.qgp.goodssort.dto.SortListFilter.QGPCommodityFilterDto;
import com.jh.qgp.goodssort.dto.SortListFilter.QGPCommodityFilterItemDto;
import com.jh.qgp.goodssort.dto.SortListFilter.QGPMallTypeDto;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.YJViewUtils;

import java.util.ArrayList;
import java.util.List;

/** 
 * ClassName:CategoryGoodsListModel <br/>
 * Function: 根据分类id获取下面的商品列表的model. <br/>
 */
public class CategoryGoodsListModel extends BaseQGPModel {

	/*分类id*/
	private String categroyId;
	/*分类名称*/
	private String categroyName;
	/*应用型id*/
	private String Appid;
	/*品牌墙id*/
	private String categroyPinPaiId;
	/*应用名称*/
	private String appName;
	/** 当前查询页数 **/
	public int pageIndex = 1;
	/** 应用集合 **/
	private List<AppNameResDTO> appNameResDTOs;
	private int appNamePosition;
	/** 当前请求方式，下拉刷新、上拉加载， **/
	private ActionModeEnum mode;
	/** 当前分类下商品列表 **/
	private List<CategoryGoodsResDTO> goodListResDTOs;
	/**
	 * These three filter inputs are read only in FILTER mode; the prices are kept as text and
	 * parsed there.
	 */
	private boolean onlyInStock;
	private String maxPrice;
	private String minPrice;
	/** 商城 0：自身商品、1：三方商品、2全部商品 */
	private int mallShopType;

	/**
	 * Starts empty. setAppInfoList rebuilds it in place, so callers holding this list object see
	 * the new contents.
	 */
	private List<QGPCommodityFilterItemDto> appInfoList = new ArrayList<QGPCommodityFilterItemDto>();
	public List<QGPCommodityFilterItemDto> getAppInfoList() {
		return appInfoList;
	}

	public void setAppInfoList(final List<QGPCommodityFilterItemDto> appInfoList) {
		// The list is cleared before adding, so repeated calls do not stack entries. The fixed
		// "全部" entry always sits at index 0, followed by the given items. A null argument makes
		// addAll throw NullPointerException after the clear.
		this.appInfoList.clear();
		this.appInfoList.add(new QGPCommodityFilterItemDto("全部",null,"00000000-0000-0000-0000-000000000000"));
		this.appInfoList.addAll(appInfoList);
	}

	/**
	 * One request instance is reused by every getCategoryGoodsReqInfo call, so any field a mode
	 * does not set keeps its value from an earlier call.
	 */
	CategoryGoodsReqMainDTO param;

	public CategoryGoodsListModel() {
		// The YJ request subtype is picked once here; getCategoryGoodsReqInfo checks the same flag
		// again on every call.
		if (YJViewUtils.isYJComponent()) {
			param = new CategoryGoodsReqMainYJDTO();
		} else {
			param = new CategoryGoodsReqMainDTO();
		}

	}

	/**
	 * Only INIT_LOAD resets the name to "全部"; other modes keep it. mode must not be null.
	 */
	public void setInitLoadAppName(ActionModeEnum mode){
		if (mode.equals(ActionModeEnum.INIT_LOAD)){
			setAppName("全部");
		}
	}
	public String getAppid() {
		return Appid;
	}

	public void setAppid(String appid) {
		this.Appid = appid;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public boolean isOnlyInStock() {
		return onlyInStock;
	}

	public void setOnlyInStock(boolean onlyInStock) {
		this.onlyInStock = onlyInStock;
	}

	public String getMaxPrice() {
		return maxPrice;
	}

	public void setMaxPrice(String maxPrice) {
		this.maxPrice = maxPrice;
	}

	public String getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(String minPrice) {
		this.minPrice = minPrice;
	}

	public int getAppNamePosition() {
		return appNamePosition;
	}

	public void setAppNamePosition(int appNamePosition) {
		this.appNamePosition = appNamePosition;
	}

	public List<AppNameResDTO> getAppNameResDTOs() {
		return appNameResDTOs;
	}

	public void setAppNameResDTOs(List<AppNameResDTO> appNameResDTOs) {
		this.appNameResDTOs = appNameResDTOs;
	}

	public String getCategroyName() {
		return categroyName;
	}

	public void setCategroyName(String categroyName) {
		this.categroyName = categroyName;
	}

	public String getCategroyId() {
		return categroyId;
	}

	public void setCategroyId(String categroyId) {
		this.categroyId = categroyId;
	}

	public List<CategoryGoodsResDTO> getGoodListResDTOs() {
		return goodListResDTOs;
	}

	public void setGoodListResDTOs(List<CategoryGoodsResDTO> goodListResDTOs) {
		this.goodListResDTOs = goodListResDTOs;
	}

	public ActionModeEnum getMode() {
		return mode;
	}

	public void setMode(ActionModeEnum mode) {
		this.mode = mode;
	}

	/**
	 * @Description: 封装请求 key is "Search" <br>
	 */
	public AppNameReqDTO getAppNameInfo() {
		// A new request pair is built on each call and carries only categroyId, which is null if
		// it was never set.
		AppNameReqDTO appNameReqDTO = new AppNameReqDTO();
		AppNameReqMainDTO appNameReqMainDTO = new AppNameReqMainDTO();
		appNameReqMainDTO.setCategoryId(categroyId);
		appNameReqDTO.setSearch(appNameReqMainDTO);
		return appNameReqDTO;
	}

	/**
	 * Page size is fixed at 20 and the shop id falls back to the app id. A brand-wall id takes
	 * precedence over the category id.
	 */
	public CategoryGoodsReqMainDTO getCategoryGoodsReqInfo(ActionModeEnum actionModeEnum) {
		param.setPageSize(20);
		param.setAppId(getHomeShopId() == null ? AppSystem.getInstance()
				.getAppId() : getHomeShopId());
		if (categroyPinPaiId != null) {
			param.setCategoryId("00000000-0000-0000-0000-000000000000");
			param.setBrandId(categroyPinPaiId);
		}else {
			param.setCategoryId(categroyId);
		}
		// The area code is refreshed on every call, whatever the mode.
		param.setAreaCode(CoreApi.getInstance().getCityCode());
		// Two mode tables follow. The YJ one sends order state as an int and handles CARDRATE_ASC
		// and CARDRATE_DESC. The other sends order state as a string and has no CARDRATE cases, so
		// those modes only update the common fields set above.
		if (YJViewUtils.isYJComponent()) {
			// INIT_LOAD and RE_LOAD clear every filter and sort field. The request's page index
			// becomes 0 while the pageIndex field becomes 1, so a following UP_LOAD sends 2 (1 +
			// 1).
			if (actionModeEnum.equals(ActionModeEnum.INIT_LOAD)
					|| actionModeEnum.equals(ActionModeEnum.RE_LOAD)) {
				pageIndex=1;
				param.setFieldSort(0);
				param.setMaxPrice(0.0);
				param.setMinPrice(0.0);
				param.setMallAppType(0);
				param.setOrderState(0);
				param.setIsHasStock(false);
				param.setBrandIdList(null);
				param.setCategoryIdList(null);
				param.setStoreIdList(null);
				param.setPageIndex(0);
				param.setByAppId("00000000-0000-0000-0000-000000000000");
			} else if (actionModeEnum.equals(ActionModeEnum.DOWN_LOAD)) {
				pageIndex = 1;
				param.setPageIndex(pageIndex);
			} else if (actionModeEnum.equals(ActionModeEnum.UP_LOAD)) {
				// Example: after DOWN_LOAD sets 1, three UP_LOAD calls send 2, 3 and 4. Nothing
				// caps the value.
				pageIndex = pageIndex + 1;
				param.setPageIndex(pageIndex);
			} else if (actionModeEnum.equals(ActionModeEnum.FILTER)) {
				// Empty price text is sent as 0. Other text goes through Double.valueOf, which
				// throws NumberFormatException if it is not a number. The selected id lists are
				// passed as stored, null included.
				pageIndex=1;
				String maxPrice_tmp = maxPrice;
				if (TextUtils.isEmpty(maxPrice)) {
					maxPrice_tmp = "0";
				}
				String minPrice_tmp = minPrice;
				if (TextUtils.isEmpty(minPrice)) {
					minPrice_tmp = "0";
				}
				param.setPageIndex(pageIndex);
				param.setByAppId(Appid);
				param.setIsHasStock(onlyInStock);
				param.setMaxPrice(Double.valueOf(maxPrice_tmp));
				param.setMinPrice(Double.valueOf(minPrice_tmp));
				param.setMallAppType(mallShopType);
				param.setBrandIdList(selectedBrandWallIds);
				param.setCategoryIdList(selectedCategoryIds);
				param.setStoreIdList(selectedAppIds);
			} else if (actionModeEnum.equals(ActionModeEnum.ASC_LOAD)) {
				pageIndex=1;
				param.setPageIndex(pageIndex);
				param.setFieldSort(3);
				param.setOrderState(0);
			} else if (actionModeEnum.equals(ActionModeEnum.DESC_LOAD)) {
				pageIndex=1;
				param.setPageIndex(pageIndex);
				param.setFieldSort(3);
				param.setOrderState(1);
			} else if(actionModeEnum.equals(ActionModeEnum.NOR_LOAD)){
				pageIndex=1;
				param.setPageIndex(pageIndex);
				param.setFieldSort(0);
				param.setOrderState(1);
			}else if(actionModeEnum.equals(ActionModeEnum.SALE_LOAD)){
				pageIndex=1;
				param.setPageIndex(pageIndex);
				param.setFieldSort(2);
				param.setOrderState(0);
			}
			else if(actionModeEnum.equals(ActionModeEnum.CARDRATE_ASC)){
				pageIndex=1;
				param.setPageIndex(pageIndex);
				param.setFieldSort(1);
				param.setOrderState(0);
			}
			else if(actionModeEnum.equals(ActionModeEnum.CARDRATE_DESC)){
				pageIndex=1;
				param.setPageIndex(pageIndex);
				param.setFieldSort(1);
				param.setOrderState(1);
			}
		} else {
			if (actionModeEnum.equals(ActionModeEnum.INIT_LOAD)
					|| actionModeEnum.equals(ActionModeEnum.RE_LOAD)) {
				// Same reset as the YJ branch, except that order state is 1 rather than 0.
				pageIndex=1;
				param.setFieldSort(0);
				param.setMaxPrice(0.0);
				param.setMinPrice(0.0);
				param.setMallAppType(0);
				param.setOrderState(1);
				param.setIsHasStock(false);
				param.setBrandIdList(null);
				param.setCategoryIdList(null);
				param.setStoreIdList(null);
				param.setPageIndex(0);
				param.setByAppId("00000000-0000-0000-0000-000000000000");
			} else if (actionModeEnum.equals(ActionModeEnum.DOWN_LOAD)) {
				pageIndex = 1;
				param.setPageIndex(pageIndex);
			} else if (actionModeEnum.equals(ActionModeEnum.UP_LOAD)) {
				pageIndex = pageIndex + 1;
				param.setPageIndex(pageIndex);
			} else if (actionModeEnum.equals(ActionModeEnum.FILTER)) {
				pageIndex=1;
				String maxPrice_tmp = maxPrice;
				if (TextUtils.isEmpty(maxPrice)) {
					maxPrice_tmp = "0";
				}
				String minPrice_tmp = minPrice;
				if (TextUtils.isEmpty(minPrice)) {
					minPrice_tmp = "0";
				}
				param.setPageIndex(pageIndex);
				param.setByAppId(Appid);
				param.setIsHasStock(onlyInStock);
				param.setMaxPrice(Double.valueOf(maxPrice_tmp));
				param.setMinPrice(Double.valueOf(minPrice_tmp));
				param.setMallAppType(mallShopType);
				param.setBrandIdList(selectedBrandWallIds);
				param.setCategoryIdList(selectedCategoryIds);
				param.setStoreIdList(selectedAppIds);
			} else if (actionModeEnum.equals(ActionModeEnum.ASC_LOAD)) {
				pageIndex=1;
				param.setPageIndex(pageIndex);
				param.setFieldSort(1);
				param.setOrderState("1");
			} else if (actionModeEnum.equals(ActionModeEnum.DESC_LOAD)) {
				pageIndex=1;
				param.setPageIndex(pageIndex);
				param.setFieldSort(1);
				param.setOrderState("2");
			} else if(actionModeEnum.equals(ActionModeEnum.NOR_LOAD)){
				pageIndex=1;
				param.setPageIndex(pageIndex);
				param.setFieldSort(0);
				param.setOrderState("1");
			}else if(actionModeEnum.equals(ActionModeEnum.SALE_LOAD)){
				pageIndex=1;
				param.setPageIndex(pageIndex);
				param.setFieldSort(2);
				param.setOrderState("2");
			}
		}

		return param;

	}
	public int getMallShopType() {
		return mallShopType;
	}

	public void setMallShopType(int mallShopType) {
		this.mallShopType = mallShopType;
	}
	
	/**
	 * @return 获取品牌墙id
	 */
	public String getCategroyPinPaiId() {
		return categroyPinPaiId;
	}

	/**
	 * @param categroyPinPaiId
	 *            要设置的品牌墙id
	 */
	public void setCategroyPinPaiId(String categroyPinPaiId) {
		this.categroyPinPaiId = categroyPinPaiId;
	}

	/*筛选的结果，品牌墙，分类，应用*/
	private QGPCommodityFilterDto filterInfo;

	/*设置品牌墙，分类，应用的结果*/
	public void setCategoryListResult(QGPCommodityFilterDto result) {
		this.filterInfo = result;
	}
	/**
	 * @Description: 获取分类集合 <br>
	 */
	public List<QGPCommodityFilterItemDto> getCateoryInfList(){
		// This getter and the two below return null until setCategoryListResult has stored a
		// non-null result.
		return filterInfo != null ? filterInfo.getCategories():null;
	}
	/**
	 * @Description: 品牌墙集合 <br>
	 */
	public List<QGPCommodityFilterItemDto> getBrandWallInfoList() {
		return filterInfo != null ? filterInfo.getBrands():null;
	}
	/**
	 * @Description: 应用集合 <br>
	 */
	public List<QGPCommodityFilterItemDto> getAppYJInfoList(){
		return filterInfo != null ? filterInfo.getShops():null;

	}
	private List<String> selectedAppIds;
	public List<String> getSelectedAppIds() {
		return selectedAppIds;
	}
	public void setSelectedAppIds(List<String> selectedAppIds) {
		this.selectedAppIds = selectedAppIds;
	}

	/**
	 * 品牌墙的id
	 */
	private List<String> selectedBrandWallIds;
	public List<String> getSelectedBrandWallIds() {
		return selectedBrandWallIds;
	}
	public void setSelectedBrandWallIds(List<String> selectedBrandWallIds) {
		this.selectedBrandWallIds = selectedBrandWallIds;
	}
	/**
	 * 分类的id
	 */
	private List<String> selectedCategoryIds;
	public List<String> getSelectedCategoryIds() {
		return selectedCategoryIds;
	}
	public void setSelectedCategoryIds(List<String> selectedCategoryIds) {
		this.selectedCategoryIds = selectedCategoryIds;
	}


	public List<Integer> getShopTypes(){
		// Returns the full list 0, 1, 2 only when the server sent at least two mall types and one
		// of them has id "1". Otherwise, including when there is no filter result, it returns
		// null. Example: ids "0" and "1" give [0, 1, 2]; a lone "1" gives null.
		if (filterInfo != null && !DataUtils.isListEmpty(filterInfo.getMallAppTypes())) {
			List<QGPMallTypeDto> shopTypes = filterInfo.getMallAppTypes();
			boolean has1 = false;
			for (int i = 0; i < shopTypes.size(); i++) {
				QGPMallTypeDto dto = shopTypes.get(i);
				// The loop stops at the first match, since one is enough.
				if (dto.getId().equals("1")) {
					has1 = true;
					break;
				}
			}
			if (shopTypes.size() >= 2 && has1) {
				List<Integer> types = new ArrayList<Integer>();
				types.add(0);
				types.add(1);
				types.add(2);
				return types;
			}
		}
		return null;
	}
}
