/*
 * Fields are set by attribute name; textSize parses as a float and stays 0 if absent or malformed.
 */
package com.jh.qgp.shophome.placer.analytical.layout.model;

/** A text; its menu item's name, colours and size, when there is one, replace these. */
public class Text extends Widget {
	public String text;
	public String textColor;
	public float textSize;
	/** center, left or right */
	public String gravity;
}
