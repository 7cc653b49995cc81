package com.jh.templateinterface.model;

/** Stand-in for the platform's side-menu item. */
public class SideiItemDto {
    private String partId;

    public String getPartId() {
        return partId;
    }
}
