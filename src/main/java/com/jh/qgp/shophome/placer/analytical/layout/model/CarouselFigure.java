package com.jh.qgp.shophome.placer.analytical.layout.model;

/** A carousel of the shop's turn views. */
public class CarouselFigure extends Widget {
}
