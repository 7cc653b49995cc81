/*
 * Tests the drawable resource that GoToShopHomeImpl returns for a goods category id, in plain and
 * focused form, run under Robolectric for a real Context. It checks that every known id maps to
 * its own pair of icons. Null, unknown or differently cased ids must fall back to the default
 * pair.
 */
package com.jh.qgp.shophome;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.jinher.commonlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GoToShopHomeImplTest {

    @Test
    public void eachCategoryHasItsOwnIconPlainAndFocusedAndOthersTheDefault() {
        Context context = RuntimeEnvironment.getApplication();
        GoToShopHomeImpl impl = new GoToShopHomeImpl();
        Set<Integer> icons = new HashSet<>();
        // Eight ids with two states each give 16 lookups. The set keeps them only if all 16
        // resources differ, so no two categories share an icon and no plain icon equals a focused
        // one.
        for (String id : new String[]{"junlei", "lvyecai", "qinrou", "haixian", "shushi", "shuichan", "shuiguo", "other"}) {
            icons.add(impl.getGoodsDrawableRes(context, id, false));
            icons.add(impl.getGoodsDrawableRes(context, id, true));
        }
        assertEquals(16, icons.size());
        assertEquals(R.drawable.qgp_icon_haixian, impl.getGoodsDrawableRes(context, "haixian", false));
        assertEquals(R.drawable.qgp_icon_haixian_selected, impl.getGoodsDrawableRes(context, "haixian", true));
        // The qinrou id maps to a resource named in the other word order, so the lookup is a
        // table, not built from the id text.
        assertEquals(R.drawable.qgp_icon_rouqinlei_selected, impl.getGoodsDrawableRes(context, "qinrou", true));
        assertEquals(R.drawable.qgp_icon_default, impl.getGoodsDrawableRes(context, null, false));
        // The match is case sensitive: "Haixian" is not "haixian", so it gets the default focused
        // icon.
        assertEquals(R.drawable.qgp_icon_default_selected, impl.getGoodsDrawableRes(context, "Haixian", true));
    }
}
