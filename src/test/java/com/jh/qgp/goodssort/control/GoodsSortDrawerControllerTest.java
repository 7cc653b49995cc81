/*
 * Drives GoodsSortDrawerController against a local backend and reads back the per-category DTO the
 * model keeps, checking its state, page index, goods and load-more flag. The helper checks the
 * state right after the request is made, then again after Host.settle runs the pending work,
 * tracing each mode through its in-flight and final states. The tests cover a first load, a repeat
 * selection, the next page and a refresh, failures, and a category that loads no goods.
 */
package com.jh.qgp.goodssort.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jh.qgp.goodssort.dto.BaseCategorySDTO;
import com.jh.qgp.goodssort.dto.SortGoodsDrawerRightViewDTO;
import com.jh.qgp.goodssort.model.GoodsSortDrawerModel;
import com.jh.util.GsonUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.Host;

@RunWith(RobolectricTestRunner.class)
public class GoodsSortDrawerControllerTest {
    private final GoodsSortDrawerModel model = new GoodsSortDrawerModel();
    private GoodsSortDrawerController controller;

    @Before
    public void setUp() throws Exception {
        Host.startBackend(Host.DATA);
        Host.initApp();
        controller = new GoodsSortDrawerController(RuntimeEnvironment.getApplication());
        controller.setmIBaseModel(model);
    }

    @After
    public void tearDown() {
        Host.stopBackend();
    }

    private SortGoodsDrawerRightViewDTO load(String categoryId, int mode, int stateWhileLoading) {
        // The category is built from JSON holding only the id.
        BaseCategorySDTO category = GsonUtil.parseMessage("{id:" + categoryId + "}", BaseCategorySDTO.class);
        controller.getGoodsList(category, mode);
        // getGoodsList must already have stored the DTO for this id, since the DTO is read before
        // any pending work runs.
        SortGoodsDrawerRightViewDTO dto = model.getSortInfoById(categoryId);
        assertEquals(stateWhileLoading, dto.getSortIdState());
        Host.settle();
        return dto;
    }

    @Test
    public void goodsLoadOncePageByPageAndRefreshFromTheFirstPage() {
        SortGoodsDrawerRightViewDTO nut = load("c3-nut", GoodsSortDrawerController.LoadMode.load_cache, 1);
        assertEquals(2, nut.getSortIdState());
        assertEquals(20, nut.getGoodsList().size());
        assertTrue(nut.isLoadMore());
        // selected again: kept, not asked for
        assertEquals(nut, load("c3-nut", GoodsSortDrawerController.LoadMode.load_cache, 2));

        // Page 2 brings 3 more goods, 23 in all ending at n23, after which load-more is off.
        load("c3-nut", GoodsSortDrawerController.LoadMode.load_more, 8);
        assertEquals(2, nut.getSortIdState());
        assertEquals(2, nut.getPageIndex());
        assertEquals(23, nut.getGoodsList().size());
        assertEquals("n23", nut.getGoodsList().get(22).getId());
        assertFalse(nut.isLoadMore());

        // A refresh goes back to page 1 and replaces the list with its 20 goods.
        load("c3-nut", GoodsSortDrawerController.LoadMode.load_fresh, 5);
        assertEquals(2, nut.getSortIdState());
        assertEquals(1, nut.getPageIndex());
        assertEquals(20, nut.getGoodsList().size());
    }

    @Test
    public void failuresRollBackThePageAndKeepShownGoods() {
        SortGoodsDrawerRightViewDTO nut = load("c3-nut", GoodsSortDrawerController.LoadMode.load_cache, 1);
        Host.stopBackend();
        // A failed next page sets the index back to 1 and the state back to 2.
        load("c3-nut", GoodsSortDrawerController.LoadMode.load_more, 8);
        assertEquals(2, nut.getSortIdState());
        assertEquals(1, nut.getPageIndex());
        // A failed refresh keeps the goods already shown.
        load("c3-nut", GoodsSortDrawerController.LoadMode.load_fresh, 5);
        assertEquals(2, nut.getSortIdState());
        assertEquals(20, nut.getGoodsList().size());
    }

    @Test
    public void emptyAndFailedCategoriesRefreshIntoTheirNewState() throws Exception {
        Host.stopBackend();
        // With no backend, a first load ends in state 4; a refresh of it is 7 while in flight and
        // fails back to 4.
        SortGoodsDrawerRightViewDTO candy = load("c3-candy", GoodsSortDrawerController.LoadMode.load_cache, 1);
        assertEquals(4, candy.getSortIdState());
        load("c3-candy", GoodsSortDrawerController.LoadMode.load_fresh, 7);
        assertEquals(4, candy.getSortIdState());

        Host.startBackend(Host.DATA);
        // Once the backend answers, c3-candy ends in 3; a refresh from 3 is 6 while in flight, and
        // if it fails the state becomes 4.
        load("c3-candy", GoodsSortDrawerController.LoadMode.load_fresh, 7);
        assertEquals(3, candy.getSortIdState());
        load("c3-candy", GoodsSortDrawerController.LoadMode.load_fresh, 6);
        assertEquals(3, candy.getSortIdState());
        // c3-tea loads into state 2, but its first page already leaves load-more off.
        SortGoodsDrawerRightViewDTO tea = load("c3-tea", GoodsSortDrawerController.LoadMode.load_cache, 1);
        assertEquals(2, tea.getSortIdState());
        assertFalse(tea.isLoadMore());

        Host.stopBackend();
        load("c3-candy", GoodsSortDrawerController.LoadMode.load_fresh, 6);
        assertEquals(4, candy.getSortIdState());
    }
}
