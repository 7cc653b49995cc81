/*
 * Holds a category's id, name, icon and level as read through getters. Two UI flags, selected and
 * expand, are flipped by screens through setters.
 */
package com.jh.qgp.goodssort.dto;

import java.util.List;

/**
 * A category of any level (1 to 3, as the server gives it), with the drawer's selection and
 * expansion state.
 */
public class BaseCategorySDTO {
    private String id;
    private String name;
    private String icon;
    private int currentLevel;
    private boolean selected;
    private boolean expand;

    /** A leaf (third level) has no children. */
    public boolean hasChild() {
        // This class always reports no child and a null child list, so code walking the tree stops
        // at an instance of it unless a subclass overrides both.
        return false;
    }

    public List<? extends BaseCategorySDTO> getChildList() {
        return null;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
