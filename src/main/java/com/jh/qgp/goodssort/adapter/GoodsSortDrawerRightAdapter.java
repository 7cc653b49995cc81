/*
 * Binds the goods of a category to the rows of the drawer's right-hand list: picture, name,
 * current price, a struck-through original price, a sold-out note and a cart button.
 * initViewHolder runs once for each inflated row to look up its views, attach the shared cart
 * listener and apply price and theme styling. setView then fills the row for a position through
 * initData. The cart button carries its row position as a tag, and the listener reads that tag
 * back to take the entry from the same list and hand its data to a CommodityAttrController.
 */
package com.jh.qgp.goodssort.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.common.login.ILoginService;
import com.jh.framework.base.IBaseAdapter;
import com.jh.goodslisttemplate.utils.TextFontUtils;
import com.jh.qgp.goodssort.dto.CategoryGoodsResDTO;
import com.jh.qgp.qgppubliccomponentinterface.interfaces.ShoppingCartLocalDataDTO;
import com.jh.qgp.shoppingcart.controller.CommodityAttrController;
import com.jh.qgp.utils.NumberUtils;
import com.jinher.commonlib.R;

import java.util.List;

public class GoodsSortDrawerRightAdapter extends IBaseAdapter<CategoryGoodsResDTO> {
    public GoodsSortDrawerRightAdapter(Context context, List<CategoryGoodsResDTO> list) {
        super(context, list);
    }

    @Override
    public BaseViewHolder initViewHolder(View view) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.image = (ImageView) view.findViewById(R.id.goodslist_image);
        viewHolder.name = (TextView) view.findViewById(R.id.goodslist_title);
        viewHolder.discountPrice = (TextView) view
                .findViewById(R.id. goodslist_newprice);
        viewHolder.goodslist_message = (TextView) view
                .findViewById(R.id.goodslist_message);
        viewHolder.shoppingCart = (ImageView) view
                .findViewById(R.id.goodslist_shoppingcart);
        // Every row gets this one listener instance, which can tell rows apart only by the
        // position tag that initData puts on the button at each bind.
        viewHolder.shoppingCart.setOnClickListener(catrtListener);
        viewHolder.price = (TextView) view
                .findViewById(R.id.goodslist_oldprice);
        viewHolder.view = view
                .findViewById(R.id.root);
        NumberUtils.setRMBShow(mContext, viewHolder.discountPrice);
        view.setTag(viewHolder);
        TextFontUtils.getThemeId(mContext, viewHolder.discountPrice, viewHolder.shoppingCart);
        return viewHolder;
    }

    @Override
    public void setView(BaseViewHolder baseViewHolder, int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = (ViewHolder) baseViewHolder;
        // The position indexes the adapter's backing list directly, so it must lie within the
        // list's size.
        CategoryGoodsResDTO goodsData = list.get(position);
        initData(goodsData, viewHolder, position);
    }

    class ViewHolder extends BaseViewHolder {
        public ImageView image;
        public TextView name;
        public TextView discountPrice;
        public ImageView shoppingCart;
        public TextView state;
        public View view;
        public TextView price;
        public TextView goodslist_message;
    }

    private void initData(CategoryGoodsResDTO goodsData,
                          ViewHolder viewHolder, int position) {
        // A null entry leaves every view of the row as it was, including values from whatever
        // position the recycled row showed before.
        if (goodsData != null) {
            // An empty name clears the text a reused view still shows.
            if (!TextUtils.isEmpty(goodsData.getName())) {
                viewHolder.name.setText(goodsData.getName());
            } else {
                viewHolder.name.setText("");
            }
            Uri uri = Uri.parse(goodsData.getPic());
            viewHolder.image.setImageURI(uri);
            // The current price is always shown, built from the money symbol followed by the real
            // price string and then passed through NumberUtils.setTextSize.
            viewHolder.discountPrice.setText(NumberUtils.setTextSize(NumberUtils
                    .getMoneySymbol() + goodsData.getRealPriceRemoveZero()));
            String price = goodsData.getPriceRemoveZero();
            // With no original price the view is GONE and takes no space. Otherwise setFlags
            // replaces the whole paint flag set, so anti-aliasing is ORed in next to the
            // strike-through to keep it.
            if (!TextUtils.isEmpty(price)) {
                viewHolder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                viewHolder.price.setText(NumberUtils.getMoneySymbol() + price);
                viewHolder.price.setVisibility(View.VISIBLE);
            } else {
                viewHolder.price.setVisibility(View.GONE);
            }

            // The tag has to be rewritten on every bind because recycled rows move between
            // positions, and the listener relies on it to find the right entry.
            viewHolder.shoppingCart.setTag(position);
            // The button shows only for promotion type 0 or 9999 with stock above zero. For
            // example, type 0 with stock 3 shows it, while type 0 with stock 0, or type 5 with any
            // stock, hides it. INVISIBLE keeps the button's space, so the row layout does not
            // shift.
            if ((goodsData.getPromotionType() == 0 || goodsData
                    .getPromotionType() == 9999) && goodsData.getStock() > 0) {
                viewHolder.shoppingCart.setVisibility(View.VISIBLE);
            } else {
                viewHolder.shoppingCart.setVisibility(View.INVISIBLE);
            }

            // 售罄
            String goodsNote = "";
            // Only a stock of exactly zero sets a note. Any other stock leaves the note empty and
            // hides the message view.
            if (goodsData.getStock() == 0) {
                goodsNote = "已售完";
            }
            if (goodsData.getState() == 1) {
            }

            if (TextUtils.isEmpty(goodsNote)) {
                viewHolder.goodslist_message.setVisibility(View.GONE);
            } else {
                viewHolder.goodslist_message.setVisibility(View.VISIBLE);
                viewHolder.goodslist_message.setText(goodsNote);
            }
        }
    }

    @Override
    public View initAdaperView(LayoutInflater layoutInflater, int i, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.qgp_view_drawer_right_item, null);
    }


    /**
     * A single instance is created with the adapter and shared by all rows.
     */
    private View.OnClickListener catrtListener = new CartOnClickListener();


    private class CartOnClickListener implements View.OnClickListener {
        /**
         * One controller per listener means all rows of this adapter use the same controller.
         */
        private CommodityAttrController commodityAttrController = new CommodityAttrController();

        @Override
        public void onClick(View v) {
            // The tag is the boxed Integer set in initData, so the button must have been bound
            // before it can be clicked.
            int position = (Integer) v.getTag();
            final CategoryGoodsResDTO rightListDTO = list.get(position);
            ShoppingCartLocalDataDTO shoppingCartLocalDataDTO = new ShoppingCartLocalDataDTO();
            shoppingCartLocalDataDTO.setAppId(rightListDTO.getAppId());
            shoppingCartLocalDataDTO.setAppName(rightListDTO.getName());
            // The cart entry uses the real price, not the original one. The goods name fills both
            // the app name and the commodity name.
            shoppingCartLocalDataDTO.setPrice(rightListDTO.getRealPriceRemoveZero());
            shoppingCartLocalDataDTO.setCommodityId(rightListDTO.getId());
            shoppingCartLocalDataDTO.setPic(rightListDTO.getPic());
            shoppingCartLocalDataDTO.setStock(rightListDTO.getStock());
            shoppingCartLocalDataDTO.setCommodityName(rightListDTO.getName());
            commodityAttrController.setItemData(shoppingCartLocalDataDTO);
            // The view's context is cast to Activity, so the list has to be shown in a view whose
            // context is an Activity. The attribute type, goods id, logged-in user id, root view
            // and specifications go along with it.
            commodityAttrController.addCart((Activity) v.getContext(),
                    rightListDTO.getComAttrType(),
                    rightListDTO.getId(),
                    ILoginService.getIntance().getLoginUserId(),
                    v.getRootView(),
                    rightListDTO.getSpecifications());

        }
    }
}
