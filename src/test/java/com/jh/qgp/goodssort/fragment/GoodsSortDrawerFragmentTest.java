/*
 * Robolectric tests of the drawer template of the category page. The left list shows the
 * categories with the selected branch expanded, and the right list shows the goods of the selected
 * third level. setUp opens the activity once per test against the shared data, and tearDown signs
 * the user out and stops the backend. The tests cover selecting a category and opening a goods,
 * paging and refreshing the right list, and the cart button's dependence on sign-in.
 */
package com.jh.qgp.goodssort.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.LoginActivity;
import com.jh.qgp.goodssort.activity.GoodsCategoryActivity;
import com.jh.qgp.qgppubliccomponentinterface.interfaces.ShoppingCartLocalDataDTO;
import com.jh.qgp.shoppingcart.controller.CommodityAttrController;
import com.jinher.commonlib.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import start.CategoryTemplates;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class GoodsSortDrawerFragmentTest {
    /**
     * Opened in setUp with no menu name, so every test starts on the first category.
     */
    private GoodsCategoryActivity activity;

    @Before
    public void setUp() throws Exception {
        Host.startBackend(Host.DATA);
        Host.initApp();
        CategoryTemplates.prepare("drawer");
        activity = Host.startActivity(GoodsCategoryActivity.class, CategoryTemplates.categoryIntent(null));
    }

    @After
    public void tearDown() {
        ContextDTO.setUser(null, null, null);
        Host.stopBackend();
    }

    @Test
    public void drawerShowsTheSelectedCategorysGoodsAndHandsAGoodsOn() {
        List<String> texts = Host.texts(activity);
        // The first two texts are skipped. Entries 2 to 10 are the expanded tree in order,
        // followed by the first goods name, so this checks both the order of the tree and that the
        // first third level's goods are listed.
        assertEquals(Arrays.asList("食品", "休闲零食", "坚果", "饼干", "糖果", "饮料", "家居", "数码", "混合坚果 01"),
                texts.subList(2, 11));

        assertTrue(Host.tap(activity, "饮料"));
        texts = Host.texts(activity);
        // Selecting another third level collapses the previous one, expands the new one and
        // replaces the goods list with its goods.
        assertEquals(Arrays.asList("食品", "休闲零食", "饮料", "茶饮", "果汁", "家居", "数码", "乌龙茶"), texts.subList(2, 10));
        assertTrue(Host.tap(activity, "乌龙茶"));
        List<Intent> intents = Host.startedIntents();
        assertEquals(1, intents.size());
        // Tapping a goods starts one intent, whose description carries the goods id.
        assertTrue(Host.describe(intents.get(0)).contains("goodsId=t01"));

        // the goods of a category seen before come from memory
        Host.stopBackend();
        assertTrue(Host.tap(activity, "休闲零食"));
        assertTrue(Host.texts(activity).contains("混合坚果 01"));
    }

    @Test
    public void endOfTheListLoadsTheNextPageUntilAShortPageAndPullingDownRefreshes() throws Exception {
        ListView goods = (ListView) activity.findViewById(R.id.qgp_sortdrawer_right_list);
        // Footer views are subtracted so that only goods rows count. The first page holds 20 goods
        // and the next adds 3. A page shorter than 20 ends paging, so a further end-of-list tap
        // adds nothing and the footer shows the no-more text.
        assertEquals(20, goods.getCount() - goods.getFooterViewsCount());
        assertTrue(Host.tap(activity, "@end"));
        assertEquals(23, goods.getCount() - goods.getFooterViewsCount());
        assertTrue(Host.tap(activity, "@end"));
        assertEquals(23, goods.getCount() - goods.getFooterViewsCount());
        assertTrue(Host.texts(activity).containsAll(Arrays.asList("混合坚果 23", "没有更多了")));

        // The data file is copied with the first c3-nut goods removed, and the backend is
        // restarted on the copy. A pull-down then reloads from the first page, so the first goods
        // row, text index 10, becomes the former second item.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(Host.DATA)),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray nuts = data.getAsJsonObject("templates").getAsJsonObject("goods").getAsJsonArray("c3-nut");
        nuts.remove(0);
        File changed = File.createTempFile("data", ".json");
        Files.write(changed.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        Host.startBackend(changed.getPath());
        goods.setSelection(0);
        Host.settle();
        assertTrue(Host.tap(activity, "@pulldown"));
        assertEquals("混合坚果 02", Host.texts(activity).get(10));
    }

    @Test
    public void cartButtonAddsTheGoodsToTheSignedInUsersCart() {
        // While signed out, the cart button starts the login action and leaves u1's cart empty.
        assertTrue(Host.tap(activity, "加入购物车"));
        assertEquals(LoginActivity.ACTION, Host.startedIntents().get(0).getAction());
        assertTrue(CommodityAttrController.getCart("u1").isEmpty());

        ContextDTO.setUser("u1", null, null);
        // While signed in, adding the same goods twice gives one cart entry with number 2, not two
        // entries.
        assertTrue(Host.tap(activity, "加入购物车"));
        assertEquals("已加入购物车", Host.toast());
        assertTrue(Host.tap(activity, "加入购物车"));
        List<ShoppingCartLocalDataDTO> cart = CommodityAttrController.getCart("u1");
        assertEquals(1, cart.size());
        assertEquals("n01", cart.get(0).getCommodityId());
        assertEquals(2, cart.get(0).getNumber());
    }
}
