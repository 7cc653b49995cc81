/*
 * Opens the shop home screens the way another component would. For the shop screens, openShop asks
 * ImplerControl for the shophome IGoToHomeShop and lets it start an Intent from a throwaway
 * caller. It then starts ShopHomeActivity with the first Intent Host recorded. ShopHomeReopen
 * prints the first open and finishes it. It then switches the backend to a data file or stops it,
 * and opens the same shop a second time.
 */
package start;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.jh.common.bean.ContextDTO;
import com.jh.component.getImpl.ImplerControl;
import com.jh.qgp.shophome.GetShowFragmentImpl;
import com.jh.qgp.shophome.activity.ShopHomeActivity;
import com.jh.qgp.shophomeinterface.dto.HomeShopDTO;
import com.jh.qgp.shophomeinterface.interfaces.IGoToHomeShop;

import org.robolectric.Robolectric;

/**
 * The shop home screens of the start. -Dargs: for ShopHomeActivity and ShopHomeReopen "shopId,name"
 * (default "app-001,一号商城"; ShopHomeReopen takes a third part, a data file the backend serves for the
 * second open, else it is stopped), for ShopHomeFragment the signed-in user (default u-1001).
 */
class ShopHomeStart {

    static Activity open(String screen, String args) {
        if ("ShopHomeFragment".equals(screen)) {
            // Signs the user in with session "session-" plus the id, then shows the fragment
            // GetShowFragmentImpl returns for "我的店铺".
            String user = args.isEmpty() ? "u-1001" : args;
            ContextDTO.setUser(user, "session-" + user, null);
            System.out.println("(signed in: " + user + ")");
            return Host.showFragment(new GetShowFragmentImpl().getFragment("我的店铺"));
        }
        // Splitting at most three ways keeps any commas inside the data file path. "app-009" alone
        // gives shop id app-009 and a null name.
        String[] shop = (args.isEmpty() ? "app-001,一号商城" : args).split(",", 3);
        Activity activity = openShop(shop[0], shop.length > 1 ? shop[1] : null);
        if ("ShopHomeReopen".equals(screen)) {
            System.out.println("== first open");
            for (String text : Host.texts(activity)) {
                System.out.println(text);
            }
            activity.finish();
            if (shop.length > 2) {
                try {
                    Host.startBackend(shop[2]);
                } catch (Exception e) {
                    // Any exception from startBackend is rethrown unchecked, since open declares
                    // none.
                    throw new IllegalStateException(e);
                }
                System.out.println("(backend now on " + shop[2] + "; opening again)");
            } else {
                Host.stopBackend();
                System.out.println("(backend stopped; opening again)");
            }
            // The returned activity is this second open; the first one has already been finished.
            activity = openShop(shop[0], shop.length > 1 ? shop[1] : null);
        }
        return activity;
    }

    /** As another component does: through IGoToHomeShop, then the host starts the Intent. */
    private static Activity openShop(String shopId, String name) {
        HomeShopDTO dto = new HomeShopDTO();
        dto.setShopAppid(shopId);
        dto.setShopName(name);
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IGoToHomeShop goToHomeShop = ImplerControl.getInstance().getImpl("shophome", "IGoToHomeShop", null);
        goToHomeShop.startHomeShopActivity(caller, dto);
        Intent intent = Host.startedIntents().get(0);
        System.out.println("-> " + Host.describe(intent));
        return Host.startActivity(ShopHomeActivity.class, intent);
    }
}
