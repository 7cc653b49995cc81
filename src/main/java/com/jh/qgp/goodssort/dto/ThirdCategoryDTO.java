/*
 * Category node that adds only a deprecated parent category path string to its base class.
 */
package com.jh.qgp.goodssort.dto;

public class ThirdCategoryDTO extends BaseCategorySDTO {
    @Deprecated
    private String ParentCategoryPath;

    public String getParentCategoryPath() {
        return ParentCategoryPath;
    }

    public void setParentCategoryPath(String parentCategoryPath) {
        ParentCategoryPath = parentCategoryPath;
    }
}
