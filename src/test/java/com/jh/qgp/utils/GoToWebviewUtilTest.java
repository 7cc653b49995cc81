/*
 * Calls each GoToWebviewUtil entry point from a plain FragmentActivity with a signed-in user and
 * reads back the one Intent it starts. It checks the url built on the backend's base address plus
 * btp/, and the extras. started() drains the recorded intents, so each assertion sees only the
 * intent from the call just before it.
 */
package com.jh.qgp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;

import com.jh.common.bean.ContextDTO;
import com.jh.qgp.web.dto.WebGoodsInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import start.Host;

@RunWith(RobolectricTestRunner.class)
public class GoToWebviewUtilTest {

    @After
    public void tearDown() {
        ContextDTO.setUser(null, null, null);
        Host.stopBackend();
    }

    /**
     * Fails unless exactly one activity was started since the last drain.
     */
    private static Intent started() {
        List<Intent> intents = Host.startedIntents();
        assertEquals(1, intents.size());
        return intents.get(0);
    }

    @Test
    public void handsEachPageToTheWebViewWithItsAddress() throws Exception {
        String base = Host.startBackend(Host.DATA).getBaseUrl() + "btp/";
        Host.initApp();
        ContextDTO.setUser("user-1", "session-1", null);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // A '#top' target with an empty second argument must start nothing.
        GoToWebviewUtil.goToWebview(activity, "#top", "");
        assertTrue(Host.startedIntents().isEmpty());

        GoToWebviewUtil.goToCrowdfundingDetalsWebview(activity);
        assertEquals(base + "Mobile/CrowdfundingDesc?AppId=app-001", started().getStringExtra("url"));

        GoToWebviewUtil.goToCreateOrdersWebview(activity, new WebGoodsInfo(), "app-002");
        // comInfo must be the NO_WRAP Base64 of "{}" for a fresh WebGoodsInfo. appId takes the
        // passed app-002 while esAppId keeps app-001, and selectCityCode stays empty.
        String comInfo = Base64.encodeToString("{}".getBytes("UTF-8"), Base64.NO_WRAP);
        assertEquals(base + "Mobile/CreateOrder?appId=app-002&userId=user-1&sessionId=session-1&SrcType=40"
                + "&ProductType=appcjzy&comInfo=" + comInfo + "&selectCityCode=&esAppId=app-001",
                started().getStringExtra("url"));

        // The goods-meal variant appends type and setMealId to the url and passes the cart text
        // and a goodsmeal tag as extras.
        GoToWebviewUtil.goToCreateOrdersWebviewByGoodsMeal(activity, "[cart]", "meal-1");
        Intent intent = started();
        assertTrue(intent.getStringExtra("url").endsWith("&type=gouwuche&setMealId=meal-1"));
        assertEquals("goodsmeal", intent.getStringExtra("tag"));
        assertEquals("[cart]", intent.getStringExtra("extraData"));

        // gotoBrowser starts a plain ACTION_VIEW intent on the address rather than the web view.
        GoToWebviewUtil.gotoBrowser(activity, "https://es.example.com/help");
        intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://es.example.com/help", intent.getDataString());
    }
}
