/*
 * Tests MenuConfigLoader.paseFile, which reads a menu XML file into a flat list of JHMenuItem. The
 * constructor flag decides whether nested child items are added after their parent or left out.
 * Items with children are marked with parentflag 1. Attributes that are absent take defaults.
 */
package com.jh.qgp.shophome.placer.analytical.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jh.templateinterface.menu.clickbinder.JHMenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MenuConfigLoaderTest {

    @Test
    public void readsItemsAndTheirChildrenOnlyWhenAsked() throws Exception {
        File file = File.createTempFile("menu", ".xml");
        Files.write(file.toPath(), ("<menu>"
                + "<item id='p' name='消息' url='http://host/p' business='B' textSize='14sp' showTitleLine='false'"
                + " turnViewType='2' extended='x'><item id='c' name='订单'/></item>"
                + "<item id='q' name='搜索'/>"
                + "</menu>").getBytes("UTF-8"));

        // With children included, the nested "c" follows its parent "p", which gives 3 items in
        // document order.
        ArrayList<JHMenuItem> all = new MenuConfigLoader(true).paseFile(file);
        assertEquals(3, all.size());
        JHMenuItem parent = all.get(0);
        assertEquals("p", parent.getId());
        assertEquals("消息", parent.getName());
        assertEquals("http://host/p", parent.getURL());
        assertEquals("B", parent.getBusiness());
        assertEquals("14sp", parent.getTextSize());
        assertEquals("x", parent.getExtended());
        assertFalse(parent.isShowTitleLine());
        assertEquals(2, parent.getTurnViewType());
        // parentflag is 1 on the item that has a child and 0 on the child itself.
        assertEquals(1, parent.getParentflag());
        assertEquals("c", all.get(1).getId());
        assertEquals(0, all.get(1).getParentflag());
        // The item "q" sets neither attribute, so it gets the defaults: showTitleLine true and
        // turnViewType 1.
        assertTrue(all.get(2).isShowTitleLine());
        assertEquals(1, all.get(2).getTurnViewType());

        // Without children only p and q remain, but p keeps parentflag 1 because it still has a
        // child in the file.
        ArrayList<JHMenuItem> top = new MenuConfigLoader(false).paseFile(file);
        assertEquals(2, top.size());
        assertEquals("q", top.get(1).getId());
        assertEquals(1, top.get(0).getParentflag());
    }
}
