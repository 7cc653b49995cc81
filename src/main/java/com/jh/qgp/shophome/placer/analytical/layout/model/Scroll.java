/*
 * Public fields are set by attribute name; unset colums and divider stay 0, and dividerColor stays
 * null.
 */
package com.jh.qgp.shophome.placer.analytical.layout.model;

/** Child widgets in one row that scrolls sideways, colums (at most 4) of them on the screen. */
public class Scroll extends Widget {
	public int colums;
	public int divider;
	public String dividerColor;
}
