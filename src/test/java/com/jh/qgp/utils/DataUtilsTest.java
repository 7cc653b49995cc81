/*
 * Checks two DataUtils lookups. The first is the original user id of the user signed in through
 * ContextDTO, with the local backend running. The second is the commodity ids carried in an ads
 * address. tearDown signs the user out and stops the backend so neither leaks into other tests.
 */
package com.jh.qgp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.jh.common.bean.ContextDTO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Host;

@RunWith(RobolectricTestRunner.class)
public class DataUtilsTest {

    @After
    public void tearDown() {
        ContextDTO.setUser(null, null, null);
        Host.stopBackend();
    }

    @Test
    public void findsTheOriginalUserIdAndTheAdsCommodityIds() throws Exception {
        Host.startBackend(Host.DATA);
        assertNull(DataUtils.getYJUserId());
        ContextDTO.setUser("user-1", "session-1", "{\"OriginalUserId\":\"yj-10001\"}");
        assertEquals("yj-10001", DataUtils.getYJUserId());
        ContextDTO.setUser("user-2", "session-2", "{}");
        // The user's JSON is empty here, yet user-2 still yields an id while user-3 yields null,
        // so the lookup depends on more than that JSON.
        assertEquals("yj-20002", DataUtils.getYJUserId());
        ContextDTO.setUser("user-3", "session-3", "{}");
        assertNull(DataUtils.getYJUserId());

        // The parameter name matches regardless of case, and its value is URL-decoded (%2C becomes
        // a comma). A literal null value or an empty address gives null.
        assertEquals("g1,g2", DataUtils.getAdsCommodityList("https://es.example.com/ads?x=1&CommodityIds=g1%2Cg2"));
        assertNull(DataUtils.getAdsCommodityList("https://es.example.com/ads?commodityids=null"));
        assertNull(DataUtils.getAdsCommodityList(""));
    }
}
