/*
 * Drives ShopsConnectActivity against a local backend that Host serves from a JSON data file,
 * started before each test and stopped after it. Helpers read rows straight from the list's
 * adapter and trigger a load more on the pull-to-refresh view. After each action they settle the
 * main looper so background tasks and their callbacks have finished before anything is asserted.
 * The tests cover several paths: the first page and load more, opening a shop and sharing, and
 * dropping shops repeated across pages. They also check the pull-down request, an adapter with no
 * rows, task failures without a web client, and the no-network and no-data screens.
 */
package com.jh.qgp.shopsconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.dto.share.ShareReqDTO;
import com.jh.qgp.dto.share.ShareResDTO;
import com.jh.qgp.shopsconnect.activity.ShopsConnectActivity;
import com.jh.qgp.shopsconnect.adapter.ShopsConnectAdapter;
import com.jh.qgp.shopsconnect.dto.ShopConnectReqDTO;
import com.jh.qgp.shopsconnect.dto.ShopConnectReqMainDTO;
import com.jh.qgp.shopsconnect.dto.ShopsConnectResDTO;
import com.jh.qgp.shopsconnect.model.ShopsConnectModel;
import com.jh.qgp.shopsconnect.task.ShopsConnectDataTask;
import com.jh.qgp.task.ShareToOtherTask;
import com.jh.qgp.view.PullToRefreshViewBtp;
import com.jinher.commonlib.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import start.Host;

@RunWith(RobolectricTestRunner.class)
public class ShopsConnectActivityTest {
    private ShopsConnectActivity activity;

    /**
     * Every test begins on the default data with the components initialised. Tests needing other
     * data call startBackend again, which first stops the running backend.
     */
    @Before
    public void setUp() throws Exception {
        Host.startBackend(Host.DATA);
        Host.initApp();
    }

    @After
    public void tearDown() {
        Host.stopBackend();
    }

    /**
     * Host.startActivity settles after setup, so the first page has already loaded when open
     * returns.
     */
    private void open() {
        activity = Host.startActivity(ShopsConnectActivity.class, new Intent());
    }

    /**
     * Returns each row's Id when ids is true, else its ESName, skipping adapter items that are not
     * ShopsConnectResDTO; a list without an adapter yields an empty list.
     */
    private List<String> shops(boolean ids) {
        ListView list = activity.findViewById(R.id.shopsconnect_listview);
        List<String> shops = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof ShopsConnectResDTO) {
                shops.add(ids ? ((ShopsConnectResDTO) item).getId() : ((ShopsConnectResDTO) item).getESName());
            }
        }
        return shops;
    }

    /**
     * loadAddMore requests the next page; settling afterwards lets the request and its callback
     * complete before rows are read.
     */
    private void loadMore() {
        ((PullToRefreshViewBtp) activity.findViewById(R.id.pulltoRefresh_shopsconnectlist)).loadAddMore();
        Host.settle();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * Writes the JSON as UTF-8 to a new temporary file and returns its path, for startBackend to
     * serve in place of the default data.
     */
    private static String dataFile(String json) throws Exception {
        File file = File.createTempFile("data", ".json");
        Files.write(file.toPath(), json.getBytes("UTF-8"));
        return file.getPath();
    }

    @Test
    public void listsShopsLoadsMoreOpensAShopAndShares() {
        open();
        List<String> shops = shops(false);
        // The default data gives 20 rows on the first page.
        assertEquals(20, shops.size());
        assertEquals(Arrays.asList("北京馆", "上海馆", "广州馆", "深圳馆", "杭州馆"), shops.subList(0, 5));

        loadMore();
        shops = shops(false);
        // Load more appends two rows, 22 in all, with the new ones at the end.
        assertEquals(22, shops.size());
        assertEquals(Arrays.asList("昆明馆", "杭州馆", "大连馆", "宁波馆"), shops.subList(18, 22));

        ListView list = activity.findViewById(R.id.shopsconnect_listview);
        // Clicking the last row, position 21, must start exactly one activity whose url extra
        // names that shop.
        list.performItemClick(null, 21, list.getItemIdAtPosition(21));
        List<Intent> intents = Host.startedIntents();
        assertEquals(1, intents.size());
        assertEquals("https://es.example.com/shop/s22", intents.get(0).getStringExtra("url"));

        // The nav save button fetches share content and opens a popup; its visible texts are
        // compared in layout order.
        activity.findViewById(R.id.include_nav_save_button_save).performClick();
        Host.settle();
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        assertEquals(Arrays.asList("馆馆互联", "各地特色馆，一起来逛逛", "https://es.example.com/share/esnet", "分享给好友"),
                Host.texts(window.getContentView()));
        // Back first dismisses the popup and leaves the activity running.
        activity.onBackPressed();
        assertFalse(window.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void loadMoreDropsEarlierRowsOfTheSameShop() throws Exception {
        // Page one is rows r01 to r20 with ids a01 to a20; names are the same throughout, so only
        // ids tell rows apart.
        StringBuilder rows = new StringBuilder();
        for (int i = 1; i <= 20; i++) {
            rows.append(String.format("{\"rowId\":\"r%02d\",\"Id\":\"a%02d\",\"ESName\":\"n\"},", i, i));
        }
        // the second page repeats a03, then a new shop, then repeats a07
        rows.append("{\"rowId\":\"r21\",\"Id\":\"a03\"},{\"rowId\":\"r22\",\"Id\":\"x01\"},{\"rowId\":\"r23\",\"Id\":\"a07\"}");
        Host.startBackend(dataFile("{\"shopsconnect\":{\"shops\":[" + rows + "]}}"));
        open();
        loadMore();
        List<String> ids = shops(true);
        // 23 rows arrive but 21 stay, because the earlier a03 and a07 are dropped and the later
        // copies are kept. Page one shrinks to 18 rows (a01, a02, a04 to a06, a08 to a20),
        // followed by a03, x01 and a07 at indexes 18 to 20.
        assertEquals(21, ids.size());
        assertEquals(Arrays.asList("a02", "a04", "a05", "a06", "a08"), ids.subList(1, 6));
        assertEquals(Arrays.asList("a20", "a03", "x01", "a07"), ids.subList(17, 21));
    }

    @Test
    public void pullDownAsksFromTheFirstHeldRow() {
        ShopsConnectModel model = new ShopsConnectModel();
        ShopsConnectResDTO first = new ShopsConnectResDTO();
        first.setRowId("r01");
        first.setRankNo("1");
        model.setShopsConnectResDTOs(Arrays.asList(first, new ShopsConnectResDTO()));
        // For DOWN_LOAD the request must carry pageOpt 1 and the rowId and rankNo of the first
        // held row.
        ShopConnectReqMainDTO param = model.getShopsConnectReqInfo(ActionModeEnum.DOWN_LOAD).getParam();
        assertEquals(1, param.getPageOpt());
        assertEquals("r01", param.getRowId());
        assertEquals("1", param.getRankNo());
    }

    @Test
    public void anAdapterWithoutRowsShowsNone() {
        open();
        // A ShopsConnectAdapter built with a null list must lay out no rows even with 400x800 px
        // available, so null counts as empty.
        ListView list = new ListView(activity);
        list.setAdapter(new ShopsConnectAdapter(activity, null));
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 800);
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void tasksWithoutAWebClientReportOnlyTheFailure() {
        final List<String> calls = new ArrayList<>();
        // Clearing the AppSystem context leaves both tasks without a web client. Each must call
        // only getDataFailed, with its own message, and never getDataSuccess.
        AppSystem.getInstance().setContext(null);
        JHTaskExecutor.getInstance().addTask(new ShopsConnectDataTask<ShopConnectReqDTO>(RuntimeEnvironment.getApplication(),
                new IGetDataCallBack<List<ShopsConnectResDTO>>() {
                    @Override
                    public void getDataSuccess(List<ShopsConnectResDTO> result, String flag) {
                        calls.add("shops " + result);
                    }

                    @Override
                    public void getDataFailed(String errmsg, String flag) {
                        calls.add("shops failed " + errmsg);
                    }
                }) {
            @Override
            public ShopConnectReqDTO initReqDto() {
                return new ShopConnectReqDTO();
            }
        });
        // Settling between the two tasks fixes the order of their entries in calls.
        Host.settle();
        JHTaskExecutor.getInstance().addTask(new ShareToOtherTask(RuntimeEnvironment.getApplication(),
                new IGetDataCallBack<ShareResDTO>() {
                    @Override
                    public void getDataSuccess(ShareResDTO result, String flag) {
                        calls.add("share " + result);
                    }

                    @Override
                    public void getDataFailed(String errmsg, String flag) {
                        calls.add("share failed " + errmsg);
                    }
                }) {
            @Override
            public ShareReqDTO initReqDto() {
                return new ShareReqDTO();
            }
        });
        Host.settle();
        assertEquals(Arrays.asList("shops failed 获取馆馆互联信息失败", "share failed 获取分享信息失败"), calls);
    }

    @Test
    public void failedFirstLoadShowsNoNetworkButFailedLoadMoreKeepsTheRows() throws Exception {
        // With no backend, the first load shows the no-network view, hides the list and raises a
        // toast.
        Host.stopBackend();
        open();
        assertEquals(View.VISIBLE, visibility(R.id.qgp_nonetwork));
        assertEquals(View.GONE, visibility(R.id.pulltoRefresh_shopsconnectlist));
        assertTrue(Host.toast() != null);

        Host.startBackend(Host.DATA);
        // Once the backend is back, tapping the retry text reloads the page and the list returns
        // with 20 rows.
        assertTrue(Host.tap(activity, "点击重试"));
        assertEquals(View.VISIBLE, visibility(R.id.pulltoRefresh_shopsconnectlist));
        assertEquals(20, shops(false).size());

        // A failed load more only toasts: the no-network view stays hidden and the 20 rows already
        // held remain.
        Host.stopBackend();
        loadMore();
        assertTrue(Host.toast() != null);
        assertEquals(View.GONE, visibility(R.id.qgp_nonetwork));
        assertEquals(View.VISIBLE, visibility(R.id.pulltoRefresh_shopsconnectlist));
        assertEquals(20, shops(false).size());
    }

    @Test
    public void noShopsShowsNoDataAndNoShareContentAToast() throws Exception {
        // An empty shops array shows the no-data view and its message instead of the list.
        Host.startBackend(dataFile("{\"shopsconnect\":{\"shops\":[]}}"));
        open();
        assertEquals(View.VISIBLE, visibility(R.id.qgp_nonetdata));
        assertEquals(View.GONE, visibility(R.id.pulltoRefresh_shopsconnectlist));
        assertTrue(Host.texts(activity).contains("抱歉没有相关信息"));

        activity.findViewById(R.id.include_nav_save_button_save).performClick();
        Host.settle();
        // Sharing with no shops must fail with a toast rather than open the popup.
        assertEquals("获取分享信息失败", Host.toast());
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The latest popup may be null if none was created in this run; either that or a closed
        // one passes.
        assertTrue(window == null || !window.isShowing());
    }
}
