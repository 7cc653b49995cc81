/*
 * Callback through which GoodsSortDataDrawerTask delivers categories, a load mode and a message.
 */
package com.jh.qgp.goodssort.callback;

import com.jh.qgp.goodssort.dto.CategorySDTO;

import java.util.List;

public interface IGoodsSortDrawerDataCallBack {
    public void getDataSuccess(List<CategorySDTO> cDTO, int mode, String meg);
}
