package com.jh.qgp.shophome.placer.analytical.layout.model;

/** A web page: the URL of its menu item, shown in place. */
public class WebView extends Widget {
}
