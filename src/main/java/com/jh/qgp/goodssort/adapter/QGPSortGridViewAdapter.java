/*
 * Generic grid adapter for any BaseCategorySDTO list. Each cell shows the entry's icon in a square
 * whose side is params_width, with the entry's name as text. The cell layout is
 * qgp_goods_gridview_item unless setLayoutRes replaces it, and setImageWidth sets the square side.
 * GoodsSortRightAdapter sets both right after construction. The data is copied into a list the
 * adapter owns, and notifyDataChanged swaps that list's contents and redraws.
 */
package com.jh.qgp.goodssort.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.common.image.ImageLoader;
import com.jh.qgp.goodssort.dto.BaseCategorySDTO;
import com.jinher.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class QGPSortGridViewAdapter<T extends BaseCategorySDTO> extends BaseAdapter {

	private List<T> secondCategory;
	private Context mContext;
	//图片的边长
	private int params_width;
	//默认布局资源id
	private int defalutLayoutRes = R.layout.qgp_goods_gridview_item;


	public QGPSortGridViewAdapter(Context mContext, List<T> secondCategory) {
		this.mContext = mContext;
		setThirdCategoryList(secondCategory);
		
	}

	@Override
	public int getCount() {
		return secondCategory.size();
	}

	@Override
	public Object getItem(int position) {
		return secondCategory.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	public void setLayoutRes(int layoutRes){
		defalutLayoutRes = layoutRes;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		if (convertView == null) {

			// The layout resource is read only when a cell is inflated, so a later setLayoutRes
			// affects only cells created after it.
			convertView = View.inflate(mContext, defalutLayoutRes, null);
			holder = new ViewHolder();
			holder.qgp_sortname = (TextView) convertView.findViewById(R.id.qgp_sortname);
			holder.qgp_sortimg = (ImageView) convertView.findViewById(R.id.qgp_sortimg);
			
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();
		
		// The cast requires the image's parent in the cell layout to be a LinearLayout.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.qgp_sortimg.getLayoutParams();
		// Width and height are both params_width, giving a square, and the image is requested at
		// that size. With setImageWidth never called, the side stays 0.
		params.width = params_width;
		params.height = params_width;
		holder.qgp_sortimg.setLayoutParams(params);
		// 加载图片
		String path = secondCategory.get(position).getIcon();
		ImageLoader.load(mContext, holder.qgp_sortimg, path, R.drawable.qgp_back_def, params.width, params.height);
		
		holder.qgp_sortname.setText(secondCategory.get(position).getName());
		
		return convertView;
	}

	class ViewHolder {
		private TextView qgp_sortname;
		private ImageView qgp_sortimg;
	}

	/**
	 * Copies the elements rather than keeping the caller's list. A null argument fails in addAll.
	 */
	public void setThirdCategoryList(List<T> secondCategory) {
		if (this.secondCategory== null) {
			this.secondCategory= new ArrayList<T>();
			this.secondCategory.addAll(secondCategory);
		} else {
			this.secondCategory.clear();
			this.secondCategory.addAll(secondCategory);
		}
	}
	public void notifyDataChanged(List<T> secondCategory) {
		setThirdCategoryList(secondCategory);
		notifyDataSetChanged();
	}
	
	public void setImageWidth(int imageWidth) {
		params_width = imageWidth;
	}
}
