/*
 * The base that every widget model extends: the layout loader fills its public fields by attribute
 * name and adds child widget objects to elements. The transient widgetLoader is attached
 * afterwards, at draw time.
 */
package com.jh.qgp.shophome.placer.analytical.layout.model;

import com.jh.qgp.shophome.placer.placer.WidgetControler;

import java.util.ArrayList;

/**
 * One widget of the layout XML. id names the menu item it shows; sizes are in pixels; a positive
 * proportion makes the height that share of the width. Child widgets (of a title, grid or scroll)
 * are in elements.
 */
public class Widget {
	public String id;
	public float weight;
	public float proportion;
	public int marginLeft, marginTop, marginRight, marginBottom;
	public int paddingLeft, paddingTop, paddingRight, paddingBottom;
	public ArrayList<Widget> elements = new ArrayList<Widget>();

	/** Not part of the file: the page's controller, set when the widget is drawn. */
	private transient WidgetControler widgetLoader;

	public WidgetControler getWidgetLoader() {
		return widgetLoader;
	}

	/** Also hands the loader to the child widgets, which are drawn by the same controller. */
	public void setWidgetLoader(WidgetControler widgetLoader) {
		this.widgetLoader = widgetLoader;
		// The recursion reaches every level below, but a child added after this call gets no
		// loader.
		for (Widget element : elements) {
			element.setWidgetLoader(widgetLoader);
		}
	}
}
