package com.jh.qgp.shophome.placer.analytical.layout.model;

/** A row of child widgets, each drawn at the title button size. */
public class Title extends Widget {
}
