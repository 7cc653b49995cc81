/*
 * Extends the category goods list so each row also has an add-to-cart button. After the parent
 * binds a row, a private initData tags the button with the row position and shows it only for
 * items that qualify. The cart listener reads that tag, builds a ShoppingCartLocalDataDTO from the
 * row's data and passes it to CommodityAttrController.addCart.
 */
package com.jh.qgp.goodssort.factory;

import android.app.Activity;
import android.view.View;

import com.jh.common.login.ILoginService;
import com.jh.goodslisttemplate.viewhodler.CommonListViewHodler;
import com.jh.qgp.goodssort.control.CategoryGoodsListController;
import com.jh.qgp.goodssort.dto.CategoryGoodsResDTO;
import com.jh.qgp.goodssort.model.CategoryGoodsListModel;
import com.jh.qgp.qgppubliccomponentinterface.interfaces.ShoppingCartLocalDataDTO;
import com.jh.qgp.shoppingcart.controller.CommodityAttrController;

/**
 * 带加入购物车按钮的分类商品列表
 *
 */
public class CategoryListByCartTemplateImpl extends CategoryGoodsListTemplateYJImpl {

    /**
     * One controller is reused for every cart click; each click replaces its item data through
     * setItemData.
     */
    private CommodityAttrController commodityAttrController;
    private View.OnClickListener catrtListener = new CartOnClickListener();

    public CategoryListByCartTemplateImpl(CategoryGoodsListController controller,
                                          CategoryGoodsListModel model) {
        super(controller, model);
        commodityAttrController = new CommodityAttrController();
    }

    @Override
    public void getItemViewDataBind(Object itemViewHodler, int position) {
        CategoryGoodsResDTO itemViewHodlerData = goodListResDTOs.get(position);
        CommonListViewHodler viewHodler = (CommonListViewHodler) itemViewHodler;
        // The parent binds the common fields first. The call below goes to this class's own
        // private initData, which only sets the cart button, because the parent's initData is
        // private and is not overridden.
        super.getItemViewDataBind(itemViewHodler, position);
        initData(itemViewHodlerData, viewHodler, position);
        // Only the first bind attaches the cart listener; a rebind keeps the listener attached
        // earlier.
        viewHodler.shoppingCart.setOnClickListener(catrtListener);
    }


    @Override
    public void getItemViewDataBinded(Object itemViewHodler, int position) {
        CategoryGoodsResDTO itemViewHodlerData = goodListResDTOs.get(position);
        CommonListViewHodler viewHodler = (CommonListViewHodler) itemViewHodler;
        super.getItemViewDataBinded(itemViewHodler, position);
        initData(itemViewHodlerData, viewHodler, position);
    }

    /**
     * Unlike the parent's initData, this one reads the item with no null check.
     */
    private void initData(CategoryGoodsResDTO itemViewHodlerData, CommonListViewHodler viewHodler, int position) {

        viewHodler.shoppingCart.setTag(position);
        // The button shows only for promotion type 0 or 9999 with stock above zero. For example,
        // type 0 with stock 0 hides it, and type 5 with stock 10 hides it too.
        if ((itemViewHodlerData.getPromotionType() == 0 || itemViewHodlerData.getPromotionType() == 9999)
                && itemViewHodlerData.getStock() > 0) {
            viewHodler.shoppingCart.setVisibility(View.VISIBLE);
        } else {
            viewHodler.shoppingCart.setVisibility(View.INVISIBLE);
        }
    }

    // 加入购物车点击事件
    private class CartOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View vv) {
            // The tag must be the Integer position set in initData, or the cast fails.
            int position = (Integer) vv.getTag();
            CategoryGoodsResDTO itemViewHodlerData = goodListResDTOs
                    .get(position);
            ShoppingCartLocalDataDTO shoppingCartLocalDataDTO = new ShoppingCartLocalDataDTO();
            shoppingCartLocalDataDTO.setAppId(itemViewHodlerData.getAppId());
            shoppingCartLocalDataDTO.setAppName(itemViewHodlerData
                    .getName());
            shoppingCartLocalDataDTO.setPrice(itemViewHodlerData.getRealPriceRemoveZero());
            shoppingCartLocalDataDTO.setCommodityId(itemViewHodlerData
                    .getId());
            shoppingCartLocalDataDTO.setPic(itemViewHodlerData
                    .getPic());
            shoppingCartLocalDataDTO.setStock(itemViewHodlerData
                    .getStock());
            shoppingCartLocalDataDTO.setCommodityName(itemViewHodlerData
                    .getName());
            commodityAttrController
                    .setItemData(shoppingCartLocalDataDTO);
            // The button's context is cast to Activity, so the list must be hosted in an Activity.
            commodityAttrController.addCart((Activity)vv.getContext(),
                    itemViewHodlerData.getComAttrType(),
                    itemViewHodlerData.getId(),
                    ILoginService.getIntance().getLoginUserId(), vv.getRootView(),
                    itemViewHodlerData.getSpecifications());
        }

    }
}
