/*
 * Fills a two-column goods grid for a category, built on a base grid adapter with a footer.
 * getContentView inflates a cell or reuses a recycled one, and initData fills it with name, square
 * picture, optional self-pickup badge, stock or shelf message, prices and a discount or
 * crowdfunding label. getNullView supplies filler cells whose content is hidden. The image side
 * length is computed once in the constructor from the window width. Because the crowdfunding label
 * casts mContext to BaseQGPGridViewActivity, the adapter needs to be created with that activity.
 */
package com.jh.qgp.goodssort.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.common.image.ImageLoader;
import com.jh.qgp.base.BaseGridviewForFooterViewAdapter;
import com.jh.qgp.base.BaseQGPGridViewActivity;
import com.jh.qgp.bussiness.BussinessInfoUtil;
import com.jh.qgp.goodssort.dto.CategoryGoodsResDTO;
import com.jh.qgp.utils.NumberUtils;
import com.jh.util.DensityUtil;
import com.jinher.commonlib.R;

import java.util.List;

@SuppressLint("NewApi")
public class CategoryGoodsListAdapter extends BaseGridviewForFooterViewAdapter<CategoryGoodsResDTO> {
	/**
	 * Exposes the base class's list; the setter swaps the reference without refreshing the grid.
	 */
	public List<CategoryGoodsResDTO> getGoodListResDTOs() {
		return list;
	}
	public void setGoodListResDTOs(List<CategoryGoodsResDTO> goodListResDTOs) {
			this.list = goodListResDTOs;
	}
	
	private LayoutInflater inflater;
	/**
	 * Side length in pixels of each square goods image; it stays 0 when the constructor gets a
	 * null activity.
	 */
	private int perWidth;
	List<Integer> data;

	public CategoryGoodsListAdapter(List<CategoryGoodsResDTO> GoodListResDTOs,
			BaseQGPGridViewActivity activity) {
		this.mContext = activity;
		this.list = GoodListResDTOs;
		// Both the inflater and the width need a context, so a null activity leaves them unset.
		if (activity != null) {
			inflater = LayoutInflater.from(activity);
			perWidth = initImageWidth();
		}
	}

	// 注入数据
	private void initData(final CategoryGoodsResDTO goodListResDTO, ViewHodler vh) {
		// A null or empty name is written as an empty string so a recycled cell does not keep the
		// previous item's title.
		if (!TextUtils.isEmpty(goodListResDTO.getName())) {
			vh.name.setText(goodListResDTO.getName());
		} else {
			vh.name.setText("");
		}
		LayoutParams parram = vh.image.getLayoutParams();
		parram.width = perWidth;
		parram.height = perWidth;

		// Width and height are both perWidth, so the picture is always square.
		vh.image.setLayoutParams(parram);
		// 根据是否支持自提显示
		if (goodListResDTO.getIsEnableSelfTake() == 1) {
			vh.selfImage.setVisibility(View.VISIBLE);
			// The badge reuses the picture's layout params, so it covers the same square.
			vh.selfImage.setLayoutParams(parram);
			ImageLoader.load(mContext, vh.selfImage,
					BussinessInfoUtil.getSmallPic(), 0);
		} else {
			// INVISIBLE rather than GONE keeps the badge's space in the layout.
			vh.selfImage.setVisibility(View.INVISIBLE);
		}
		
		ImageLoader.load(mContext, vh.image, goodListResDTO.getPic(),
				R.drawable.qgp_load_img_fail);

		// The shelf state is checked after stock, so it wins: an item with stock 0 and state 1
		// shows the removed-from-shelf text, not the sold-out text.
		String message = "";
		if (goodListResDTO.getStock() == 0) {
			message = "已售完";
		}
		if (goodListResDTO.getState() == 1) {
			message = "已下架";
		}
		if (TextUtils.isEmpty(message)) {
			vh.goodslist_message.setVisibility(View.GONE);
		}else{
			vh.goodslist_message.setVisibility(View.VISIBLE);
			vh.goodslist_message.setText(message);
		}
		
		// The real price is always shown. The original price and its strike line appear together
		// only when getPriceRemoveZero returns non-empty text.
		vh.discountPrice.setText(NumberUtils.getMoneySymbol() + goodListResDTO.getRealPriceRemoveZero());
		String price =  goodListResDTO.getPriceRemoveZero();
		if (!TextUtils.isEmpty(price) ) {
			vh.price.setText(NumberUtils.getMoneySymbol() + price);
			vh.price.setVisibility(View.VISIBLE);
			vh.disline.setVisibility(View.VISIBLE);
		}else{
			vh.price.setVisibility(View.GONE);
			vh.disline.setVisibility(View.GONE);
		}
		
		// The crowdfunding label takes priority over any discount label; its click opens the host
		// activity's crowdfunding dialog with the item's app id in a Bundle.
		if (goodListResDTO.isIsActiveCrowdfunding()){
			vh.intensity.setText("众筹");
			vh.intensity.setClickable(true);
			vh.intensity.setVisibility(View.VISIBLE);
			vh.intensity.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putString("GoodsAppId", goodListResDTO.getAppId());
					((BaseQGPGridViewActivity) mContext).showCrowdfundDialog(bundle);
				}
			});
		}else{
			double intensity = goodListResDTO.getIntensity();
			// The string form of a double is never empty, so here the label is hidden only for
			// 10.0 or 0. A value such as 8.5 is shown as "8.5折".
			if (TextUtils.isEmpty(String.valueOf(intensity)) || (intensity == 10.0)  ||  (intensity == 0)) {
				vh.intensity.setVisibility(View.GONE);
			} else {
				vh.intensity.setText(goodListResDTO.getIntensity() + "折");
				vh.intensity.setClickable(false);
				vh.intensity.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * 获取图片显示的真实大小
	 */
	private int initImageWidth() {
		// The result is (window width − 12dp) / 2 for two cells per row; for example a 1080px
		// window at density 3 gives (1080 − 36) / 2 = 522px.
		WindowManager wm = (WindowManager) this.mContext.getSystemService(Context.WINDOW_SERVICE);
		int windowWidth = wm.getDefaultDisplay().getWidth();
    	//一行显示两个，所以除以2
        return (windowWidth - DensityUtil.dip2px(mContext, 12)) / 2;
		
	}
	
	@Override
	protected View getContentView(int position, View convertView,  ViewGroup parent) {
		ViewHodler vh;
        // A fresh cell is inflated when there is nothing to recycle or when the recycled view's
        // tag is not a ViewHodler. Filler cells from getNullView have no tag, so they are never
        // reused as content cells.
        if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof ViewHodler)) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.qgp_gridview_common, null);
            vh = new ViewHodler();
            vh.image = (ImageView) convertView
                    .findViewById(R.id.goodslist_image);
            vh.selfImage = (ImageView) convertView
                    .findViewById(R.id.goodslist_image_selfmake);
            vh.name = (TextView) convertView
                    .findViewById(R.id.goodslist_title);
            vh.discountPrice = (TextView) convertView
                    .findViewById(R.id.goodslist_newprice);
            vh.goodslist_message = (TextView) convertView
            		.findViewById(R.id.goodslist_message);
            vh.intensity = (TextView) convertView
                    .findViewById(R.id.goodslist_intensity);
            vh.price = (TextView) convertView
            .findViewById(R.id.goodslist_oldprice);
            vh.disline=convertView.findViewById(R.id.disline);
            convertView.setTag(vh);
        } else {
        	vh = (ViewHodler) convertView.getTag();
        }
       
    	initData(list.get(position),vh);
    	
        return convertView;
	}

	@Override
	protected View getNullView(int position, View convertView, ViewGroup parent) {
		// Filler cell: it inflates the same layout and sizes the image like a real cell, then
		// hides the root view.
		View view = LayoutInflater.from(mContext).inflate(R.layout.qgp_gridview_common,  null);
		ImageView image = (ImageView) view.findViewById(R.id.goodslist_image);
		LayoutParams parram = image.getLayoutParams();
		parram.width = perWidth;
		parram.height = perWidth;
		image.setLayoutParams(parram);
		ImageLoader.load(mContext,  image, null, R.drawable.qgp_load_img_fail);
		view.findViewById(R.id.root).setVisibility(View.GONE);
		return view;
	}
	
	 /**
	  * Caches the cell's child views once per inflated view so rebinding skips findViewById.
	  */
	 public class ViewHodler {
		 private ImageView image ;
         private ImageView selfImage;

         private TextView name ;

         private TextView discountPrice;

         private TextView state;

         private TextView intensity ;
         
         private TextView price;
         
         private TextView goodslist_message;
         
         private  View  disline;
	}

}
