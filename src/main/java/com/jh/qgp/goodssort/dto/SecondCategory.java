/*
 * Second-level category node whose children are ThirdCategoryDTO nodes. As in CategorySDTO,
 * getChildList returns null instead of an empty list when DataUtils.isListEmpty reports none.
 */
package com.jh.qgp.goodssort.dto;

import com.jh.qgp.utils.DataUtils;

import java.util.List;

public class SecondCategory extends BaseCategorySDTO {
    private List<ThirdCategoryDTO> children;

    public List<ThirdCategoryDTO> getThirdCategory() {
        return children;
    }

    public void setThirdCategory(List<ThirdCategoryDTO> thirdCategory) {
        this.children = thirdCategory;
    }

    @Override
    public boolean hasChild() {
        return !DataUtils.isListEmpty(this.children);
    }

    @Override
    public List<? extends BaseCategorySDTO> getChildList() {
        return hasChild() ? children : null;
    }
}
