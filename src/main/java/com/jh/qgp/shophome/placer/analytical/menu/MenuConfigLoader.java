/*
 * Builds a flat list of menu items from a tree-shaped XML file. paseFile steps over the root and
 * calls read for each child. read turns an item element into a JHMenuItem, appends it when add is
 * true, then recurses into its children with add narrowed. Elements other than item produce
 * nothing themselves but are still walked, so items inside them are still read. Any exception
 * empties the whole list.
 */
package com.jh.qgp.shophome.placer.analytical.menu;

import com.jh.templateinterface.menu.clickbinder.JHMenuItem;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Reads a shop home menu file: item elements under its root, with the attributes id, name, url,
 * business, icon, textColor, textSize, textBackground, authority, extended, showTitleLine (true
 * unless "false") and turnViewType (1 unless given). An item holding items is a parent
 * (parentflag 1).
 */
public class MenuConfigLoader {
	/** Whether the child items join the list, each after its parent. */
	private boolean withChildren;

	public MenuConfigLoader(boolean withChildren) {
		this.withChildren = withChildren;
	}

	/** The items in file order; an unreadable file gives an empty list. */
	public ArrayList<JHMenuItem> paseFile(File file) {
		ArrayList<JHMenuItem> items = new ArrayList<JHMenuItem>();
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			parser.setInput(in, "UTF-8");
			parser.nextTag();
			while (parser.nextTag() == XmlPullParser.START_TAG) {
				read(parser, items, true);
			}
		} catch (Exception e) {
			items.clear();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					// nothing to do
				}
			}
		}
		return items;
	}

	private void read(XmlPullParser parser, ArrayList<JHMenuItem> items, boolean add) throws Exception {
		JHMenuItem item = null;
		if ("item".equals(parser.getName())) {
			item = new JHMenuItem();
			item.setId(parser.getAttributeValue(null, "id"));
			item.setName(parser.getAttributeValue(null, "name"));
			item.setURL(parser.getAttributeValue(null, "url"));
			item.setBusiness(parser.getAttributeValue(null, "business"));
			item.setIcon(parser.getAttributeValue(null, "icon"));
			item.setTextColor(parser.getAttributeValue(null, "textColor"));
			item.setTextSize(parser.getAttributeValue(null, "textSize"));
			item.setTextBackground(parser.getAttributeValue(null, "textBackground"));
			item.setAuthority(parser.getAttributeValue(null, "authority"));
			item.setExtended(parser.getAttributeValue(null, "extended"));
			// Only the exact lowercase text "false" gives false; a missing attribute gives true.
			item.setShowTitleLine(!"false".equals(parser.getAttributeValue(null, "showTitleLine")));
			String type = parser.getAttributeValue(null, "turnViewType");
			// A turnViewType that is not a whole number throws here, and paseFile then returns an
			// empty list.
			item.setTurnViewType(type == null ? 1 : Integer.parseInt(type.trim()));
			if (add) {
				items.add(item);
			}
		}
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			if (item != null) {
				item.setParentflag(1);
			}
			// Example: an item "a" holding an item "b" gives [a] when withChildren is false and
			// [a, b] when it is true; a gets parentflag 1 either way. Under a skipped parent, the
			// whole subtree is skipped.
			read(parser, items, add && (item == null || withChildren));
		}
	}
}
