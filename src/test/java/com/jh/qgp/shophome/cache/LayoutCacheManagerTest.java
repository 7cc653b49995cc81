/*
 * Tests LayoutCacheManager's stored layout version per shop and the step that turns downloaded
 * menu and layout files into the current ones. Each test points AppSystem at the Robolectric
 * application first. store() writes a version under the same key the manager reads, so each test
 * can set the stored version directly.
 */
package com.jh.qgp.shophome.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jh.common.app.application.AppSystem;
import com.jh.qgp.bussiness.BussinessInfoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LayoutCacheManagerTest {

    @Before
    public void setUp() {
        AppSystem.getInstance().setContext(RuntimeEnvironment.getApplication());
    }

    private static void store(String version) {
        // The key is the manager's prefix followed by the shop id, here "s1".
        BussinessInfoUtil.saveBussinessBaseInfo(LayoutCacheManager.BUSSINESS_LAYOUT_VERSION + "s1", version);
    }

    @Test
    public void versionsCompareAsNumbersWithNothingBelowAnyText() {
        // With nothing stored, "0" already counts as new, but a null version never does.
        assertTrue(LayoutCacheManager.isNewLayoutVersion("s1", "0"));
        assertFalse(LayoutCacheManager.isNewLayoutVersion("s1", null));
        store("12");
        // With "12" stored: "13" is new and "12" is not. "9a" is not a number and is not new.
        assertTrue(LayoutCacheManager.isNewLayoutVersion("s1", "13"));
        assertFalse(LayoutCacheManager.isNewLayoutVersion("s1", "12"));
        assertFalse(LayoutCacheManager.isNewLayoutVersion("s1", "9a"));
        // isHasNewLayoutVersion goes the other way: it is true when the stored "12" is above the
        // given "11" or when no version is given.
        assertTrue(LayoutCacheManager.isHasNewLayoutVersion("s1", "11"));
        assertFalse(LayoutCacheManager.isHasNewLayoutVersion("s1", "12"));
        assertTrue(LayoutCacheManager.isHasNewLayoutVersion("s1", null));
        // With the non-numeric "beta" stored, a null argument still gives true, but "0" gives
        // false.
        store("beta");
        assertTrue(LayoutCacheManager.isHasNewLayoutVersion("s1", null));
        assertFalse(LayoutCacheManager.isHasNewLayoutVersion("s1", "0"));
    }

    private static void write(String path, String text) throws Exception {
        new File(path).getParentFile().mkdirs();
        Files.write(new File(path).toPath(), text.getBytes("UTF-8"));
    }

    private static String read(String path) throws Exception {
        return new String(Files.readAllBytes(new File(path).toPath()), "UTF-8");
    }

    @Test
    public void updateTakesTheDownloadsAndTheVersionOnlyWhenBothFilesCame() throws Exception {
        store("1");
        // The current menu and layout hold version 1, and only the new menu has been downloaded.
        write(LayoutCacheManager.getMenuCurAdrByShopId("s1"), "menu 1");
        write(LayoutCacheManager.getLayouCurAdrByShopId("s1"), "layout 1");
        write(LayoutCacheManager.getMenuLoadAdrByShopId("s1"), "menu 2");

        // With the layout download missing, the update changes nothing: the version and the
        // current layout stay the same, and the menu download is kept for later.
        LayoutCacheManager.updateCache("s1", "2");
        assertEquals("1", LayoutCacheManager.getLayoutVersionByShopId("s1"));
        assertEquals("layout 1", read(LayoutCacheManager.getLayouCurAdrByShopId("s1")));
        assertTrue(new File(LayoutCacheManager.getMenuLoadAdrByShopId("s1")).exists());

        write(LayoutCacheManager.getLayoutLoadAdrByShopId("s1"), "layout 2");
        // Once both downloads exist, the update makes them current, deletes the download files and
        // stores version "2".
        LayoutCacheManager.updateCache("s1", "2");
        assertEquals("2", LayoutCacheManager.getLayoutVersionByShopId("s1"));
        assertEquals("menu 2", read(LayoutCacheManager.getMenuCurAdrByShopId("s1")));
        assertEquals("layout 2", read(LayoutCacheManager.getLayouCurAdrByShopId("s1")));
        assertFalse(new File(LayoutCacheManager.getMenuLoadAdrByShopId("s1")).exists());
        assertFalse(new File(LayoutCacheManager.getLayoutLoadAdrByShopId("s1")).exists());
        assertTrue(LayoutCacheManager.hasShopIdLayoutXML("s1"));
        // A shop that never stored a version reads null.
        assertNull(LayoutCacheManager.getLayoutVersionByShopId("s2"));
    }
}
