/*
 * Shows a two-level category browser: a list of first-level categories on the left and, on the
 * right, a grid of the selected category's second-level categories. Selecting a left item
 * highlights it through the left adapter and swaps the grid's data. The grid adapter is created on
 * the first selection and reused afterwards. During construction, initData simulates a tap on the
 * starting position so the grid is filled before the user touches anything. Tapping a grid item
 * opens the category goods list with the home shop id.
 */
package com.jh.qgp.goodssort.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jh.qgp.goodssort.adapter.GoodsSortLeftAdapter;
import com.jh.qgp.goodssort.adapter.QGPSortGridViewAdapter;
import com.jh.qgp.goodssort.dto.BaseCategorySDTO;
import com.jh.qgp.goodssort.dto.CategorySDTO;
import com.jh.qgp.goodssort.dto.SecondCategory;
import com.jh.qgp.goodssort.util.GoodsSortInterface;
import com.jh.util.DensityUtil;
import com.jinher.commonlib.R;

import java.util.List;

public class SortGoodsCardSecondView extends LinearLayout {
	private ListView mLeftListView;
	private GridView mRightGridView;
	private Context mContext;
	private List<CategorySDTO> mGoodsSortInfo;
	private GoodsSortLeftAdapter leftListViewAdapter;
	private QGPSortGridViewAdapter<SecondCategory> rightGridViewAdapter;
	private String mHomeShopId;
	/**
	 * Left-list position to select at start; -1 means the first item.
	 */
	private int initFirstLevelSortPosition;

	public SortGoodsCardSecondView(Context context, List<CategorySDTO> goodsSortInfo, String homeShopId, int initFirstLevelSortPosition) {
		super(context);
		this.mGoodsSortInfo = goodsSortInfo;
		this.mContext = context;
		this.mHomeShopId = homeShopId;
		this.initFirstLevelSortPosition = initFirstLevelSortPosition;
		initView();
		initData();
	}

	private void initView() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.qgp_view_cardsort_second, this, true);
		mLeftListView = (ListView) view.findViewById(R.id.qgp_sort_left_list);
		mRightGridView = (GridView) view.findViewById(R.id.qgp_sort_right_list);
		View qgp_nonetdata = view.findViewById(R.id.qgp_nonetdata);
		mRightGridView.setEmptyView(qgp_nonetdata);
		mLeftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Marks the row as selected and redraws the list so the highlight moves.
				leftListViewAdapter.setposition(position);
				leftListViewAdapter.notifyDataSetChanged();
				// Only the first item's type is checked before the item at the tapped position is
				// cast, so the list is expected to hold CategorySDTO items throughout.
				if (leftListViewAdapter.getItem(0) instanceof CategorySDTO) {
					CategorySDTO item = (CategorySDTO) leftListViewAdapter.getItem(position);
					clickListItem(item);
				}
			}
		});
		mRightGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object object = parent.getItemAtPosition(position);
				if (object != null && object instanceof BaseCategorySDTO) {
					// 选择了三级分类
					BaseCategorySDTO thirdCategoryDTO = (BaseCategorySDTO) object;
					GoodsSortInterface.startCategoryGoodsListActivity(mContext, thirdCategoryDTO.getName(), thirdCategoryDTO.getId(), mHomeShopId);
				}
			}
		});
	}

	private void initData() {
		leftListViewAdapter = new GoodsSortLeftAdapter(mContext, mGoodsSortInfo);
		mLeftListView.setAdapter(leftListViewAdapter);
		// For -1 the first category is selected; any other value is used as given.
		int index = initFirstLevelSortPosition==-1? 0 : initFirstLevelSortPosition;
		if (leftListViewAdapter.getItem(index)!=null && leftListViewAdapter.getItem(index) instanceof CategorySDTO) {
			// performItemClick runs the left listener just as a tap would, which fills the grid.
			// The child view may be null if the list is not laid out yet, and the listener does
			// not use it.
			mLeftListView.performItemClick(mLeftListView.getChildAt(index), index, mLeftListView.getItemIdAtPosition(index));
		}
	}
	private void clickListItem(CategorySDTO item) {
		if (item != null) {
			List<SecondCategory> currentListData = item.getSecondCategory();
			// Until the first selection the grid has no adapter, so its empty view shows.
			if (rightGridViewAdapter == null) {
				rightGridViewAdapter = new QGPSortGridViewAdapter<SecondCategory>(mContext, currentListData);
				// Second-level cells use their own layout and a three-column width.
				rightGridViewAdapter.setLayoutRes(R.layout.qgp_goods_gridview_second_item);
				rightGridViewAdapter.setImageWidth(initImageWidth());
				mRightGridView.setAdapter(rightGridViewAdapter);
			} else {
				// Later selections keep the adapter and only replace its data.
				rightGridViewAdapter.notifyDataChanged(currentListData);
			}
		}

	}
	//二级-三级显示三列
	public int initImageWidth() {
		// For a 1080 px screen where dip2px returns 420, (1080 - 420) / 3 = 220 px per cell, with
		// integer division.
		WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		int screenWidth = windowManager.getDefaultDisplay().getWidth();
		return (screenWidth - DensityUtil.dip2px(mContext, 140f))/3;
	}


}
