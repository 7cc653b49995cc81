/*
 * Top-level category node that holds second-level children, brand wall entries and one
 * advertisement. It overrides hasChild and getChildList so that code written against
 * BaseCategorySDTO can descend into SecondCategory nodes.
 */
package com.jh.qgp.goodssort.dto;

import com.jh.qgp.utils.DataUtils;

import java.util.List;

public class CategorySDTO extends BaseCategorySDTO {
    private List<SecondCategory> children;
    private List<BrandWallDto> brands;
    private CategoryAdvertise CategoryAdvertise;

    public List<SecondCategory> getSecondCategory() {
        return children;
    }

    public void setSecondCategory(List<SecondCategory> secondCategory) {
        this.children = secondCategory;
    }

    @Override
    public boolean hasChild() {
        return !DataUtils.isListEmpty(this.children);
    }

    /**
     * Returns null, not an empty list, whenever DataUtils.isListEmpty reports the children empty,
     * so callers should check hasChild first.
     */
    @Override
    public List<? extends BaseCategorySDTO> getChildList() {
        return hasChild() ? children : null;
    }

    public List<BrandWallDto> getBrandWallDto() {
        return brands;
    }

    /**
     * The brands field is exposed as BrandWallDto, so accessor names differ from the field name.
     */
    public void setBrandWallDto(List<BrandWallDto> brandWallDto) {
        this.brands = brandWallDto;
    }

    public CategoryAdvertise getCategoryAdvertise() {
        return CategoryAdvertise;
    }

    public void setCategoryAdvertise(CategoryAdvertise categoryAdvertise) {
        CategoryAdvertise = categoryAdvertise;
    }
}
