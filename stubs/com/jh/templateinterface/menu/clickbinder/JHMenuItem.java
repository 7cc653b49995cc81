package com.jh.templateinterface.menu.clickbinder;

import java.io.Serializable;

/** Stand-in for the platform's menu item: what a menu entry names and where it leads. */
public class JHMenuItem implements Serializable {
    private String name;
    private String business;
    private String id;
    private String URL;
    private String icon;
    private String textColor;
    private String textSize;
    private String textBackground;
    private int parentflag;
    private String authority;
    private String extended;
    private boolean showTitleLine;
    private int turnViewType;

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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getTextSize() {
        return textSize;
    }

    public void setTextSize(String textSize) {
        this.textSize = textSize;
    }

    public String getTextBackground() {
        return textBackground;
    }

    public void setTextBackground(String textBackground) {
        this.textBackground = textBackground;
    }

    public int getParentflag() {
        return parentflag;
    }

    public void setParentflag(int parentflag) {
        this.parentflag = parentflag;
    }

    public String getAuthority() {
        return authority;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    public String getExtended() {
        return extended;
    }

    public void setExtended(String extended) {
        this.extended = extended;
    }

    public boolean isShowTitleLine() {
        return showTitleLine;
    }

    public void setShowTitleLine(boolean showTitleLine) {
        this.showTitleLine = showTitleLine;
    }

    public int getTurnViewType() {
        return turnViewType;
    }

    public void setTurnViewType(int turnViewType) {
        this.turnViewType = turnViewType;
    }
}
