/*
 * Shows the category tree as one of three card views, chosen by the model's level count, inside
 * the template's content frame. The model and controller are created in the framework factory
 * methods and handed back to the template through getSortModel and getSortController. The template
 * calls showSortInfo with each non-empty tree it receives.
 */
package com.jh.qgp.goodssort.fragment;

import android.view.View;

import com.jh.framework.base.IBaseFragmentController;
import com.jh.framework.base.IBaseModel;
import com.jh.qgp.goodssort.control.GoodsSortBaseController;
import com.jh.qgp.goodssort.dto.CategorySDTO;
import com.jh.qgp.goodssort.model.GoodsSortBaseModel;
import com.jh.qgp.goodssort.view.SortGoodsCardFirstView;
import com.jh.qgp.goodssort.view.SortGoodsCardSecondView;
import com.jh.qgp.goodssort.view.SortGoodsCardThirdView;

import java.util.List;

/**
 * ClassName:GoodsSortCardFragment <br/>
 * Function: 商品分类（卡片模板）：按分类层数显示一级、二级或三级卡片. <br/>
 */
public class GoodsSortCardFragment extends GoodsSortTemplateFragment {
	private GoodsSortBaseController mController;
	private GoodsSortBaseModel mModel;

	@Override
	public IBaseModel getIBaseModel() {
		// getSortModel returns this same instance, so it is null until this factory method has
		// run.
		mModel = new GoodsSortBaseModel();
		return mModel;
	}

	@Override
	public IBaseFragmentController getIBaseController() {
		mController = new GoodsSortBaseController(getActivity());
		return mController;
	}

	@Override
	protected GoodsSortBaseModel getSortModel() {
		return mModel;
	}

	@Override
	protected GoodsSortBaseController getSortController() {
		return mController;
	}

	/**
	 * 按分类层数选择卡片：一级为宫格，二级为左列表加宫格，三级为左列表加二级、三级分类及广告和品牌墙
	 */
	@Override
	protected void showSortInfo(List<CategorySDTO> goodsSortInfo) {
		View cardView = null;
		// A level count outside the three cases leaves cardView null, so the frame ends up empty.
		switch (mModel.getLevelCount()) {
		case GoodsSortBaseModel.First_Sort:
			cardView = new SortGoodsCardFirstView(getActivity(), goodsSortInfo, mModel.getHomeShopId());
			break;
		case GoodsSortBaseModel.Second_Sort:
			cardView = new SortGoodsCardSecondView(getActivity(), goodsSortInfo, mModel.getHomeShopId(),
					mModel.getInitFirstLevelSortPosition());
			break;
		case GoodsSortBaseModel.Third_Sort:
			cardView = new SortGoodsCardThirdView(getActivity(), goodsSortInfo, mModel.getHomeShopId(),
					mModel.getInitFirstLevelSortPosition());
			break;
		default:
			break;
		}
		// Each new tree replaces the earlier card rather than stacking on top of it.
		contentFL.removeAllViews();
		if (cardView != null) {
			contentFL.addView(cardView);
		}
	}
}
