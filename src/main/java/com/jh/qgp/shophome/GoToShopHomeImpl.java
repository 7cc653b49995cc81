/*
 * Opens the shop home activity from a HomeShopDTO and maps goods category ids to drawable icons.
 * startHomeShopActivity puts the shop app id and name under the extra keys that
 * ShopHomeActivity.getViews copies into the fragment arguments, and a null DTO starts nothing.
 * getGoodsDrawableRes picks a plain or selected icon per known id and falls back to the default
 * pair; getHomeShopIntent returns null.
 */
package com.jh.qgp.shophome;

import android.content.Context;
import android.content.Intent;

import com.jh.qgp.shophome.activity.ShopHomeActivity;
import com.jh.qgp.shophomeinterface.dto.HomeShopDTO;
import com.jh.qgp.shophomeinterface.interfaces.IGoToHomeShop;
import com.jinher.commonlib.R;

/**
 * 跳转至菜市首页
 * 
 */
public class GoToShopHomeImpl implements IGoToHomeShop{

	@Override
	public Intent getHomeShopIntent() {
		return null;
	}

	@Override
	public void startHomeShopActivity(Context mContext, HomeShopDTO dto) {
		if(dto != null){
			Intent intent = new Intent(mContext,ShopHomeActivity.class);
			// These keys must match the ones read in ShopHomeActivity.getViews, or the fragment
			// receives no id or name.
			intent.putExtra("qgpshophomeid", dto.getShopAppid());
			intent.putExtra("qgpshophomename", dto.getShopName());
			mContext.startActivity(intent);
		}
	}

	@Override
	public int getGoodsDrawableRes(Context mContext, String goodsId,
			boolean isFocus) {
		// Each branch first sets the plain icon and replaces it with the selected variant when
		// isFocus is true; for example ("haixian", true) gives qgp_icon_haixian_selected, and a
		// null or unknown id gives qgp_icon_default, since the constant-first equals never throws
		// on null.
		int res = 0;
		if("junlei".equals(goodsId)){
			res = R.drawable.qgp_icon_junleicai;
			if(isFocus){
				res = R.drawable.qgp_icon_junleicai_selected;
			}
		}else if("lvyecai".equals(goodsId)){
			res = R.drawable.qgp_icon_lvyecai;
			if(isFocus){
				res = R.drawable.qgp_icon_lvyecai_selected;
			}
		}else if("qinrou".equals(goodsId)){
			res = R.drawable.qgp_icon_rouqinlei;
			if(isFocus){
				res = R.drawable.qgp_icon_rouqinlei_selected;
			}
		}else if("haixian".equals(goodsId)){
			res = R.drawable.qgp_icon_haixian;
			if(isFocus){
				res = R.drawable.qgp_icon_haixian_selected;
			}
		}else if("shushi".equals(goodsId)){
			res = R.drawable.qgp_icon_shushi;
			if(isFocus){
				res = R.drawable.qgp_icon_shushi_selected;
			}
		}else if("shuichan".equals(goodsId)){
			res = R.drawable.qgp_icon_shuichan;
			if(isFocus){
				res = R.drawable.qgp_icon_shuichan_selected;
			}
		}else if("shuiguo".equals(goodsId)){
			res = R.drawable.qgp_icon_shuiguo;
			if(isFocus){
				res = R.drawable.qgp_icon_shuiguo_selected;
			}
		}else {
			res = R.drawable.qgp_icon_default;
			if(isFocus){
				res = R.drawable.qgp_icon_default_selected;
			}
		}
		return res;
	}

}
