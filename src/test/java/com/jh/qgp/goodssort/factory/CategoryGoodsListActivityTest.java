/*
 * Runs CategoryGoodsListActivity end to end against a local backend. It covers opening from the
 * sort page or the brand entry, sorting, filtering, paging, failure views, the cart button and the
 * app names task. Each test starts the backend from Host.DATA and initialises the app, while
 * tearDown signs the user out and stops the backend. Helpers open a list through
 * GoodsSortInterface, read the row names in order, and tap texts with one assertion per text.
 */
package com.jh.qgp.goodssort.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.LoginActivity;
import com.jh.qgp.bussiness.BussinessInfoUtil;
import com.jh.qgp.callback.ICommonCallback;
import com.jh.qgp.goods.dto.category.AppNameResDTO;
import com.jh.qgp.goodssort.dto.AppNameReqDTO;
import com.jh.qgp.goodssort.fragment.GoodsSortFragment;
import com.jh.qgp.goodssort.task.GetAppNameDataTask;
import com.jh.qgp.goodssort.util.GoodsSortInterface;
import com.jh.qgp.qgppubliccomponentinterface.interfaces.ShoppingCartLocalDataDTO;
import com.jh.qgp.shoppingcart.controller.CommodityAttrController;
import com.jh.qgp.utils.YJViewUtils;
import com.jinher.commonlib.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import components.GoodsDetailStandIn;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class CategoryGoodsListActivityTest {

    @Before
    public void setUp() throws Exception {
        Host.startBackend(Host.DATA);
        Host.initApp();
    }

    @After
    public void tearDown() {
        // The cart test signs a user in, so clearing the user here keeps later tests signed out.
        ContextDTO.setUser(null, null, null);
        Host.stopBackend();
    }

    private static CategoryGoodsListActivity open(String id, boolean brand) {
        // A bare activity makes the start call, and the intent it records then starts the list, so
        // the extras are exactly what GoodsSortInterface sets.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        if (brand) {
            GoodsSortInterface.startCategoryGoodsListActivityPinPai(from, id, id, "");
        } else {
            GoodsSortInterface.startCategoryGoodsListActivity(from, id, id, "");
        }
        return Host.startActivity(CategoryGoodsListActivity.class, Host.startedIntents().get(0));
    }

    /** The goods names of the rows, in order. */
    private static List<String> names(Activity list) {
        LinearLayout rows = (LinearLayout) list.findViewById(R.id.qgp_goodslist_rows);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Only rows currently in the layout are read, so the count equals the number of loaded
            // goods.
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.qgp_goodslist_item_name)).getText().toString());
        }
        return names;
    }

    private static void tap(Activity activity, String... texts) {
        for (String text : texts) {
            // The text doubles as the failure message, so a text that cannot be found names
            // itself.
            assertTrue(text, Host.tap(activity, text));
        }
    }

    @Test
    public void categoryPageOpensTheGoodsListWhoseRowsHandTheGoodsOn() {
        FragmentActivity page = Host.showFragment(new GoodsSortFragment());
        tap(page, "坚果");
        CategoryGoodsListActivity list = Host.startActivity(CategoryGoodsListActivity.class, Host.startedIntents().get(0));
        List<String> texts = Host.texts(list);
        // Prices show as ¥ with two decimals, and a full first page shows the loading footer.
        assertTrue(texts.containsAll(Arrays.asList("坚果", "碧根果", "¥9.90", "腰果", "¥19.92", "¥24.90", "加载中...")));
        // With the YJ setting not saved the variant is on, and no cart button is shown.
        assertFalse(texts.contains("加入购物车"));
        assertEquals(20, names(list).size());

        tap(list, "夏威夷果");
        // The row tap starts the detail intent, whose goods extra prints the id, name and app id
        // first.
        Intent goods = Host.startedIntents().get(0);
        assertEquals(GoodsDetailStandIn.ACTION, goods.getAction());
        assertTrue(goods.getSerializableExtra("goods").toString().startsWith("goodsId=g-nut-02 goodsName=夏威夷果 goodsAppId=app-001"));
    }

    @Test
    public void sortBarReordersTheList() {
        CategoryGoodsListActivity list = open("c3-nut", false);
        // The first tap on a sort label gives one order and a second tap another, as the first
        // three names show; 综合 brings back the default order.
        tap(list, "价格");
        assertEquals(Arrays.asList("碧根果", "蔓越莓干", "核桃"), names(list).subList(0, 3));
        tap(list, "价格");
        assertEquals(Arrays.asList("花生", "南瓜子", "坚果礼盒"), names(list).subList(0, 3));
        tap(list, "销量");
        assertEquals(Arrays.asList("碧根果", "混合果仁", "花生"), names(list).subList(0, 3));
        tap(list, "卡率");
        assertEquals(Arrays.asList("碧根果", "杏仁", "白果"), names(list).subList(0, 3));
        tap(list, "卡率");
        assertEquals(Arrays.asList("松子", "山核桃", "巴旦木"), names(list).subList(0, 3));
        tap(list, "综合");
        assertEquals(Arrays.asList("碧根果", "夏威夷果", "腰果"), names(list).subList(0, 3));
    }

    @Test
    public void filterAsksWithPriceRangeStockMallTypeShopsAndBrands() {
        CategoryGoodsListActivity list = open("c3-nut", false);
        tap(list, "筛选");
        assertTrue(Host.texts(list).containsAll(Arrays.asList("平台", "全部", "一号商城", "二号商城", "仅看有货",
                "自营商品", "三方商品", "全部商品", "店铺", "礼盒", "阳光", "月亮", "确定")));
        // The @ entries set the lowest and highest price to 20 and 40, as the reopened filter
        // shows; with in-stock only, 8 goods remain and the footer says no more.
        tap(list, "@最低价=20", "@最高价=40", "仅看有货", "确定");
        assertEquals(Arrays.asList("巴旦木", "松子", "葡萄干", "每日坚果", "山核桃", "白果", "核桃仁", "混合果仁"), names(list));
        assertTrue(Host.texts(list).contains("没有更多了"));

        // the filter opens with the values in force; two brands of all malls
        tap(list, "筛选");
        assertTrue(Host.texts(list).containsAll(Arrays.asList("20", "40")));
        // 全部商品 widens the goods type while the price range stays in force, leaving 3 goods.
        tap(list, "全部商品", "阳光", "月亮", "确定");
        assertEquals(Arrays.asList("巴旦木", "葡萄干", "白果"), names(list));

        // no price and no brand, the other shop only
        tap(list, "筛选", "@最低价=", "@最高价=", "阳光", "月亮");
        // 二号商城 also appears among the platforms, so the tap is limited to the shops view.
        assertTrue(Host.tap(list.findViewById(R.id.qgp_goodslist_filter_shops), "二号商城"));
        tap(list, "确定");
        assertEquals(Arrays.asList("二号碧根果"), names(list));
    }

    @Test
    public void brandListShowsTheBrandsGoodsAndAnIdWithoutGoodsShowsNoData() {
        CategoryGoodsListActivity list = open("b-sun", true);
        // The brand entry lists the brand's goods in the backend's order, across categories.
        assertEquals(Arrays.asList("碧根果", "巴旦木", "花生", "葡萄干", "坚果礼盒", "白果", "苏打饼干"), names(list));

        list = open("c3-candy", false);
        // An id with no goods hides the pull list and shows the no-data view with its text.
        assertEquals(View.VISIBLE, list.findViewById(R.id.qgp_goodslist_nodata).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.qgp_goodslist_pull).getVisibility());
        assertTrue(Host.texts(list).contains("暂无相关商品"));
    }

    @Test
    public void fullPageLoadsMoreAtTheEndAndAnEmptyNextPageKeepsTheRows() throws Exception {
        StringBuilder goods = new StringBuilder();
        for (int i = 1; i <= 20; i++) {
            // Exactly 20 goods, g1 to g20 priced 1 to 20, make a full first page in one category.
            goods.append(i > 1 ? "," : "").append("{\"id\":\"g").append(i).append("\",\"name\":\"商品").append(i)
                    .append("\",\"appId\":\"app-001\",\"categoryIds\":[\"c-x\"],\"price\":").append(i).append(",\"stock\":1}");
        }
        File data = File.createTempFile("data", ".json");
        // The data holds an empty apps map and only this goods list, so the second page is empty.
        Files.write(data.toPath(), ("{\"apps\":{},\"goodslist\":{\"goods\":[" + goods + "]}}").getBytes("UTF-8"));
        Host.startBackend(data.getPath());
        CategoryGoodsListActivity list = open("c-x", false);
        assertTrue(Host.texts(list).contains("加载中..."));

        // The @end tap reaches the list's end, which asks for page 2. The empty page keeps the 20
        // rows and shows the no-more footer, and the no-data view stays hidden.
        tap(list, "@end");
        assertEquals(20, names(list).size());
        assertTrue(Host.texts(list).contains("没有更多了"));
        assertEquals(View.GONE, list.findViewById(R.id.qgp_goodslist_nodata).getVisibility());
    }

    @Test
    public void failedLoadMoreAsksForTheSamePageAgain() throws Exception {
        CategoryGoodsListActivity list = open("c3-nut", false);
        Host.stopBackend();
        // A failed next page shows the failure toast and keeps the 20 rows.
        tap(list, "@end");
        assertEquals("获取分类商品列表失败", Host.toast());
        assertEquals(20, names(list).size());

        Host.startBackend(Host.DATA);
        // The retry asks for page 2 again, adding 4 rows to make 24, with 混合果仁 last.
        tap(list, "@end");
        assertEquals(24, names(list).size());
        assertEquals("混合果仁", names(list).get(23));
    }

    @Test
    public void firstLoadWithoutNetworkShowsNoNetworkAndAnotherFailureNoData() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved so it can be restored after the offline start.
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        CategoryGoodsListActivity list = open("c3-nut", false);
        assertEquals(View.VISIBLE, list.findViewById(R.id.qgp_nonetwork).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.qgp_goodslist_nodata).getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        Host.stopBackend();
        Host.toast();
        tap(list, "点击重试");
        // With a network but no backend, the retry fails into the no-data view with the failure
        // toast, not into the no-network view.
        assertEquals(View.VISIBLE, list.findViewById(R.id.qgp_goodslist_nodata).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.qgp_nonetwork).getVisibility());
        assertEquals("获取分类商品列表失败", Host.toast());

        Host.startBackend(Host.DATA);
        // 重新加载 on the no-data view loads again, showing the pull list with a full page.
        tap(list, "重新加载");
        assertEquals(View.VISIBLE, list.findViewById(R.id.qgp_goodslist_pull).getVisibility());
        assertEquals(20, names(list).size());
    }

    @Test
    public void cartListAsksToSignInThenAddsTheGoodsInStock() {
        // Turning the YJ variant off removes the 卡率 sort and shows cart buttons on the rows.
        BussinessInfoUtil.saveBussinessBaseInfo(YJViewUtils.YJ_COMPONENT, "false");
        CategoryGoodsListActivity list = open("c3-nut", false);
        assertFalse(Host.texts(list).contains("卡率"));
        LinearLayout rows = (LinearLayout) list.findViewById(R.id.qgp_goodslist_rows);
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.qgp_goodslist_item_cart).getVisibility());
        // 开心果 has no stock
        assertEquals(View.INVISIBLE, rows.getChildAt(3).findViewById(R.id.qgp_goodslist_item_cart).getVisibility());

        // The first cart button goes to sign-in while no user is set; once a user is set, it adds
        // g-nut-01 of app-001 to that user's cart.
        tap(list, "加入购物车");
        assertEquals(LoginActivity.ACTION, Host.startedIntents().get(0).getAction());
        ContextDTO.setUser("u-1", null, null);
        tap(list, "加入购物车");
        assertEquals("已加入购物车", Host.toast());
        List<ShoppingCartLocalDataDTO> cart = CommodityAttrController.getCart("u-1");
        assertEquals(1, cart.size());
        assertEquals("g-nut-01", cart.get(0).getCommodityId());
        assertEquals("app-001", cart.get(0).getAppId());
    }

    @Test
    public void appNamesWithoutAWebClientReportOnlyTheFailure() {
        final List<String> calls = new ArrayList<>();
        // With no context set in AppSystem, the task must call failed once with its message and
        // never call success.
        AppSystem.getInstance().setContext(null);
        JHTaskExecutor.getInstance().addTask(new GetAppNameDataTask(RuntimeEnvironment.getApplication(),
                new ICommonCallback<AppNameResDTO, String>() {
                    @Override
                    public void success(List<AppNameResDTO> message, String result) {
                        calls.add("success " + message);
                    }

                    @Override
                    public void failed(String message) {
                        calls.add("failed " + message);
                    }
                }) {
            @Override
            public AppNameReqDTO initReqDto() {
                return new AppNameReqDTO();
            }
        });
        Host.settle();
        assertEquals(Collections.singletonList("failed 获取店铺列表失败"), calls);
    }
}
