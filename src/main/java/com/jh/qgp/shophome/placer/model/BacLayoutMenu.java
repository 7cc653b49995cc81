/*
 * Data holder for layout and menu settings: a layout version string plus URLs for the layout, the
 * Android menu, the iOS menu and the column layout, each a private field with a getter and setter
 * that pass the value through unchanged.
 */
package com.jh.qgp.shophome.placer.model;

public class BacLayoutMenu {

    /**
     * All five fields are null until their setters run.
     */
    private String LayoutVersion;
    private String LayoutUrl;
    private String AndroidMenuUrl;
    private String IosMenuUrl;
    private String ColumnLayoutUrl;

    public String getLayoutVersion() {
        return LayoutVersion;
    }

    public void setLayoutVersion(String layoutVersion) {
        LayoutVersion = layoutVersion;
    }

    public String getLayoutUrl() {
        return LayoutUrl;
    }

    public void setLayoutUrl(String layoutUrl) {
        LayoutUrl = layoutUrl;
    }

    public String getAndroidMenuUrl() {
        return AndroidMenuUrl;
    }

    public void setAndroidMenuUrl(String androidMenuUrl) {
        AndroidMenuUrl = androidMenuUrl;
    }

    public String getIosMenuUrl() {
        return IosMenuUrl;
    }

    public void setIosMenuUrl(String iosMenuUrl) {
        IosMenuUrl = iosMenuUrl;
    }

    public String getColumnLayoutUrl() {
        return ColumnLayoutUrl;
    }

    public void setColumnLayoutUrl(String columnLayoutUrl) {
        ColumnLayoutUrl = columnLayoutUrl;
    }


}
