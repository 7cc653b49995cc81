/*
 * A plain model whose public fields the layout loader fills by attribute name, so the starting
 * values here are what a missing attribute leaves: full width, content height, vertical
 * orientation, and 0 for weight, margins and padding. width and height hold the size names as
 * text.
 */
package com.jh.qgp.shophome.placer.analytical.layout.model;

import com.jh.qgp.shophome.placer.placer.WidgetControler;

import java.util.ArrayList;

/**
 * A container of the layout XML: where it goes on the page (position: title, top, bottom or the
 * body), whether it shows, its size, orientation, colour and spacing, and its elements (Containers
 * and Widgets in file order).
 */
public class Container {
	public String position = "";
	public String visible = "";
	public String width = "MATCH_PARENT";
	public String height = "WRAP_CONTENT";
	public String orientation = "vertical";
	public String backgroundColor = "";
	public float weight;
	public int marginLeft, marginTop, marginRight, marginBottom;
	public int paddingLeft, paddingTop, paddingRight, paddingBottom;
	public ArrayList<Object> elements = new ArrayList<Object>();

	/** Not part of the file: the page's controller, set when the container is drawn. */
	private transient WidgetControler widgetLoader;

	public WidgetControler getWidgetLoader() {
		return widgetLoader;
	}

	public void setWidgetLoader(WidgetControler widgetLoader) {
		this.widgetLoader = widgetLoader;
	}
}
