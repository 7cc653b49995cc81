/*
 * Shows a single grid of categories from the list given at construction, with no left-hand level
 * selector. The constructor inflates the layout into this view and then builds the adapter, so
 * initView must run before initData. Tapping a grid item that is a BaseCategorySDTO opens the
 * category goods list with that item's name and id and the home shop id. The home shop id stays
 * null when the two-argument constructor is used. Cell image width is derived from the screen
 * width for four columns.
 */
package com.jh.qgp.goodssort.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.jh.qgp.goodssort.adapter.QGPSortGridViewAdapter;
import com.jh.qgp.goodssort.dto.BaseCategorySDTO;
import com.jh.qgp.goodssort.dto.CategorySDTO;
import com.jh.qgp.goodssort.util.GoodsSortInterface;
import com.jh.util.DensityUtil;
import com.jinher.commonlib.R;

import java.util.List;

public class SortGoodsCardFirstView extends LinearLayout{
	private Context mContext;
	private GridView mRightGridView;
	private List<CategorySDTO> mGoodsSortInfo;
	private QGPSortGridViewAdapter<CategorySDTO> rightGridViewAdapter;
	/**
	 * Null unless passed to the three-argument constructor; it is forwarded unchanged when a
	 * category is opened.
	 */
	private String mHomeShopId;
	public SortGoodsCardFirstView(Context context, List<CategorySDTO> goodsSortInfo) {
		super(context);
		this.mGoodsSortInfo = goodsSortInfo;
		this.mContext = context;
		initView();
		initData();
	}

	public SortGoodsCardFirstView(Context context, List<CategorySDTO> goodsSortInfo, String homeShopId) {
		super(context);
		this.mGoodsSortInfo = goodsSortInfo;
		this.mContext = context;
		this.mHomeShopId = homeShopId;
		initView();
		initData();
	}

	private void initView() {
		// Attaching to this makes the inflated root this view, so the lookups below search its
		// children.
		View view = LayoutInflater.from(mContext).inflate(R.layout.qgp_view_cardsort_first, this,true);
		mRightGridView = (GridView) view.findViewById(R.id.qgp_sort_right_list);
		View qgp_nonetdata = view.findViewById(R.id.qgp_nonetdata);
		// The grid shows this view whenever its adapter is empty.
		mRightGridView.setEmptyView(qgp_nonetdata);
		mRightGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object object = parent.getItemAtPosition(position);
				// Items of any other type, and null, are ignored.
				if (object != null && object instanceof BaseCategorySDTO) {
					// 选择了三级分类
					BaseCategorySDTO thirdCategoryDTO = (BaseCategorySDTO) object;
					GoodsSortInterface.startCategoryGoodsListActivity(mContext, thirdCategoryDTO.getName(), thirdCategoryDTO.getId(), mHomeShopId);
				}
			}
		});
	}
	
	private void initData() {
		rightGridViewAdapter = new QGPSortGridViewAdapter<CategorySDTO>(mContext, mGoodsSortInfo);
		rightGridViewAdapter.setImageWidth(initImageWidth());
		mRightGridView.setAdapter(rightGridViewAdapter);
	}

	/**
	 * Takes the screen width minus a 67.2 dp margin and splits it into four columns with integer
	 * division: for a 1080 px screen where dip2px returns 202, (1080 - 202) / 4 = 219 px.
	 */
	public int initImageWidth() {
		WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		int screenWidth = windowManager.getDefaultDisplay().getWidth();
		return (screenWidth - DensityUtil.dip2px(mContext, 63 + 4.2f))/4;
	}


}
