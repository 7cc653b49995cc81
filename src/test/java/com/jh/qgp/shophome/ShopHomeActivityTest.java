package com.jh.qgp.shophome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.jh.component.getImpl.ImplerControl;
import com.jh.qgp.shophome.activity.ShopHomeActivity;
import com.jh.qgp.shophomeinterface.dto.HomeShopDTO;
import com.jh.qgp.shophomeinterface.interfaces.IGoToHomeShop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import start.Host;

@RunWith(RobolectricTestRunner.class)
public class ShopHomeActivityTest {

    @Before
    public void setUp() throws Exception {
        Host.startBackend(Host.DATA);
        Host.initApp();
    }

    @After
    public void tearDown() {
        Host.stopBackend();
    }

    /** Opens a shop's home as another component does: IGoToHomeShop, then the started Intent. */
    static ShopHomeActivity open(String shopId, String name) {
        HomeShopDTO dto = new HomeShopDTO();
        dto.setShopAppid(shopId);
        dto.setShopName(name);
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IGoToHomeShop goToHomeShop = ImplerControl.getInstance().getImpl("shophome", "IGoToHomeShop", null);
        goToHomeShop.startHomeShopActivity(caller, dto);
        List<Intent> intents = Host.startedIntents();
        assertEquals(1, intents.size());
        return Host.startActivity(ShopHomeActivity.class, intents.get(0));
    }

    @Test
    public void drawsTheShopsDownloadedLayoutAndFollowsItsMenuItems() {
        ShopHomeActivity activity = open("app-001", "一号商城");
        List<String> texts = Host.texts(activity);
        assertTrue(texts.containsAll(Arrays.asList("一号商城", "搜索", "消息", "满99元包邮",
                "新品上市 | 限时特惠 | 会员日", "坚果", "饼干", "果汁", "热卖", "更多精选", "礼盒", "店铺故事")));
        assertFalse(texts.contains("底栏"));

        assertTrue(Host.tap(activity, "坚果"));
        Intent category = Host.startedIntents().get(0);
        assertEquals("com.jh.qgp.goodssort.factory.CategoryGoodsListActivity", category.getComponent().getClassName());
        assertEquals("c3-nut", category.getStringExtra("category_ids"));
        assertEquals("app-001", category.getStringExtra("shophome_appid"));

        assertTrue(Host.tap(activity, "礼盒"));
        Intent web = Host.startedIntents().get(0);
        assertEquals("礼盒", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("url").matches("http://127\\.0\\.0\\.1:\\d+/page/gift"));
    }
}
