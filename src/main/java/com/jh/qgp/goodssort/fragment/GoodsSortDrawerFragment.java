package com.jh.qgp.goodssort.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jh.framework.base.IBaseFragmentController;
import com.jh.framework.base.IBaseModel;
import com.jh.qgp.base.BaseMenuFragemnt;
import com.jh.qgp.goodssort.adapter.BaseViewHolder;
import com.jh.qgp.goodssort.control.GoodsSortDrawerController;
import com.jh.qgp.goodssort.dto.BaseCategorySDTO;
import com.jh.qgp.goodssort.dto.CategorySDTO;
import com.jh.qgp.goodssort.event.GoodsDrawerSortEvent;
import com.jh.qgp.goodssort.event.GoodsSortEvent;
import com.jh.qgp.goodssort.model.GoodsSortDrawerModel;
import com.jh.qgp.goodssort.view.SortGoodsDrawerRightView;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.TextFontUtils;
import com.jinher.commonlib.R;

import java.util.List;

/**
 * ClassName:GoodsSortDrawerFragment <br/>
 * Function: 商品分类（抽屉模板）：左侧可展开收缩的分类抽屉，右侧为选中分类的商品列表. <br/>
 */
public class GoodsSortDrawerFragment extends BaseMenuFragemnt implements View.OnClickListener,
		SortGoodsDrawerRightView.IViewOperCallback {
	/*当前视图*/
	private View currentView;
	/*抽屉容器*/
	private FrameLayout contentFL;
	/*左侧分类抽屉*/
	private RecyclerView leftListView;
	/*左侧分类适配*/
	private SortDrawerLeftAdapter leftAdapter;
	/*右侧商品列表*/
	private SortGoodsDrawerRightView rightView;
	/*网络不可用*/
	private View noNetwork;
	/*网络重试*/
	private View buttonRetry;
	/*无数据*/
	private View nodata;
	/*无数据刷新按钮*/
	private TextView no_data_reload_tv;
	/**标题返回*/
	private Button backImageButton;
	/**标题text*/
	private TextView titleTV;
	/**标题保存*/
	private ImageButton shareButton;
	private GoodsSortDrawerController mController;
	private GoodsSortDrawerModel mModel;
	/*是否显示返回按钮*/
	private boolean isShowTitle;
	/*抽屉当前显示的分类树*/
	private List<CategorySDTO> showSortInfo;
	/*右侧当前显示商品的分类*/
	private BaseCategorySDTO showSortDTO;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			isShowTitle = bundle.getBoolean("no_title_flag", false);
			mController.setJHItemInfo(bundle.getSerializable("JHMenuItem"));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		currentView = inflater.inflate(R.layout.qgp_fragment_goodssort_template, null);
		contentFL = (FrameLayout) currentView.findViewById(R.id.qgp_sort_template_content);
		inflater.inflate(R.layout.qgp_view_drawersort, contentFL, true);
		return currentView;
	}

	@Override
	public void getViews() {
		backImageButton = (Button) currentView.findViewById(R.id.include_nav_save_button_return);
		titleTV = (TextView) currentView.findViewById(R.id.include_nav_textview_title);
		shareButton = (ImageButton) currentView.findViewById(R.id.include_nav_save_button_save);
		leftListView = (RecyclerView) currentView.findViewById(R.id.qgp_sort_drawer_left_list);
		rightView = (SortGoodsDrawerRightView) currentView.findViewById(R.id.qgp_sort_drawer_right);
		noNetwork = currentView.findViewById(R.id.qgp_nonetwork);
		buttonRetry = currentView.findViewById(R.id.qgp_nonetwork_clickagain);
		nodata = currentView.findViewById(R.id.qgp_nonetdata);
		no_data_reload_tv = (TextView) nodata.findViewById(R.id.no_data_reload_tv);
		TextFontUtils.getThemeIds(getActivity(), (Button) buttonRetry);
	}

	@Override
	public void setViews() {
		backImageButton.setVisibility(isShowTitle ? View.VISIBLE : View.INVISIBLE);
		titleTV.setText("商品分类");
		shareButton.setVisibility(View.GONE);
		leftListView.setLayoutManager(new LinearLayoutManager(getActivity()));
		rightView.setHomeAppId(mModel.getHomeShopId());
		getGoodsSortInfo();
	}

	@Override
	public void setListeners() {
		buttonRetry.setOnClickListener(this);
		backImageButton.setOnClickListener(this);
		no_data_reload_tv.setOnClickListener(this);
		rightView.setCallback(this);
	}

	@Override
	public boolean onBackPressed() {
		return false;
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

	private void getGoodsSortInfo() {
		showLoaddingDialog();
		mController.getGoodsSortInfo();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.qgp_nonetwork_clickagain || v.getId() == R.id.no_data_reload_tv) {
			getGoodsSortInfo();
			noNetwork.setVisibility(View.GONE);
		} else if (v.getId() == R.id.include_nav_save_button_return) {
			if (getActivity() != null) {
				getActivity().finish();
			}
		} else if (v.getId() == R.id.goods_listitem) {
			clickSortItem((BaseCategorySDTO) v.getTag(R.id.qgp_sort_drawer_left_item_dto));
		}
	}

	/**
	 * 点击抽屉中的分类：由视图模型展开、收缩或改变选中，选中改变时显示其商品
	 */
	private void clickSortItem(BaseCategorySDTO sdto) {
		if (sdto == null || mModel.isClickSameItem(sdto)) {
			return;
		}
		mModel.getChangedClickItemDTO(sdto);
		leftAdapter.notifyDataSetChanged();
		showSelectedGoods();
	}

	/**
	 * A category's goods are requested the first time it is selected; after that the goods kept in
	 * the model are shown.
	 */
	private void showSelectedGoods() {
		BaseCategorySDTO sdto = mModel.getCurrentSelectedSortDTO();
		if (sdto != null && sdto != showSortDTO) {
			showSortDTO = sdto;
			mController.getGoodsList(sdto, GoodsSortDrawerController.LoadMode.load_cache);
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
	 * The controller posts 200 for fresh data and for failures alike. A new tree (fresh or cached)
	 * builds the drawer once; with none the list stays null (no network), an empty tree shows the
	 * no-data view.
	 */
	public void onEventMainThread(GoodsSortEvent event) {
		if (event.getTag() != null && event.getTag().equals(mModel)) {
			dissmissLoaddingDialog();
			List<CategorySDTO> goodsSortInfo = mModel.getGoodsSortInfo();
			if (!DataUtils.isListEmpty(goodsSortInfo)) {
				showLayoutVisible(View.VISIBLE, View.GONE, View.GONE);
				if (goodsSortInfo != showSortInfo) {
					showSortInfo = goodsSortInfo;
					List<BaseCategorySDTO> drawerList = mModel.getGoodsSortInfoFirst();
					if (drawerList != null) {
						leftAdapter = new SortDrawerLeftAdapter(drawerList, mModel.getLevelCount());
						leftListView.setAdapter(leftAdapter);
						showSelectedGoods();
					}
				}
			} else if (goodsSortInfo != null) {
				showLayoutVisible(View.GONE, View.VISIBLE, View.GONE);
			} else {
				showLayoutVisible(View.GONE, View.GONE, View.VISIBLE);
			}
		}
	}

	public void onEventMainThread(GoodsDrawerSortEvent event) {
		if (event.getTag() != null && event.getTag().equals(mModel)) {
			rightView.notifyUpdateUI(event.getSortId(), mModel.getSortInfoById(event.getSortId()),
					event.getEventType());
		}
	}

	/**
	 * Arguments are visibilities in the order drawer, no-data, no-network.
	 */
	private void showLayoutVisible(int contentView, int noDataView, int noNetWorkView) {
		contentFL.setVisibility(contentView);
		nodata.setVisibility(noDataView);
		noNetwork.setVisibility(noNetWorkView);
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
