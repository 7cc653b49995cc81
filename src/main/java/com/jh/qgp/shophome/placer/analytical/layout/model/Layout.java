package com.jh.qgp.shophome.placer.analytical.layout.model;

/** A view another component supplies for the menu item's business. */
public class Layout extends Widget {
}
