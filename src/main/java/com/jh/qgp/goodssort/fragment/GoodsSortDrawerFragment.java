/*
 * Shows the category tree as a drawer: a RecyclerView of the model's flat row list on the left and
 * the selected category's goods on the right. A row tap reaches onClick, and the model works out
 * the new expansion and selection. The whole list is then redrawn and showSelectedGoods asks the
 * controller for goods. Load-more, refresh and GoodsDrawerSortEvent all end in notifyUpdateUI with
 * the goods the model holds for that category id. showSortDTO and showSortInfo remember what is on
 * screen, so repeated calls with the same objects do nothing.
 */
package com.jh.qgp.goodssort.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jh.framework.base.IBaseFragmentController;
import com.jh.framework.base.IBaseModel;
import com.jh.qgp.goodssort.adapter.BaseViewHolder;
import com.jh.qgp.goodssort.control.GoodsSortBaseController;
import com.jh.qgp.goodssort.control.GoodsSortDrawerController;
import com.jh.qgp.goodssort.dto.BaseCategorySDTO;
import com.jh.qgp.goodssort.dto.CategorySDTO;
import com.jh.qgp.goodssort.event.GoodsDrawerSortEvent;
import com.jh.qgp.goodssort.model.GoodsSortBaseModel;
import com.jh.qgp.goodssort.model.GoodsSortDrawerModel;
import com.jh.qgp.goodssort.view.SortGoodsDrawerRightView;
import com.jinher.commonlib.R;

import java.util.List;

/**
 * ClassName:GoodsSortDrawerFragment <br/>
 * Function: 商品分类（抽屉模板）：左侧可展开收缩的分类抽屉，右侧为选中分类的商品列表. <br/>
 */
public class GoodsSortDrawerFragment extends GoodsSortTemplateFragment implements
		SortGoodsDrawerRightView.IViewOperCallback {
	/*左侧分类抽屉*/
	private RecyclerView leftListView;
	/*左侧分类适配*/
	private SortDrawerLeftAdapter leftAdapter;
	/*右侧商品列表*/
	private SortGoodsDrawerRightView rightView;
	private GoodsSortDrawerController mController;
	private GoodsSortDrawerModel mModel;
	/*抽屉当前显示的分类树*/
	private List<CategorySDTO> showSortInfo;
	/*右侧当前显示商品的分类*/
	private BaseCategorySDTO showSortDTO;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The parent builds the template and contentFL; the drawer layout is then inflated
		// straight into contentFL, and the returned view is the template root.
		super.onCreateView(inflater, container, savedInstanceState);
		inflater.inflate(R.layout.qgp_view_drawersort, contentFL, true);
		return currentView;
	}

	@Override
	public void getViews() {
		super.getViews();
		leftListView = (RecyclerView) currentView.findViewById(R.id.qgp_sort_drawer_left_list);
		rightView = (SortGoodsDrawerRightView) currentView.findViewById(R.id.qgp_sort_drawer_right);
	}

	@Override
	public void setViews() {
		leftListView.setLayoutManager(new LinearLayoutManager(getActivity()));
		// Set before super.setViews, which starts the tree load, so the right view knows the home
		// shop before any goods arrive.
		rightView.setHomeAppId(mModel.getHomeShopId());
		super.setViews();
	}

	@Override
	public void setListeners() {
		super.setListeners();
		// Load-more and refresh on the right view come back to onAddMoreView and onFreshView.
		rightView.setCallback(this);
	}

	@Override
	public IBaseModel getIBaseModel() {
		mModel = new GoodsSortDrawerModel();
		return mModel;
	}

	@Override
	public IBaseFragmentController getIBaseController() {
		mController = new GoodsSortDrawerController(getActivity());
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

	@Override
	public void onClick(View v) {
		// Drawer rows carry their DTO as a tag and are bound with this fragment as their click
		// target; any other id falls through to the template's retry, reload and back handling.
		if (v.getId() == R.id.goods_listitem) {
			clickSortItem((BaseCategorySDTO) v.getTag(R.id.qgp_sort_drawer_left_item_dto));
		} else {
			super.onClick(v);
		}
	}

	/**
	 * 点击抽屉中的分类：由视图模型展开、收缩或改变选中，选中改变时显示其商品
	 */
	private void clickSortItem(BaseCategorySDTO sdto) {
		// Tapping the row already in effect changes nothing, so no redraw or request follows.
		if (sdto == null || mModel.isClickSameItem(sdto)) {
			return;
		}
		mModel.getChangedClickItemDTO(sdto);
		// The list is rebound as a whole after the model has updated expansion and selection.
		leftAdapter.notifyDataSetChanged();
		showSelectedGoods();
	}

	/**
	 * A category's goods are requested the first time it is selected; after that the goods kept in
	 * the model are shown.
	 */
	private void showSelectedGoods() {
		BaseCategorySDTO sdto = mModel.getCurrentSelectedSortDTO();
		// Compared by reference: reselecting the same DTO object sends no request.
		if (sdto != null && sdto != showSortDTO) {
			showSortDTO = sdto;
			mController.getGoodsList(sdto, GoodsSortDrawerController.LoadMode.load_cache);
			// The view is filled at once with whatever the model already holds for this id; later
			// results arrive through GoodsDrawerSortEvent.
			rightView.notifyUpdateUI(sdto, mModel.getSortInfoById(sdto.getId()));
		}
	}

	@Override
	public void onAddMoreView(BaseCategorySDTO currentShowSortDTO) {
		mController.getGoodsList(currentShowSortDTO, GoodsSortDrawerController.LoadMode.load_more);
		rightView.notifyUpdateUI(currentShowSortDTO, mModel.getSortInfoById(currentShowSortDTO.getId()));
	}

	@Override
	public void onFreshView(BaseCategorySDTO currentShowSortDTO) {
		mController.getGoodsList(currentShowSortDTO, GoodsSortDrawerController.LoadMode.load_fresh);
		rightView.notifyUpdateUI(currentShowSortDTO, mModel.getSortInfoById(currentShowSortDTO.getId()));
	}

	/**
	 * A new tree (fresh or cached) builds the drawer once.
	 */
	@Override
	protected void showSortInfo(List<CategorySDTO> goodsSortInfo) {
		// Reference check: the same list object delivered again leaves the drawer and adapter
		// untouched.
		if (goodsSortInfo != showSortInfo) {
			showSortInfo = goodsSortInfo;
			List<BaseCategorySDTO> drawerList = mModel.getGoodsSortInfoFirst();
			if (drawerList != null) {
				leftAdapter = new SortDrawerLeftAdapter(drawerList, mModel.getLevelCount());
				leftListView.setAdapter(leftAdapter);
				// After a rebuild, the model's current selection has its goods shown without a
				// tap.
				showSelectedGoods();
			}
		}
	}

	public void onEventMainThread(GoodsDrawerSortEvent event) {
		// Only events tagged with this fragment's own model are handled, so loads started by other
		// drawer fragments are ignored.
		if (event.getTag() != null && event.getTag().equals(mModel)) {
			rightView.notifyUpdateUI(event.getSortId(), mModel.getSortInfoById(event.getSortId()),
					event.getEventType());
		}
	}

	/**
	 * 左侧抽屉：视图模型的平铺列表，行样式随分类层数和行的层级变化
	 */
	private class SortDrawerLeftAdapter extends RecyclerView.Adapter<BaseViewHolder> {
		private final List<BaseCategorySDTO> list;
		private final int levelCount;

		SortDrawerLeftAdapter(List<BaseCategorySDTO> list, int levelCount) {
			this.list = list;
			this.levelCount = levelCount;
		}

		@Override
		public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.qgp_view_drawersort_left_item, parent, false);
			// levelCount is fixed per adapter; a tree of another depth comes with a new adapter
			// built in showSortInfo.
			return new BaseViewHolder(view, getActivity(), levelCount);
		}

		@Override
		public void onBindViewHolder(BaseViewHolder holder, int position) {
			holder.bindView(list.get(position), position, GoodsSortDrawerFragment.this);
		}

		@Override
		public int getItemCount() {
			return list.size();
		}
	}
}
