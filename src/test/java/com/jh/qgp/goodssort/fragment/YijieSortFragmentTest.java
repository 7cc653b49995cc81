/*
 * Robolectric tests of the channel fragment that the host gets through ImplerControl's
 * IShowYJFragment for a first-level category, shown inside a plain FragmentActivity. Host settles
 * pending work, reads the visible texts and records the intents that were started; the test object
 * also registers for TurnViewClickEvent to catch a carousel event. The tests cover the first page
 * of recommended goods and loading more, the intents started by taps, a failed page,
 * pull-to-refresh, the channel cache in shared preferences, reloading on a revisited tab, the
 * no-data state with retry, and the carousel, service and to-top buttons.
 */
package com.jh.qgp.goodssort.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.jh.common.bean.ContextDTO;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.qgp.goodssortinterface.interfaces.IShowYJFragment;
import com.jh.turnviewinterface.event.TurnViewClickEvent;
import com.jinher.commonlib.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import start.Host;

@RunWith(RobolectricTestRunner.class)
public class YijieSortFragmentTest {
    /**
     * The last TurnViewClickEvent received while this test was registered; it stays null until
     * then.
     */
    private TurnViewClickEvent turnViewClick;

    @Before
    public void setUp() throws Exception {
        Host.startBackend(Host.DATA);
        Host.initApp();
    }

    @After
    public void tearDown() {
        ContextDTO.setUser(null, null, null);
        Host.stopBackend();
    }

    /** The channel's fragment as the host gets it, made visible as its pager does. */
    private static Fragment channel(String id) {
        IShowYJFragment impl = ImplerControl.getInstance().getImpl("QGPGoodsSort", "IShowYJFragment", null);
        Fragment fragment = impl.getFragment(id, "食品");
        // The hint is set before the fragment is added, so it is already user-visible when it
        // starts.
        fragment.setUserVisibleHint(true);
        return fragment;
    }

    /**
     * Fails unless exactly one intent was started. Tests call this several times in a row, which
     * works because each read of startedIntents holds only the intents started since the previous
     * read.
     */
    private static Intent onlyIntent() {
        List<Intent> intents = Host.startedIntents();
        assertEquals(1, intents.size());
        return intents.get(0);
    }

    @Test
    public void showsChannelAndLoadsMorePages() {
        // The first page shows the channel's five categories and 20 goods with a load-more footer.
        // The two carousel pages give two indicator dots, and the two brands fill the brand list.
        FragmentActivity activity = Host.showFragment(channel("c1-food"));
        List<String> texts = Host.texts(activity);
        assertTrue(texts.containsAll(Arrays.asList("坚果", "饼干", "糖果", "茶饮", "果汁", "混合坚果", "椰子汁", "点击加载更多")));
        assertFalse(texts.contains("杏仁"));
        assertEquals(2, ((android.view.ViewGroup) activity.findViewById(R.id.qgp_sort_yijie_item_indicator)).getChildCount());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.qgp_sort_yijie_item_trademark_rcv)).getAdapter().getItemCount());

        // Load more fetches the last 5 goods, 25 in all. That page is short, so paging ends and
        // the footer changes to the no-more text.
        assertTrue(Host.tap(activity, "点击加载更多"));
        texts = Host.texts(activity);
        assertTrue(texts.containsAll(Arrays.asList("混合坚果", "杏仁", "芒果汁", "没有更多数据了")));
        assertEquals(25, ((RecyclerView) activity.findViewById(R.id.qgp_sort_yijie_item_hot_rcv)).getAdapter().getItemCount());
    }

    @Test
    public void tapsOpenGoodsListByCategoryOrBrandAndGoodsDetail() {
        FragmentActivity activity = Host.showFragment(channel("c1-food"));
        // The tap on "@qgp_sort_srot_imageview#2" lands on the category "糖果", which opens
        // CategoryGoodsListActivity with its name and id.
        assertTrue(Host.tap(activity, "@qgp_sort_srot_imageview#2"));
        Intent intent = onlyIntent();
        assertEquals("com.jh.qgp.goodssort.factory.CategoryGoodsListActivity", intent.getComponent().getClassName());
        assertEquals("糖果", intent.getStringExtra("category_name"));
        assertEquals("c3-candy", intent.getStringExtra("category_ids"));

        // A brand tap passes the brand id as category_pinpai_ids and leaves category_ids unset.
        assertTrue(Host.tap(activity, "@qgp_sort_trandmark_imageview#1"));
        intent = onlyIntent();
        assertEquals("月亮", intent.getStringExtra("category_name"));
        assertEquals("b-moon", intent.getStringExtra("category_pinpai_ids"));
        assertNull(intent.getStringExtra("category_ids"));

        assertTrue(Host.tap(activity, "椰子汁"));
        // A goods tap passes the goods object, whose string form holds its id and name.
        assertTrue(onlyIntent().getSerializableExtra("goods").toString().contains("goodsId=g-f20 goodsName=椰子汁"));

        IShowYJFragment impl = ImplerControl.getInstance().getImpl("QGPGoodsSort", "IShowYJFragment", null);
        // The host can also call startCategoryGoodsListActivity directly. It passes the
        // first-level id as category_ids and the shop app id as shophome_appid.
        impl.startCategoryGoodsListActivity(activity, "食品", "c1-food", "shop-1");
        intent = onlyIntent();
        assertEquals("c1-food", intent.getStringExtra("category_ids"));
        assertEquals("shop-1", intent.getStringExtra("shophome_appid"));
    }

    @Test
    public void failedPageAddsNothingEndsPagingAndPullDownStartsOver() throws Exception {
        FragmentActivity activity = Host.showFragment(channel("c1-food"));
        // With the backend down, the load-more request fails. No goods are added, the footer shows
        // the no-more text, and tapping the load-more text no longer works.
        Host.stopBackend();
        assertTrue(Host.tap(activity, "点击加载更多"));
        // Idling the main looper for a second lets delayed main-thread work run before the count
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView goods = activity.findViewById(R.id.qgp_sort_yijie_item_hot_rcv);
        assertEquals(20, goods.getAdapter().getItemCount());
        assertTrue(Host.texts(activity).contains("没有更多数据了"));
        assertFalse(Host.tap(activity, "点击加载更多"));

        Host.startBackend(Host.DATA);
        // A down, move and up at one x, 200 pixels downward in all, pulls the list to refresh. The
        // refreshing text shows first and is gone after two seconds of looper time. After that,
        // load more works again and reaches all 25 goods.
        View pull = activity.findViewById(R.id.qgp_sort_yijie_item_xrv);
        long now = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 200, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 300, 0));
        Host.settle();
        assertTrue(Host.texts(activity).containsAll(Arrays.asList("正在刷新...", "点击加载更多")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(Host.texts(activity).contains("正在刷新..."));

        assertTrue(Host.tap(activity, "点击加载更多"));
        assertEquals(25, goods.getAdapter().getItemCount());
        assertTrue(Host.texts(activity).contains("杏仁"));
    }

    @Test
    public void cachedChannelShowsFirstThenTheBackendsAnswerAndStaysWhenOffline() throws Exception {
        // The first showing fills the channel cache. The backend is then switched to data with one
        // category and one goods for the same channel.
        Host.showFragment(channel("c1-food"));
        File changed = File.createTempFile("data", ".json");
        Files.write(changed.toPath(), ("{\"channels\":{\"c1-food\":{\"appId\":\"app-001\","
                + "\"categories\":[{\"id\":\"c3-new\",\"name\":\"新分类\",\"icon\":\"\"}],"
                + "\"recommends\":[{\"id\":\"g-new\",\"name\":\"新品\",\"pic\":\"\",\"price\":1,\"hasStock\":true,\"tags\":[]}]}}}")
                .getBytes("UTF-8"));
        Host.startBackend(changed.getPath());

        // commitNow creates the views at once. Before settling, the lists already hold the cached
        // 5 categories and 20 goods; only after Host.settle do they show the backend's single
        // category and goods.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, channel("c1-food")).commitNow();
        RecyclerView sorts = activity.findViewById(R.id.qgp_sort_yijie_item_sort_rcv);
        RecyclerView goods = activity.findViewById(R.id.qgp_sort_yijie_item_hot_rcv);
        assertEquals(5, sorts.getAdapter().getItemCount());
        assertEquals(20, goods.getAdapter().getItemCount());
        Host.settle();
        assertEquals(1, sorts.getAdapter().getItemCount());
        assertTrue(Host.texts(activity).containsAll(Arrays.asList("新分类", "新品")));

        // A new showing while offline still has the last answer, so the cache was overwritten by
        // it.
        Host.stopBackend();
        activity = Host.showFragment(channel("c1-food"));
        assertTrue(Host.texts(activity).containsAll(Arrays.asList("新分类", "新品")));
    }

    @Test
    public void revisitedTabShowsTheNewCategories() throws Exception {
        Fragment fragment = channel("c1-food");
        FragmentActivity activity = Host.showFragment(fragment);
        File changed = File.createTempFile("data", ".json");
        Files.write(changed.toPath(), ("{\"channels\":{\"c1-food\":{\"appId\":\"app-001\","
                + "\"categories\":[{\"id\":\"c3-new\",\"name\":\"新分类\",\"icon\":\"\"}]}}}").getBytes("UTF-8"));
        Host.startBackend(changed.getPath());
        // Hiding the tab and showing it again makes the fragment fetch the channel again and show
        // the new categories.
        fragment.setUserVisibleHint(false);
        fragment.setUserVisibleHint(true);
        Host.settle();
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.qgp_sort_yijie_item_sort_rcv)).getAdapter().getItemCount());
        assertTrue(Host.texts(activity).contains("新分类"));
    }

    @Test
    public void revisitedTabWithoutCacheTakesACarouselSwipeWhileLoading() {
        Fragment fragment = channel("c1-food");
        FragmentActivity activity = Host.showFragment(fragment);
        // Clearing the preferences file named after the channel removes its cache, so the
        // revisited tab loads with no cached data.
        activity.getSharedPreferences("channelIdc1-food", Context.MODE_PRIVATE).edit().clear().commit();
        fragment.setUserVisibleHint(false);
        fragment.setUserVisibleHint(true);
        ViewPager carousel = activity.findViewById(R.id.qgp_sort_yijie_item_vp);
        // The carousel is swiped while that load is pending, and once loading settles it still has
        // its two pages.
        carousel.setCurrentItem(carousel.getCurrentItem() + 1);
        Host.settle();
        assertEquals(2, ((android.view.ViewGroup) activity.findViewById(R.id.qgp_sort_yijie_item_indicator)).getChildCount());
    }

    @Test
    public void nothingLoadedShowsNoDataAndRetryReloads() throws Exception {
        // Shown offline with nothing cached, the fragment shows the no-data view and no
        // categories. "重新加载" reloads once the backend is back.
        Host.stopBackend();
        FragmentActivity activity = Host.showFragment(channel("c1-food"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.qgp_yj_nonetdata).getVisibility());
        assertFalse(Host.texts(activity).contains("坚果"));

        Host.startBackend(Host.DATA);
        assertTrue(Host.tap(activity, "重新加载"));
        assertEquals(View.GONE, activity.findViewById(R.id.qgp_yj_nonetdata).getVisibility());
        assertTrue(Host.texts(activity).containsAll(Arrays.asList("坚果", "混合坚果")));
    }

    /**
     * Receives TurnViewClickEvent while this test object is registered with EventControler.
     */
    public void onEventMainThread(TurnViewClickEvent event) {
        turnViewClick = event;
    }

    @Test
    public void carouselOpensLinkOrPostsTurnViewAndServiceNeedsLogin() {
        FragmentActivity activity = Host.showFragment(channel("c1-food"));
        ViewPager carousel = activity.findViewById(R.id.qgp_sort_yijie_item_vp);
        // The first carousel page opens a web page with that page's link and title.
        carousel.getChildAt(0).performClick();
        Intent intent = onlyIntent();
        assertEquals("https://shop.example/food-festival", intent.getStringExtra("url"));
        assertEquals("食品节", intent.getStringExtra("title"));

        // Without a registered receiver, the second page toasts the not-supported text. With one
        // registered, it posts a TurnViewClickEvent with the channel id and the page's data
        // instead. The finally block makes sure the registration never outlives this click.
        carousel.getChildAt(1).performClick();
        assertEquals("不支持此功能!", Host.toast());
        EventControler.getDefault().register(this);
        try {
            carousel.getChildAt(1).performClick();
        } finally {
            EventControler.getDefault().unregister(this);
        }
        assertEquals("c1-food", turnViewClick.getChannelId());
        assertEquals("新品速递", turnViewClick.getTurnViewsDTO().getTitle());
        assertEquals(2, turnViewClick.getTurnViewsDTO().getBizType());

        // The channel view is scrolled down 400 pixels before the service and to-top buttons are
        // tapped, so to-top has a scroll to undo.
        activity.findViewById(R.id.xsv_qgp_yj_channel).scrollTo(0, 400);
        // The service button needs a signed-in user. Signed out, it starts the login action;
        // signed in, it opens the service page with the user id as openId.
        assertTrue(Host.tap(activity, "@iv_qgp_goods_shop_kefu"));
        assertEquals("standin.LOGIN", onlyIntent().getAction());
        ContextDTO.setUser("u-1", "s-1", null);
        assertTrue(Host.tap(activity, "@iv_qgp_goods_shop_kefu"));
        intent = onlyIntent();
        assertTrue(intent.getStringExtra("url").endsWith("openId=u-1&hideShare=1"));
        assertEquals("首页客服", intent.getStringExtra("title"));

        assertTrue(Host.tap(activity, "@iv_qgp_goods_shop_totop"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, activity.findViewById(R.id.xsv_qgp_yj_channel).getScrollY());
    }
}
