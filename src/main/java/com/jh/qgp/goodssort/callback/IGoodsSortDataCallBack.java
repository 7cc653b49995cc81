/*
 * Callback contract handing back a CategorySDTO list, an int mode and a message string.
 */
package com.jh.qgp.goodssort.callback;

import com.jh.qgp.goodssort.dto.CategorySDTO;

import java.util.List;

public interface IGoodsSortDataCallBack {

    public void getDataSuccess(List<CategorySDTO> cDTO,int mode,String meg);
}
