/*
 * Robolectric tests that drive the category page under the card template against a local backend
 * started from a data file. They read the screen as a list of visible texts and act by tapping a
 * text or an "@" target through Host. Each test starts the backend, initialises the app and
 * selects the card template before opening GoodsCategoryActivity, and tearDown stops the backend
 * again. The tests cover switching first-level categories, the intents a tap starts, which
 * fragment a template setting yields, choosing the first level from a menu item, and the empty,
 * offline and cached states of the page.
 */
package com.jh.qgp.goodssort.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.jh.qgp.goodssort.GetShowFragmentImpl;
import com.jh.qgp.goodssort.activity.GoodsCategoryActivity;
import com.jh.qgp.goodssort.util.GoodsSortShowUtil;
import com.jh.qgp.goodssort.view.SortGoodsCardThirdView;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jinher.commonlib.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import start.CategoryTemplates;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class GoodsSortCardFragmentTest {

    /**
     * The template must be prepared before an activity is opened, because the fragment the page
     * gets depends on it, as templateSettingChoosesTheFragment shows.
     */
    @Before
    public void setUp() throws Exception {
        Host.startBackend(Host.DATA);
        Host.initApp();
        CategoryTemplates.prepare("card");
    }

    @After
    public void tearDown() {
        Host.stopBackend();
    }

    /**
     * A null menu name opens the page without a chosen first level, so it starts on its first
     * category, "食品" in the shared data.
     */
    private GoodsCategoryActivity open(String menuName) {
        return Host.startActivity(GoodsCategoryActivity.class, CategoryTemplates.categoryIntent(menuName));
    }

    /**
     * Assumes the template fragment is the only fragment, at index 0; findViewById gives null if
     * the id is not in its layout.
     */
    private View view(FragmentActivity activity, int id) {
        return activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(id);
    }

    @Test
    public void showsTheSelectedCategoryWithItsAdvertAndBrandsAndOpensGoodsLists() {
        // The first category is selected on open, so its advert, its second and third levels and
        // its brand pictures show together with every first-level name.
        GoodsCategoryActivity activity = open(null);
        List<String> texts = Host.texts(activity);
        assertTrue(texts.containsAll(Arrays.asList("食品", "家居", "数码", "食品节.png", "休闲零食", "坚果", "饮料",
                "阳光.png", "月亮.png")));

        // Tapping another first-level name replaces the whole right side; the assertFalse checks
        // that no item of the previous category is left behind.
        assertTrue(Host.tap(activity, "家居"));
        texts = Host.texts(activity);
        assertTrue(texts.containsAll(Arrays.asList("家居周.mp4", "厨具", "锅具", "枕头", "星辰.png")));
        assertFalse(texts.contains("坚果") || texts.contains("阳光.png"));

        // A third-level tap and a brand tap each start one goods-list intent. The category intent
        // carries category_ids and the brand intent category_pinpai_ids, and both carry the name
        // without the ".png" that the brand picture's text has.
        assertTrue(Host.tap(activity, "锅具"));
        assertTrue(Host.tap(activity, "星辰.png"));
        List<Intent> intents = Host.startedIntents();
        assertEquals(2, intents.size());
        assertEquals("锅具", intents.get(0).getStringExtra("category_name"));
        assertEquals("c3-pot", intents.get(0).getStringExtra("category_ids"));
        assertEquals("星辰", intents.get(1).getStringExtra("category_name"));
        assertEquals("b-star", intents.get(1).getStringExtra("category_pinpai_ids"));

        assertTrue(Host.tap(activity, "数码"));
        texts = Host.texts(activity);
        assertTrue(texts.containsAll(Arrays.asList("手机配件", "数据线")));
        assertFalse(texts.contains("家居周.mp4") || texts.contains("星辰.png"));
    }

    @Test
    public void templateSettingChoosesTheFragment() {
        // With "card" prepared in setUp the util gives the card fragment. GetShowFragmentImpl
        // follows the same setting, and a "list" setting also yields the card fragment.
        assertTrue(GoodsSortShowUtil.getGoodsSortTemplateFragment() instanceof GoodsSortCardFragment);
        CategoryTemplates.prepare("drawer");
        assertTrue(GoodsSortShowUtil.getGoodsSortTemplateFragment() instanceof GoodsSortDrawerFragment);
        assertTrue(new GetShowFragmentImpl().getFragment("app-001") instanceof GoodsSortDrawerFragment);
        CategoryTemplates.prepare("list");
        assertTrue(new GetShowFragmentImpl().getFragment("app-001") instanceof GoodsSortCardFragment);
    }

    @Test
    public void menuItemOfTheCategoryPageChoosesTheFirstLevelByName() {
        // A menu item named like a first-level category opens on that category, shown here by its
        // third level "锅具".
        assertTrue(Host.texts(open("家居")).contains("锅具"));
        // an unknown name, or an item of another business, keeps the first category
        assertTrue(Host.texts(open("家具")).contains("坚果"));
        Intent other = CategoryTemplates.categoryIntent("家居");
        ((JHMenuItem) other.getSerializableExtra("JHMenuItem"))
                .setBusiness("GoodsList");
        assertTrue(Host.texts(Host.startActivity(GoodsCategoryActivity.class, other)).contains("坚果"));
    }

    @Test
    public void loadedTreeHasThreeLevelsAndShowsTheThirdLevelCard() {
        GoodsCategoryActivity activity = open(null);
        // The content container's first child is the third-level card view, because the shared
        // data's tree has three levels.
        ViewGroup content = (ViewGroup) view(activity, R.id.qgp_sort_template_content);
        assertTrue(content.getChildAt(0) instanceof SortGoodsCardThirdView);
    }

    @Test
    public void failuresShowNoDataOrNoNetworkAndTheCachedTree() throws Exception {
        // A data file with empty apps and templates makes the backend answer with nothing, which
        // the page shows as no data rather than as no network.
        File empty = File.createTempFile("data", ".json");
        Files.write(empty.toPath(), "{\"apps\":{},\"templates\":{}}".getBytes("UTF-8"));
        Host.startBackend(empty.getPath());
        GoodsCategoryActivity activity = open(null);
        assertEquals(View.VISIBLE, view(activity, R.id.qgp_nonetdata).getVisibility());
        assertEquals(View.GONE, view(activity, R.id.qgp_nonetwork).getVisibility());

        // With no backend and no tree loaded before, the page shows no network and leaves the
        // content empty. The retry text reloads once the backend is back.
        Host.stopBackend();
        activity = open(null);
        assertEquals(View.VISIBLE, view(activity, R.id.qgp_nonetwork).getVisibility());
        assertEquals(0, ((ViewGroup) view(activity, R.id.qgp_sort_template_content)).getChildCount());
        Host.startBackend(Host.DATA);
        assertTrue(Host.tap(activity, "点击重试"));
        assertEquals(View.GONE, view(activity, R.id.qgp_nonetwork).getVisibility());
        assertTrue(Host.texts(activity).contains("坚果"));

        // The tree loaded by the retry is kept, so a new page opened offline still shows the first
        // category with its goods and brands.
        Host.stopBackend();
        assertTrue(Host.texts(open(null)).containsAll(Arrays.asList("食品", "坚果", "阳光.png")));
    }
}
