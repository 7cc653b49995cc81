/*
 * Supplies brand-wall icons to a grid, each cell being an ImageView built in code rather than
 * inflated from a layout. Items are copied into a list the adapter owns, and notifyDataChanged
 * replaces that list's contents and asks the grid to redraw. Each icon is loaded through
 * ImageLoader with qgp_back_def as its default image.
 */
package com.jh.qgp.goodssort.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jh.common.app.util.CommonUtils;
import com.jh.common.image.ImageLoader;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goodssort.dto.BrandWallDto;
import com.jinher.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class QGPSortGridFooterAdapter extends BaseAdapter {
	private Context mContext;
	private List<BrandWallDto> brandWallList;
	private int params_width;
	class ViewHolder {
		private ImageView qgp_sortimg;
	}
	public QGPSortGridFooterAdapter(Context mContext, List<BrandWallDto> brandWallList ) {
		this.mContext = mContext;
		setBrandWallList(brandWallList);
        // Screen width less 138 dp, split into three. For example, a 1080 px screen at density 3
        // gives (1080 - 414) / 3 = 222 px.
        params_width = (CoreApi.getInstance().getScreenWidth() - CommonUtils.dp2px(mContext, 138)) / 3;
		
	}
	public int getCount() {
		return brandWallList.size();
	}

	public Object getItem(int position) {
		return brandWallList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = new ImageView(mContext);
			holder = new ViewHolder();
			holder.qgp_sortimg = (ImageView) convertView;
			holder.qgp_sortimg.setScaleType(ImageView.ScaleType.FIT_XY);
			holder.qgp_sortimg.setAdjustViewBounds(true);
			// The holder is stored under a keyed tag, with a drawable resource id as the key. The
			// read in the else branch has to use the same key.
			convertView.setTag(R.drawable.qgp_back_def, holder);
		} else
			holder = (ViewHolder) convertView.getTag(R.drawable.qgp_back_def);
		// 设置图片的布局参数
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		holder.qgp_sortimg.setLayoutParams(params);
		// 加载图片
		BrandWallDto dto = brandWallList.get(position);
		String path = dto.getIcon();
		ImageLoader.load(mContext, holder.qgp_sortimg, path, R.drawable.qgp_back_def);
		return convertView;
	}
	/**
	 * Copies the elements, so later changes to the caller's list show only after another call
	 * here. A null argument fails in addAll.
	 */
	public void setBrandWallList(List<BrandWallDto> brandWallList) {
		if (this.brandWallList== null) {
			this.brandWallList= new ArrayList<BrandWallDto>();
			this.brandWallList.addAll(brandWallList);
		} else {
			this.brandWallList.clear();
			this.brandWallList.addAll(brandWallList);
		}
	}
	public void notifyDataChanged(List<BrandWallDto> brandWallList) {
		setBrandWallList(brandWallList);
		notifyDataSetChanged();
	}
	
	public void setImageWidth(int imageWidth) {
		params_width = imageWidth;
	}
}
