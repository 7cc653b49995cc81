/*
 * Read-only brand record of id, name and icon strings, with getters only.
 */
package com.jh.qgp.goodssort.dto;

/** A brand on a first-level category's brand wall. */
public class BrandWallDto {
    private String id;
    private String name;
    private String icon;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
