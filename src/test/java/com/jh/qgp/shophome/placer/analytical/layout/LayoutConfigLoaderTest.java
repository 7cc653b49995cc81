/*
 * Tests LayoutConfigLoader.paseFile, which reads a placer XML file into a list of top-level
 * Container models. Each container holds nested containers and image, text, grid and list widgets.
 * The tests check attribute parsing, defaults for absent or unparseable values, and that unknown
 * tags and widgets outside a container are dropped. An unreadable or missing file yields an empty
 * list.
 */
package com.jh.qgp.shophome.placer.analytical.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jh.qgp.shophome.placer.analytical.layout.model.Container;
import com.jh.qgp.shophome.placer.analytical.layout.model.Grid;
import com.jh.qgp.shophome.placer.analytical.layout.model.Image;
import com.jh.qgp.shophome.placer.analytical.layout.model.List;
import com.jh.qgp.shophome.placer.analytical.layout.model.Text;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LayoutConfigLoaderTest {

    /**
     * Writes the XML to a new temp file in UTF-8 and returns it, because the loader reads only
     * from a File.
     */
    static File file(String text) throws Exception {
        File file = File.createTempFile("placer", ".xml");
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        return file;
    }

    @Test
    public void readsContainersAndWidgetsWithTheirAttributes() throws Exception {
        ArrayList<Container> layout = new LayoutConfigLoader().paseFile(file("<placer>"
                + "<container position='title' visible='gone' width='WRAP_CONTENT' marginTop='4' weight='1.5'>"
                + " <container position='title_left'><image id='a' weight='1'/></container>"
                + "</container>"
                + "<container orientation='horizontal' backgroundColor='#ffffff'>"
                + " <text id='t' text='hi' textSize='14' gravity='left' proportion='0.5'/>"
                + " <grid colums='2' divider='1'><image id='g1'/><image id='g2'/></grid>"
                + " <unknown><text id='lost'/></unknown>"
                + " <list id='l' location='home' marginLeft='wide'/>"
                + "</container>"
                + "<text id='stray'/>"
                + "</placer>"));

        // Only the two containers remain. The stray text element directly under placer is not
        // kept.
        assertEquals(2, layout.size());
        Container title = layout.get(0);
        assertEquals("title", title.position);
        assertEquals("gone", title.visible);
        assertEquals("WRAP_CONTENT", title.width);
        // No height is set in the XML, yet it reads WRAP_CONTENT.
        assertEquals("WRAP_CONTENT", title.height);
        assertEquals(4, title.marginTop);
        assertEquals(1.5f, title.weight, 0f);
        Container left = (Container) title.elements.get(0);
        assertEquals("title_left", left.position);
        assertEquals("a", ((Image) left.elements.get(0)).id);

        Container body = layout.get(1);
        assertEquals("horizontal", body.orientation);
        assertEquals("#ffffff", body.backgroundColor);
        // Three elements remain: the unknown tag is dropped together with the text nested inside
        // it.
        assertEquals(3, body.elements.size());
        Text text = (Text) body.elements.get(0);
        assertEquals("hi", text.text);
        assertEquals(14f, text.textSize, 0f);
        assertEquals("left", text.gravity);
        assertEquals(0.5f, text.proportion, 0f);
        Grid grid = (Grid) body.elements.get(1);
        assertEquals(2, grid.colums);
        assertEquals(1, grid.divider);
        assertEquals("g2", grid.elements.get(1).id);
        // List here is the layout model class imported above, not java.util.List.
        List list = (List) body.elements.get(2);
        assertEquals("home", list.location);
        // The marginLeft value "wide" is not a number, so it reads as 0 instead of failing the
        // parse.
        assertEquals(0, list.marginLeft);
        assertEquals("", body.position);
    }

    @Test
    public void anUnreadableOrMissingFileGivesNoContainers() throws Exception {
        // An unclosed document gives an empty list, as does a path that does not exist; neither
        // one throws.
        assertTrue(new LayoutConfigLoader().paseFile(file("<placer><container>")).isEmpty());
        assertTrue(new LayoutConfigLoader().paseFile(new File("no/such/file.xml")).isEmpty());
    }
}
