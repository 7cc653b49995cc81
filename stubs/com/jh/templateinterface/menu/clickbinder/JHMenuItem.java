package com.jh.templateinterface.menu.clickbinder;

import java.io.Serializable;

/** Stand-in for the platform's menu item: what a menu entry names and where it leads. */
public class JHMenuItem implements Serializable {
    private String name;
    private String business;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }
}
