/*
 * Drawer category response holding a level count and the top-level CategorySDTO list, which is
 * exposed as GetCategoryByDrawerResult.
 */
package com.jh.qgp.goodssort.dto;

import java.util.ArrayList;

public class GoodsSortDrawerResDTO {
    /**
     * Stored as given; nothing here checks it against the actual depth of the tree.
     */
    private int levelCount;
    private ArrayList<CategorySDTO> GetCategoryByDrawerResult;

    public int getLevelCount() {
        return levelCount;
    }

    public void setLevelCount(int levelCount) {
        this.levelCount = levelCount;
    }

    public ArrayList<CategorySDTO> getGetCategoryByDrawerResult() {
        return GetCategoryByDrawerResult;
    }

    public void setGetCategoryByDrawerResult(
            ArrayList<CategorySDTO> getCategoryByDrawerResult) {
        GetCategoryByDrawerResult = getCategoryByDrawerResult;
    }

}
