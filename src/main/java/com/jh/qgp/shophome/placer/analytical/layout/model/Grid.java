/*
 * Public fields are set by attribute name; unset numbers stay 0 and dividerColor stays null, which
 * draws no dividers.
 */
package com.jh.qgp.shophome.placer.analytical.layout.model;

/**
 * Child widgets in rows of colums cells. A positive xColums fixes each cell at that share of the
 * screen width and lets the rows scroll sideways. divider is the line width between cells, in
 * dividerColor.
 */
public class Grid extends Widget {
	public int colums;
	public int xColums;
	public int divider;
	public String dividerColor;
}
