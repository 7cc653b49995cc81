/*
 * Holds the top-level category list, exposed through getCategories and setCategories rather than
 * the field name.
 */
package com.jh.qgp.goodssort.dto;

import java.util.List;

public class GoodsSortInfoDTO {

    private List<CategorySDTO> categorySDTOs;

    public List<CategorySDTO> getCategories() {
        return categorySDTOs;
    }

    public void setCategories(List<CategorySDTO> categories) {
        this.categorySDTOs = categories;
    }

}
