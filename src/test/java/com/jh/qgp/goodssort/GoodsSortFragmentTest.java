/*
 * Shows GoodsSortFragment in a host activity against a local backend that Host starts from a data
 * file, then reads and taps the visible texts. The tests cover the three category levels and the
 * goods list they open, an app with no categories, a failed first load with retry, and a failure
 * after an earlier success that falls back to the stored tree. Every test stops the backend
 * afterwards.
 */
package com.jh.qgp.goodssort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.jh.qgp.goodssort.fragment.GoodsSortFragment;
import com.jinher.commonlib.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import start.Host;

@RunWith(RobolectricTestRunner.class)
public class GoodsSortFragmentTest {

    @Before
    public void setUp() throws Exception {
        Host.startBackend(Host.DATA);
        Host.initApp();
    }

    @After
    public void tearDown() {
        Host.stopBackend();
    }

    @Test
    public void showsCategoriesAndOpensGoodsListOfThirdLevel() {
        FragmentActivity activity = Host.showFragment(new GoodsSortFragment());
        List<String> texts = Host.texts(activity);
        // The first level is shown together with the second and third levels of the first
        // category.
        assertTrue(texts.containsAll(java.util.Arrays.asList("食品", "家居", "数码", "休闲零食", "坚果", "饮料", "果汁")));

        assertTrue(Host.tap(activity, "家居"));
        texts = Host.texts(activity);
        assertTrue(texts.containsAll(java.util.Arrays.asList("厨具", "锅具", "床品", "枕头")));
        // Selecting another first-level category replaces the shown subtree.
        assertFalse(texts.contains("休闲零食"));

        assertTrue(Host.tap(activity, "锅具"));
        List<Intent> intents = Host.startedIntents();
        assertEquals(1, intents.size());
        // A third-level tap starts exactly one intent, carrying the category's name and id as
        // extras.
        assertEquals("锅具", intents.get(0).getStringExtra("category_name"));
        assertEquals("c3-pot", intents.get(0).getStringExtra("category_ids"));
    }

    @Test
    public void appWithoutCategoriesShowsNoDataView() throws Exception {
        File empty = File.createTempFile("data", ".json");
        // An app map with no entries yields no categories, which shows the no-data view rather
        // than the no-network one.
        Files.write(empty.toPath(), "{\"apps\":{}}".getBytes("UTF-8"));
        Host.startBackend(empty.getPath());
        FragmentActivity activity = Host.showFragment(new GoodsSortFragment());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.qgp_nonetdata).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.qgp_nonetwork).getVisibility());
    }

    @Test
    public void failureWithoutCacheShowsNoNetworkAndRetryLoads() throws Exception {
        Host.stopBackend();
        FragmentActivity activity = Host.showFragment(new GoodsSortFragment());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.qgp_nonetwork).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.main_sort_ll).getVisibility());

        Host.startBackend(Host.DATA);
        // Once the backend is back, the retry text reloads and the sort layout shows again.
        assertTrue(Host.tap(activity, "点击重试"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_sort_ll).getVisibility());
        assertTrue(Host.texts(activity).contains("坚果"));
    }

    @Test
    public void failureAfterASuccessfulLoadShowsTheCachedTree() {
        // This first successful load leaves a stored tree, which the second fragment shows when
        // its own request fails.
        Host.showFragment(new GoodsSortFragment());
        Host.stopBackend();
        FragmentActivity activity = Host.showFragment(new GoodsSortFragment());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_sort_ll).getVisibility());
        assertTrue(Host.texts(activity).containsAll(java.util.Arrays.asList("食品", "坚果")));
    }
}
