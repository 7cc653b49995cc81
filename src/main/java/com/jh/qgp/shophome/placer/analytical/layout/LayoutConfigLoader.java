/*
 * Parses a layout XML file into a tree of model objects, using a pull parser and reflection.
 * paseFile steps over the root element and hands each child to read. read looks the element name
 * up in ELEMENTS, creates that class, and copies every attribute into a public field through set.
 * It then recurses into the element's children and attaches them. Only Container objects are kept
 * at the top level, and any exception while reading discards everything, so the result is all or
 * nothing.
 */
package com.jh.qgp.shophome.placer.analytical.layout;

import com.jh.qgp.shophome.placer.analytical.layout.model.CarouselFigure;
import com.jh.qgp.shophome.placer.analytical.layout.model.Container;
import com.jh.qgp.shophome.placer.analytical.layout.model.Grid;
import com.jh.qgp.shophome.placer.analytical.layout.model.Image;
import com.jh.qgp.shophome.placer.analytical.layout.model.Layout;
import com.jh.qgp.shophome.placer.analytical.layout.model.List;
import com.jh.qgp.shophome.placer.analytical.layout.model.Scroll;
import com.jh.qgp.shophome.placer.analytical.layout.model.Text;
import com.jh.qgp.shophome.placer.analytical.layout.model.Title;
import com.jh.qgp.shophome.placer.analytical.layout.model.WebView;
import com.jh.qgp.shophome.placer.analytical.layout.model.Widget;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads a shop home layout file: under its root element, container elements (nested freely) hold
 * widget elements (image, text, carouselFigure, grid, list, scroll, title, layout, webView; grid,
 * scroll and title hold child widgets). Each attribute sets the model field of the same name;
 * unknown elements and attributes are passed over.
 */
public class LayoutConfigLoader {
	/**
	 * Maps element names to model classes; the lookup is case-sensitive, so an element named
	 * "Image" is passed over.
	 */
	private static final Map<String, Class<?>> ELEMENTS = new HashMap<String, Class<?>>();
	static {
		ELEMENTS.put("container", Container.class);
		ELEMENTS.put("image", Image.class);
		ELEMENTS.put("text", Text.class);
		ELEMENTS.put("carouselFigure", CarouselFigure.class);
		ELEMENTS.put("grid", Grid.class);
		ELEMENTS.put("list", List.class);
		ELEMENTS.put("scroll", Scroll.class);
		ELEMENTS.put("title", Title.class);
		ELEMENTS.put("layout", Layout.class);
		ELEMENTS.put("webView", WebView.class);
	}

	/** The top containers of the file in file order; an unreadable file gives an empty list. */
	public ArrayList<Container> paseFile(File file) {
		ArrayList<Container> layout = new ArrayList<Container>();
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			parser.setInput(in, "UTF-8");
			// Moves onto the root start tag; the loop below then reads its children until nextTag
			// returns the root's end tag. nextTag throws on non-whitespace text between tags, and
			// that empties the result.
			parser.nextTag();
			while (parser.nextTag() == XmlPullParser.START_TAG) {
				Object element = read(parser);
				if (element instanceof Container) {
					layout.add((Container) element);
				}
			}
		} catch (Exception e) {
			layout.clear();
		} finally {
			close(in);
		}
		return layout;
	}

	private Object read(XmlPullParser parser) throws Exception {
		Class<?> type = ELEMENTS.get(parser.getName());
		// The class needs a public no-argument constructor. For an unknown name, element stays
		// null, yet the loop below still walks the subtree, so the parser ends on this element's
		// end tag; that subtree's children are then dropped.
		Object element = type == null ? null : type.newInstance();
		for (int i = 0; element != null && i < parser.getAttributeCount(); i++) {
			set(element, parser.getAttributeName(i), parser.getAttributeValue(i));
		}
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			Object child = read(parser);
			// A container takes any known child, but a widget takes only widgets, so a container
			// nested inside a widget is dropped.
			if (element instanceof Container && child != null) {
				((Container) element).elements.add(child);
			} else if (element instanceof Widget && child instanceof Widget) {
				((Widget) element).elements.add((Widget) child);
			}
		}
		return element;
	}

	private static void set(Object element, String name, String value) {
		try {
			// getField sees only public fields, so private ones such as widgetLoader can't be set
			// from the file. For an int field, marginTop=" 8" becomes 8, while "8dp" fails to
			// parse and the field keeps its default.
			Field field = element.getClass().getField(name);
			if (field.getType() == int.class) {
				field.setInt(element, Integer.parseInt(value.trim()));
			} else if (field.getType() == float.class) {
				field.setFloat(element, Float.parseFloat(value.trim()));
			} else if (field.getType() == String.class) {
				field.set(element, value);
			}
		} catch (Exception e) {
			// no such field, or not a number: the default stays
		}
	}

	static void close(InputStream in) {
		if (in != null) {
			try {
				in.close();
			} catch (Exception e) {
				// nothing to do
			}
		}
	}
}
