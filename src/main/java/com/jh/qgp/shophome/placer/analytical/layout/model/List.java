/*
 * location is set from the attribute of that name, and is otherwise null.
 */
package com.jh.qgp.shophome.placer.analytical.layout.model;

/** A list another component supplies for the menu item's business; location tells it where it sits. */
public class List extends Widget {
	public String location;
}
