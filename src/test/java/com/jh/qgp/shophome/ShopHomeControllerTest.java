/*
 * Tests in this class run against the Host backend, restarted around each test, and reset the
 * signed-in user afterwards. They check the layout version stored in LayoutCacheManager and
 * whether drawn views stay the same or are replaced. They check which ShopHomeNotifyEvents are
 * posted when answers come in out of order or repeat. They also check which of the no-data,
 * no-network and refresh views is visible after a failed load.
 */
package com.jh.qgp.shophome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jh.common.bean.ContextDTO;
import com.jh.eventControler.EventControler;
import com.jh.qgp.shophome.cache.LayoutCacheManager;
import com.jh.qgp.shophome.control.ShopHomeController;
import com.jh.qgp.shophome.event.ShopHomeNotifyEvent;
import com.jh.qgp.shophome.model.ShopHomeModel;
import com.jinher.commonlib.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import start.Host;

/** When a shop home draws, redraws or keeps its page, and what it shows when a load fails. */
@RunWith(RobolectricTestRunner.class)
public class ShopHomeControllerTest {

    @Before
    public void setUp() throws Exception {
        Host.startBackend(Host.DATA);
        Host.initApp();
    }

    @After
    public void tearDown() {
        Host.stopBackend();
        // The user is cleared so that a user signed in by one test does not change which shop
        // later tests show.
        ContextDTO.setUser(null, null, null);
    }

    /** The data file with the shop's layout version raised to 4 and its notice renamed. */
    private static String raisedVersion() throws Exception {
        String text = new String(Files.readAllBytes(Paths.get(Host.DATA)), StandardCharsets.UTF_8)
                .replace("满99元包邮", "满199元包邮");
        JsonObject data = JsonParser.parseString(text).getAsJsonObject();
        // Only app-001 is raised to version 4, along with the notice text. A redraw is then
        // visible both in the stored version and in the text.
        data.getAsJsonObject("shophome").getAsJsonObject("shops").getAsJsonObject("app-001").addProperty("version", "4");
        File file = File.createTempFile("data", ".json");
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        return file.getPath();
    }

    @Test
    public void sameVersionDrawsFromTheCacheOnlyAndARaisedVersionRedraws() throws Exception {
        // The first open downloads app-001 and stores its layout version "3".
        ShopHomeActivityTest.open("app-001", null).finish();
        assertEquals("3", LayoutCacheManager.getLayoutVersionByShopId("app-001"));

        // With the backend stopped, the page must still draw from the cached layout.
        Host.stopBackend();
        Activity offline = ShopHomeActivityTest.open("app-001", null);
        assertTrue(Host.texts(offline).containsAll(Arrays.asList("满99元包邮", "坚果", "礼盒")));
        offline.finish();

        Host.startBackend(Host.DATA);
        Activity again = ShopHomeActivityTest.open("app-001", null);
        // The grid view found before settle must be the same object after it. The unchanged
        // version "3" from the backend must not redraw the page.
        View grid = find(again, "坚果");
        Host.settle();
        assertSame(grid, find(again, "坚果"));

        // The backend restarts on the edited copy. Pulling the refresh view down from y=10 to
        // y=300 in 100 ms triggers a reload that finds version 4.
        Host.startBackend(raisedVersion());
        View refresh = again.findViewById(R.id.enterpriserefreshview);
        long time = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 100, 300, 0));
        Host.settle();
        List<String> texts = Host.texts(again);
        assertTrue(texts.contains("满199元包邮"));
        assertFalse(texts.contains("满99元包邮"));
        assertEquals("4", LayoutCacheManager.getLayoutVersionByShopId("app-001"));
    }

    /**
     * Returns the first touchable view under R.id.rectangle whose texts include the given one, or
     * null if none does.
     */
    private static View find(Activity activity, String text) {
        for (View view : activity.getWindow().getDecorView().findViewById(R.id.rectangle).getTouchables()) {
            if (Host.texts(view).contains(text)) {
                return view;
            }
        }
        return null;
    }

    /**
     * Collects every ShopHomeNotifyEvent delivered while it is registered, in arrival order.
     */
    public static class Events {
        final List<ShopHomeNotifyEvent> got = new ArrayList<>();

        public void onEventMainThread(ShopHomeNotifyEvent event) {
            got.add(event);
        }
    }

    @Test
    public void answersForAnotherShopOrAnAlreadyDrawnVersionAreNotApplied() {
        Context context = RuntimeEnvironment.getApplication();
        ShopHomeModel model = new ShopHomeModel();
        ShopHomeController controller = new ShopHomeController(context);
        controller.setmIBaseModel(model);
        Events events = new Events();
        EventControler.getDefault().register(events);

        // Two shops are requested back to back. Only one event arrives, and the model holds
        // shop-fresh's data, so the answer for app-001, requested earlier, is not applied to the
        // model.
        controller.getInitInfo("app-001");
        controller.getInitInfo("shop-fresh");
        Host.settle();
        assertEquals(1, events.got.size());
        assertTrue(events.got.get(0).isSuccess());
        assertEquals("shop-fresh", model.getCurrentShopId());
        assertEquals("1", model.getCurrentVersion());
        assertEquals("苹果", model.getMenuData().get(0).getName());
        assertEquals("3", LayoutCacheManager.getLayoutVersionByShopId("app-001"));

        // Marks version "1" of shop-fresh as drawn, then clears the layout data. Asking again must
        // post a failed event instead of applying the same version again, so the layout data stays
        // null.
        controller.setDrawFinish("shop-fresh", "1");
        model.setLayoutData(null);
        controller.getInitInfo("shop-fresh");
        Host.settle();
        assertEquals(2, events.got.size());
        assertFalse(events.got.get(1).isSuccess());
        assertNull(model.getLayoutData());
        EventControler.getDefault().unregister(events);
    }

    @Test
    public void withoutShopIdTheSignedInUsersShopIsShown() {
        // Without a shop id, the fragment shows the shop of the signed-in user. This user's shop
        // is 一号商城.
        ContextDTO.setUser("u-1001", "s-1", null);
        FragmentActivity activity = Host.showFragment(new GetShowFragmentImpl().getFragment("我的店铺"));
        assertTrue(Host.texts(activity).containsAll(Arrays.asList("一号商城", "满99元包邮", "坚果")));

        // The second user's shop has no data, so the no-data view appears. The title still reads
        // "我的店铺".
        ContextDTO.setUser("u-3003", "s-3", null);
        activity = Host.showFragment(new GetShowFragmentImpl().getFragment("我的店铺"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.qgp_nonetdata).getVisibility());
        assertTrue(Host.texts(activity).contains("我的店铺"));
    }

    @Test
    public void unknownShopShowsNoDataAndNoNetworkWithoutCacheShowsRetry() {
        // An unknown shop shows only the no-data view. The no-network view and the refresh view
        // stay hidden.
        Activity unknown = ShopHomeActivityTest.open("shop-none", null);
        assertEquals(View.VISIBLE, unknown.findViewById(R.id.qgp_nonetdata).getVisibility());
        assertEquals(View.GONE, unknown.findViewById(R.id.qgp_nonetwork).getVisibility());
        assertEquals(View.GONE, unknown.findViewById(R.id.enterpriserefreshview).getVisibility());

        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network info is saved so it can be restored before the retry.
        android.net.NetworkInfo network = manager.getActiveNetworkInfo();
        // With no active network and no cache for shop-fresh, the page shows the retry view and
        // none of the shop's content.
        shadowOf(manager).setActiveNetworkInfo(null);
        Activity offline = ShopHomeActivityTest.open("shop-fresh", null);
        assertEquals(View.VISIBLE, offline.findViewById(R.id.qgp_nonetwork).getVisibility());
        assertFalse(Host.texts(offline).contains("当季鲜果"));

        shadowOf(manager).setActiveNetworkInfo(network);
        assertTrue(Host.tap(offline, "点击重试"));
        assertEquals(View.GONE, offline.findViewById(R.id.qgp_nonetwork).getVisibility());
        assertTrue(Host.texts(offline).containsAll(Arrays.asList("当季鲜果", "苹果")));
        // the layout hides the title bar: a page opened for a shop gets a floating back button
        assertEquals(View.GONE, offline.findViewById(R.id.qgp_titlebar).getVisibility());
        assertEquals(View.VISIBLE, offline.findViewById(R.id.gone_titlebar).getVisibility());
    }
}
