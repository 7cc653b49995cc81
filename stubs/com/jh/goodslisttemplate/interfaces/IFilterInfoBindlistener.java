package com.jh.goodslisttemplate.interfaces;

import com.jh.goodslisttemplate.dto.GoodsTagDTO;

import java.util.List;

/**
 * Stand-in for the goods list template component: the choices of the filter (null when there are
 * none), and the mall types it offers (null: no choice).
 */
public interface IFilterInfoBindlistener {
    List<GoodsTagDTO> getCategoryInfoList();

    List<GoodsTagDTO> getBrandWallInfoList();

    List<GoodsTagDTO> getAppInfoList();

    List<Integer> getShopTypes();
}
