/*
 * Robolectric tests of how CategoryGoodsListModel builds the goods-list request from an action
 * mode: the page index, the sort field and order codes, and the filter values. The model keeps
 * state between calls, so each test drives one model through a sequence and checks the
 * "page/field/order" string that sort() makes after every call. The codes depend on the business
 * info flag saved under YJViewUtils.YJ_COMPONENT. A filter is checked both for the fields it sets
 * and for being cleared by a first load.
 */
package com.jh.qgp.goodssort.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jh.common.app.application.AppSystem;
import com.jh.qgp.bussiness.BussinessInfoUtil;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.goodssort.dto.CategoryGoodsReqMainDTO;
import com.jh.qgp.utils.YJViewUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CategoryGoodsListModelTest {

    /**
     * AppSystem gets the application context before each test, ahead of any model being built.
     */
    @Before
    public void setUp() {
        AppSystem.getInstance().setContext(RuntimeEnvironment.getApplication());
    }

    /**
     * Joins page index, sort field and order with slashes; for example "2/3/0" is page 2, field 3,
     * order 0.
     */
    private static String sort(CategoryGoodsReqMainDTO req) {
        return req.getPageIndex() + "/" + req.getFieldSort() + "/" + req.getOrder();
    }

    @Test
    public void yjRequestCountsPagesAndUsesItsSortCodes() {
        CategoryGoodsListModel model = new CategoryGoodsListModel();
        model.setCategroyId("c3-nut");
        // With the default flag, a first load asks for page 0 with field 0 and order 0, together
        // with the app id, the category and 20 goods per page.
        CategoryGoodsReqMainDTO req = model.getCategoryGoodsReqInfo(ActionModeEnum.INIT_LOAD);
        assertEquals("0/0/0", sort(req));
        assertEquals("app-001", req.getAppId());
        assertEquals("c3-nut", req.getCategoryId());
        assertEquals(20, req.getPageSize());
        // After the first load, UP_LOAD gives page 2 and then 3, and DOWN_LOAD goes back to page
        // 1. A sort change also restarts at page 1, and the next UP_LOAD keeps that sort, giving
        // 2/3/0.
        assertEquals("2/0/0", sort(model.getCategoryGoodsReqInfo(ActionModeEnum.UP_LOAD)));
        assertEquals("3/0/0", sort(model.getCategoryGoodsReqInfo(ActionModeEnum.UP_LOAD)));
        assertEquals("1/0/0", sort(model.getCategoryGoodsReqInfo(ActionModeEnum.DOWN_LOAD)));
        // Sort codes under this flag: price ascending is field 3 order 0 and descending field 3
        // order 1, sales is field 2, NOR_LOAD is field 0 order 1, and card rate is field 1 with
        // order 0 or 1.
        assertEquals("1/3/0", sort(model.getCategoryGoodsReqInfo(ActionModeEnum.ASC_LOAD)));
        assertEquals("2/3/0", sort(model.getCategoryGoodsReqInfo(ActionModeEnum.UP_LOAD)));
        assertEquals("1/3/1", sort(model.getCategoryGoodsReqInfo(ActionModeEnum.DESC_LOAD)));
        assertEquals("1/2/0", sort(model.getCategoryGoodsReqInfo(ActionModeEnum.SALE_LOAD)));
        assertEquals("1/0/1", sort(model.getCategoryGoodsReqInfo(ActionModeEnum.NOR_LOAD)));
        assertEquals("1/1/0", sort(model.getCategoryGoodsReqInfo(ActionModeEnum.CARDRATE_ASC)));
        assertEquals("1/1/1", sort(model.getCategoryGoodsReqInfo(ActionModeEnum.CARDRATE_DESC)));
    }

    @Test
    public void otherRequestUsesOldSortCodesAndKnowsNoCardRate() {
        // With the flag saved as "false", other codes apply. A first load has order 1, price is
        // field 1 with order 1 ascending and 2 descending, sales is field 2, and NOR_LOAD is field
        // 0 order 1.
        BussinessInfoUtil.saveBussinessBaseInfo(YJViewUtils.YJ_COMPONENT, "false");
        CategoryGoodsListModel model = new CategoryGoodsListModel();
        assertEquals("0/0/1", sort(model.getCategoryGoodsReqInfo(ActionModeEnum.INIT_LOAD)));
        assertEquals("1/1/1", sort(model.getCategoryGoodsReqInfo(ActionModeEnum.ASC_LOAD)));
        assertEquals("1/1/2", sort(model.getCategoryGoodsReqInfo(ActionModeEnum.DESC_LOAD)));
        assertEquals("2/1/2", sort(model.getCategoryGoodsReqInfo(ActionModeEnum.UP_LOAD)));
        // card rate is no mode here: the request stays as it was
        assertEquals("2/1/2", sort(model.getCategoryGoodsReqInfo(ActionModeEnum.CARDRATE_ASC)));
        assertEquals("1/2/2", sort(model.getCategoryGoodsReqInfo(ActionModeEnum.SALE_LOAD)));
        assertEquals("1/0/1", sort(model.getCategoryGoodsReqInfo(ActionModeEnum.NOR_LOAD)));
    }

    @Test
    public void filterCarriesItsValuesAndKeepsTheSort() {
        CategoryGoodsListModel model = new CategoryGoodsListModel();
        // The brand and shop home ids are set before the first load. After a price-descending sort
        // and one page up, the filter request goes back to page 1 and keeps field 3 order 1.
        model.setCategroyPinPaiId("b-sun");
        model.setHomeShopId("shop-9");
        model.getCategoryGoodsReqInfo(ActionModeEnum.INIT_LOAD);
        model.getCategoryGoodsReqInfo(ActionModeEnum.DESC_LOAD);
        model.getCategoryGoodsReqInfo(ActionModeEnum.UP_LOAD);
        // An empty minimum price becomes 0.0 in the request, and "40" becomes 40.0.
        model.setMinPrice("");
        model.setMaxPrice("40");
        model.setOnlyInStock(true);
        model.setMallShopType(2);
        model.setAppid("app-002");
        model.setSelectedAppIds(Arrays.asList("app-001", "app-002"));
        model.setSelectedBrandWallIds(Arrays.asList("b-moon"));
        CategoryGoodsReqMainDTO req = model.getCategoryGoodsReqInfo(ActionModeEnum.FILTER);
        assertEquals("1/3/1", sort(req));
        assertEquals(Double.valueOf(0), req.getMinPrice());
        assertEquals(Double.valueOf(40), req.getMaxPrice());
        assertTrue(req.isIsHasStock());
        assertEquals(2, req.getMallAppType());
        assertEquals("app-002", req.getByAppId());
        assertEquals(Arrays.asList("app-001", "app-002"), req.getStoreIdList());
        assertEquals(Arrays.asList("b-moon"), req.getBrandIdList());
        assertNull(req.getCategoryIdList());
        // a brand list asks with the brand and the all-zero category; a shop home's list with its shop
        assertEquals("b-sun", req.getBrandId());
        assertEquals("00000000-0000-0000-0000-000000000000", req.getCategoryId());
        assertEquals("shop-9", req.getAppId());

        // a first load clears the whole filter
        req = model.getCategoryGoodsReqInfo(ActionModeEnum.INIT_LOAD);
        assertEquals(Double.valueOf(0), req.getMaxPrice());
        assertEquals(0, req.getMallAppType());
        assertFalse(req.isIsHasStock());
        assertNull(req.getStoreIdList());
        assertNull(req.getBrandIdList());
        assertEquals("0/0/0", sort(req));
    }
}
