/*
 * Shows a grid of brand entries; tapping one opens the brand goods list with that entry's name and
 * id and the home shop id. The adapter is created once inside initView. notifyDataChanged hands a
 * new list to that adapter rather than rebuilding the grid.
 */
package com.jh.qgp.goodssort.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.jh.qgp.goodssort.adapter.QGPSortGridFooterAdapter;
import com.jh.qgp.goodssort.dto.BrandWallDto;
import com.jh.qgp.goodssort.util.GoodsSortInterface;
import com.jinher.commonlib.R;

import java.util.List;

public class SortGoodsCardFootView extends LinearLayout{
	private Context mContext;
	private List<BrandWallDto> mBrandWallList;
	/**
	 * Null when the two-argument constructor is used.
	 */
	private String mHomeShopId;
	private QGPSortGridFooterAdapter adapter;
	public SortGoodsCardFootView(Context context, List<BrandWallDto> brandWallList) {
		super(context);
		this.mBrandWallList = brandWallList;
		this.mContext = context;
		initView();
		initData();
	}

	public SortGoodsCardFootView(Context context, List<BrandWallDto> brandWallList, String homeShopId) {
		super(context);
		this.mBrandWallList = brandWallList;
		this.mContext = context;
		this.mHomeShopId = homeShopId;
		initView();
		initData();
	}

	private void initView() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.qgp_view_cardsort_footer, this,true);
		GridView gridview = (GridView) view.findViewById(R.id.qgp_goods_gridview);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reads the adapter field at tap time; the field is assigned just below, before
				// any tap can arrive. Each item is cast to BrandWallDto.
				BrandWallDto dto = (BrandWallDto) adapter.getItem(position);
				GoodsSortInterface.startCategoryGoodsListActivityPinPai(mContext, dto.getName(), dto.getId(), mHomeShopId);
			}
		});
		adapter = new QGPSortGridFooterAdapter(mContext, mBrandWallList);
		gridview.setAdapter(adapter);

	}

	/**
	 * Empty, because all setup happens in initView.
	 */
	private void initData() {

	}


	public void notifyDataChanged(List<BrandWallDto> brandWallList) {
		// Passes the new list to the existing adapter, which refreshes the grid.
		if (adapter != null) {
			adapter.notifyDataChanged(brandWallList);
		}
	}


}
