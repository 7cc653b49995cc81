/*
 * Binds second-level categories to the right list. Each row shows the category name above a grid
 * of its third-level categories. perImgWidth is computed once at construction from the screen
 * width and given to every grid adapter, so all thumbnails share one size. Tapping a grid cell
 * opens the goods list for that third-level category and passes along the home shop id given to
 * the three-argument constructor, which is null when the two-argument one is used.
 */
package com.jh.qgp.goodssort.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.jh.framework.base.IBaseAdapter;
import com.jh.qgp.goodssort.dto.SecondCategory;
import com.jh.qgp.goodssort.dto.ThirdCategoryDTO;
import com.jh.qgp.goodssort.util.GoodsSortInterface;
import com.jh.util.DensityUtil;
import com.jinher.commonlib.R;

import java.util.List;

public class GoodsSortRightAdapter extends IBaseAdapter<SecondCategory> {
	private int perImgWidth;
	private String mHomeShopId;

	public GoodsSortRightAdapter(Context context, List<SecondCategory> list) {
		super(context, list);
		// Computed after super because initImageWidth reads mContext.
		perImgWidth = initImageWidth();
	}

	public GoodsSortRightAdapter(Context context, List<SecondCategory> list,String homeShopId) {
		super(context, list);
		mHomeShopId = homeShopId;
		perImgWidth = initImageWidth();
	}

	class ViewHolder extends BaseViewHolder {
		TextView secondSortName;
		GridView gridview;
		QGPSortGridViewAdapter<ThirdCategoryDTO> gridviewAdapter;
	}

	@Override
	public com.jh.framework.base.IBaseAdapter<SecondCategory>.BaseViewHolder initViewHolder(
			View view) {
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.secondSortName = (TextView) view.findViewById(R.id.qgp_second_sortname);
		viewHolder.gridview = (GridView) view.findViewById(R.id.qgp_goods_gridview);
		// The listener is attached once for each inflated row. It reads the tapped item through
		// getItemAtPosition, so it always follows whichever grid adapter setView installed last.
		viewHolder.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object obj = parent.getItemAtPosition(position);
				// Cells whose item is null or not a ThirdCategoryDTO are ignored.
				if(obj != null && obj instanceof ThirdCategoryDTO) {
					ThirdCategoryDTO thirdCategory = (ThirdCategoryDTO) obj;
					GoodsSortInterface.startCategoryGoodsListActivity(mContext, thirdCategory.getName(), thirdCategory.getId(), mHomeShopId);
				}
			}
		});
		return viewHolder;
	}

	@Override
	public void setView(com.jh.framework.base.IBaseAdapter<SecondCategory>.BaseViewHolder baseViewHolder,int position, View view, ViewGroup viewGroup) {
		ViewHolder holder = (ViewHolder)baseViewHolder;
		SecondCategory dto = list.get(position);
		holder.secondSortName.setText(dto.getName());
		// A fresh grid adapter is built on every bind, so a recycled row's grid always shows the
		// current category's children with the second-level item layout.
		holder.gridviewAdapter = new QGPSortGridViewAdapter<>(mContext,
				dto.getThirdCategory());
		holder.gridviewAdapter.setLayoutRes(R.layout.qgp_goods_gridview_second_item);
		holder.gridviewAdapter.setImageWidth(perImgWidth);
		holder.gridview.setAdapter(holder.gridviewAdapter);
	}

	@Override
	public View initAdaperView(LayoutInflater layoutInflater, int position, ViewGroup viewGroup) {
		return layoutInflater.inflate(R.layout.qgp_sortright_listitem, null);
	}

	/**
	 * 初始化图片的宽
	 */
	@SuppressWarnings("deprecation")
	public int initImageWidth() {
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		int screenWidth = wm.getDefaultDisplay().getWidth();
		// Screen width less 167 dp, split into three. For example, a 1080 px screen at density 3
		// gives (1080 - 501) / 3 = 193 px per image.
		return (screenWidth - DensityUtil.dip2px(
				mContext, 167)) / 3;
	}
}
