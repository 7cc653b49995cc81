package com.jh.qgp.shophome.placer.analytical.layout.model;

/** An icon with the name of its menu item; a tap opens the item. */
public class Image extends Widget {
}
