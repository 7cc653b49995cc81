/*
 * Tests the shop home page end to end under Robolectric, against a local backend that Host starts
 * from its data file before each test. open() goes the way another component would: it gets
 * IGoToHomeShop from ImplerControl, lets it start an Intent, and then launches ShopHomeActivity
 * from that Intent. The tests check the drawn texts and the Intents that taps start. They also
 * cover pause and resume fan-out in WidgetControler, rebuilding a carousel that is detached and
 * then reattached, the free memory check in PlacerUtils, and how a recommend widget is sized.
 */
package com.jh.qgp.shophome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jh.component.getImpl.ImplerControl;
import com.jh.qgp.shophome.activity.ShopHomeActivity;
import com.jh.qgp.shophome.placer.analytical.layout.model.Layout;
import com.jh.qgp.shophome.placer.placer.INotifyData;
import com.jh.qgp.shophome.placer.placer.WidgetControler;
import com.jh.qgp.shophome.placer.util.PlacerUtils;
import com.jh.qgp.shophomeinterface.dto.HomeShopDTO;
import com.jh.qgp.shophomeinterface.interfaces.IGoToHomeShop;
import com.jh.recommendcomponentinterface.interfaces.INewRecommendView;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jinher.commonlib.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import start.Host;

@RunWith(RobolectricTestRunner.class)
public class ShopHomeActivityTest {

    @Before
    public void setUp() throws Exception {
        // The backend must be up before initApp so the app starts against it. tearDown stops it,
        // so each test starts from the same data.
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
        // A real, set-up FragmentActivity acts as the caller, because the shop home is started
        // from it as an Activity context.
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IGoToHomeShop goToHomeShop = ImplerControl.getInstance().getImpl("shophome", "IGoToHomeShop", null);
        goToHomeShop.startHomeShopActivity(caller, dto);
        List<Intent> intents = Host.startedIntents();
        // Exactly one Intent must have been started; a second one would mean the call opened
        // something besides the shop home.
        assertEquals(1, intents.size());
        return Host.startActivity(ShopHomeActivity.class, intents.get(0));
    }

    @Test
    public void drawsTheShopsDownloadedLayoutAndFollowsItsMenuItems() {
        ShopHomeActivity activity = open("app-001", "一号商城");
        List<String> texts = Host.texts(activity);
        assertTrue(texts.containsAll(Arrays.asList("一号商城", "搜索", "消息", "满99元包邮",
                "新品上市 | 限时特惠 | 会员日", "坚果", "饼干", "果汁", "热卖", "更多精选", "礼盒", "店铺故事")));
        // The layout data holds a "底栏" entry that must not be drawn as text.
        assertFalse(texts.contains("底栏"));

        // tap returns whether a view showing that text was found and clicked. The grid item must
        // open the category goods list with its category id and the shop's appid.
        assertTrue(Host.tap(activity, "坚果"));
        Intent category = Host.startedIntents().get(0);
        assertEquals("com.jh.qgp.goodssort.factory.CategoryGoodsListActivity", category.getComponent().getClassName());
        assertEquals("c3-nut", category.getStringExtra("category_ids"));
        assertEquals("app-001", category.getStringExtra("shophome_appid"));

        assertTrue(Host.tap(activity, "礼盒"));
        Intent web = Host.startedIntents().get(0);
        assertEquals("礼盒", web.getStringExtra("title"));
        // The url must point at the local backend started in setUp; only its port may vary.
        assertTrue(web.getStringExtra("url").matches("http://127\\.0\\.0\\.1:\\d+/page/gift"));
    }

    @Test
    public void pauseAndResumeReachEachWidgetAsThemselves() {
        List<String> calls = new ArrayList<>();
        WidgetControler controler = new WidgetControler(RuntimeEnvironment.getApplication());
        // A dynamic proxy records every INotifyData method that is called. This proves pause and
        // resume reach the subscriber through its own methods, in that order.
        controler.subscribe((INotifyData) Proxy.newProxyInstance(INotifyData.class.getClassLoader(),
                new Class<?>[]{INotifyData.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                }));
        controler.notifyViewOnPause();
        controler.notifyViewOnResume();
        // "onPouse" is the name the INotifyData interface uses.
        assertEquals(Arrays.asList("onPouse", "onResume"), calls);
    }

    @Test
    public void aCarouselTakenOutAndPutBackBuildsANewTurnView() {
        ShopHomeActivity activity = open("app-001", "一号商城");
        // The turn view's parent is the carousel. Taking the carousel out and putting it back at
        // the same index must make it build a fresh first child, while the carousel text stays
        // shown.
        ViewGroup turn = activity.findViewById(R.id.rl_turnview);
        View first = turn.getChildAt(0);
        View carousel = (View) turn.getParent();
        ViewGroup parent = (ViewGroup) carousel.getParent();
        int index = parent.indexOfChild(carousel);
        parent.removeView(carousel);
        parent.addView(carousel, index);
        Host.settle();
        assertNotSame(first, turn.getChildAt(0));
        assertTrue(Host.texts(activity).contains("新品上市 | 限时特惠 | 会员日"));
    }

    @Test
    public void plentyOfFreeMemoryIsEnoughForAnAppOnInternalStorage() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // 2048 × 1024 × 1024 bytes, or 2 GiB, reported as available through the shadowed
        // ActivityManager.
        info.availMem = 2048L * 1024 * 1024;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
        assertTrue(PlacerUtils.isMemory());
    }

    @Test
    public void aRecommendViewFitsInsideTheWidgetsMarginAndPadding() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View recommend = new View(activity);
        recommend.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 200));
        // The registered stub returns a fixed View whose layout params are MATCH_PARENT wide and
        // 200 px high. The widget then wraps a known height.
        ImplerControl.getInstance().register("INewRecommendView",
                (INewRecommendView) (context, business, name, callBack, shopId) -> recommend);
        WidgetControler controler = new WidgetControler(activity);
        JHMenuItem item = new JHMenuItem();
        item.setId("m-recommend");
        item.setBusiness("Recommend");
        // The Layout id "m-recommend" matches this menu item, and its business "Recommend" routes
        // drawing to the INewRecommendView registered above.
        controler.setJHMenuItem(new ArrayList<>(Arrays.asList(item)));
        Layout widget = new Layout();
        widget.id = "m-recommend";
        widget.weight = -1;
        widget.marginTop = 10;
        widget.paddingBottom = 6;
        widget.setWidgetLoader(controler);
        LinearLayout root = new LinearLayout(activity);
        activity.setContentView(root);
        View layout = controler.draw(widget);
        root.addView(layout);
        // The recommend view is only filled in after notifyData. settle lets layout run so
        // getHeight is measured.
        controler.notifyData();
        Host.settle();
        // The stub is unregistered before the assertion, so a failing check does not leave it in
        // place for other tests.
        ImplerControl.getInstance().register("INewRecommendView", null);
        // 200 px of content + 10 marginTop + 6 paddingBottom = 216, so margin and padding are
        // added around the recommend view rather than taken out of it.
        assertEquals(216, layout.getHeight());
    }
}
