/*
 * Runs as a Robolectric test at 360x720 dp, mdpi, with native graphics. start brings up the
 * backend and the app, and open picks a screen by the screen property. show prints what the screen
 * presents and saves a picture of it. Taps from the tap property then run through Host.tap, each
 * followed by another show. The shops-connect screens do their own taps and receive show as a
 * method reference, so every picture shares one step counter. @After stops the backend even when
 * start fails.
 */
package start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.view.View;

import com.jh.common.bean.ContextDTO;
import com.jh.qgp.bussiness.BussinessInfoUtil;
import com.jh.qgp.goodssort.factory.CategoryGoodsListActivity;
import com.jh.qgp.goodssort.fragment.GoodsSortFragment;
import com.jh.qgp.goodssort.util.GoodsSortInterface;
import com.jh.qgp.utils.YJViewUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: does the host's part, opens the screen named by -Dscreen, prints its visible texts
 * and the Intents it starts, taps the texts of -Dtap in order (";" between them), and saves a PNG
 * of the screen after each step under target/. -Ddata names another data file for the backend.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-mdpi")
public class Start {
    /**
     * Number of the last picture saved. show increments it before naming the file, so the files
     * run screen-1.png, screen-2.png and on; steps whose window has no size are not counted.
     */
    private int step;

    @Test
    public void start() throws Exception {
        Host.startBackend(System.getProperty("data"));
        Host.initApp();
        // Without -Dscreen the goods sort fragment is opened.
        String screen = System.getProperty("screen", "GoodsSortFragment");
        Activity activity = open(screen);
        show("open " + screen, activity);
        String taps = System.getProperty("tap", "");
        // Each text is trimmed and blank pieces are skipped, so "A; ;B" taps A, then B.
        for (String text : taps.split(";")) {
            if (!text.trim().isEmpty()) {
                boolean tapped = Host.tap(activity, text.trim());
                show("tap " + text.trim() + (tapped ? "" : " (not found)"), activity);
            }
        }
    }

    @After
    public void stop() {
        Host.stopBackend();
    }

    private Activity open(String screen) {
        switch (screen) {
            case "GoodsSortFragment":
                return Host.showFragment(new GoodsSortFragment());

            // card and drawer category templates
            case "GoodsCategoryActivity":
            case "GoodsCategoryActivity.drawer":
            case "goodssort.GetShowFragmentImpl":
            case "goodssort.GetShowFragmentImpl.drawer":
                return CategoryTemplates.open(screen, System.getProperty("args", ""));

            // category goods list
            case "CategoryGoodsListCart":
                // the list with a cart button (not the YJ variant), for a signed-in user
                BussinessInfoUtil.saveBussinessBaseInfo(YJViewUtils.YJ_COMPONENT, "false");
                // These settings are followed by a fall-through, so the cart variant opens the
                // same nut category as CategoryGoodsListActivity. It does so with the YJ flag
                // saved as "false" and u-001 signed in.
                ContextDTO.setUser("u-001", null, null);
                // fall through
            case "CategoryGoodsListActivity":
            case "CategoryGoodsListEmpty":
            case "CategoryGoodsListBrand":
                // Every list variant starts from a plain activity through GoodsSortInterface, then
                // starts CategoryGoodsListActivity with the first Intent Host recorded. The end of
                // the screen name picks the brand, empty or nut category.
                Activity from = Robolectric.buildActivity(Activity.class).setup().get();
                if (screen.endsWith("Brand")) {
                    GoodsSortInterface.startCategoryGoodsListActivityPinPai(from, "阳光", "b-sun", "");
                } else if (screen.endsWith("Empty")) {
                    GoodsSortInterface.startCategoryGoodsListActivity(from, "糖果", "c3-candy", "");
                } else {
                    GoodsSortInterface.startCategoryGoodsListActivity(from, "坚果", "c3-nut", "");
                }
                return Host.startActivity(CategoryGoodsListActivity.class, Host.startedIntents().get(0));

            // channel page
            case "YijieSortFragment": {
                // a first-level channel (-Dargs="id,name") shown as the host's pager shows it
                String[] args = (System.getProperty("args", "") + ",").split(",", -1);
                // Appending a comma and splitting with limit -1 keeps trailing empty parts, so
                // args[1] always exists. "" gives ["", ""] and "c1-x" gives ["c1-x", ""]; empty
                // parts fall back to c1-food and 食品.
                String channel = args[0].isEmpty() ? "c1-food" : args[0];
                Fragment fragment = com.jh.component.getImpl.ImplerControl.getInstance()
                        .<com.jh.qgp.goodssortinterface.interfaces.IShowYJFragment>getImpl("QGPGoodsSort", "IShowYJFragment", null)
                        .getFragment(channel, args[1].isEmpty() ? "食品" : args[1]);
                // Marks the fragment visible, as a pager does for its current page, before it is
                // shown.
                fragment.setUserVisibleHint(true);
                Activity activity = Host.showFragment(fragment);
                // the carousel and the brand row show only images: name them as loaded
                com.jh.qgp.goodssort.dto.ChannelInfoResDTO info =
                        com.jh.qgp.goodssort.control.QGPGoodsChannelDataCache.getChannelDataCache(activity, channel);
                // The guards print nothing when the cached channel data or either of its lists is
                // null.
                for (int i = 0; info != null && info.getCarousels() != null && i < info.getCarousels().size(); i++) {
                    System.out.println("(carousel image " + i + ": " + info.getCarousels().get(i).getTitle() + ")");
                }
                for (int i = 0; info != null && info.getBrands() != null && i < info.getBrands().size(); i++) {
                    System.out.println("(brand image @qgp_sort_trandmark_imageview#" + i + ": " + info.getBrands().get(i).getName() + ")");
                }
                return activity;
            }

            // shop home
            case "ShopHomeActivity":
            case "ShopHomeFragment":
            case "ShopHomeReopen":
                return ShopHomeStart.open(screen, System.getProperty("args", ""));

            // connected shops
            case "ShopsConnectActivity":
                // Started with an empty Intent; run performs the taps itself and hands back the
                // same activity.
                return ShopsConnectStart.run(screen, Host.startActivity(
                        com.jh.qgp.shopsconnect.activity.ShopsConnectActivity.class, new Intent()), this::show);
            case "ShopsConnectFragment":
                return ShopsConnectStart.run(screen, Host.showFragment(
                        new com.jh.qgp.shopsconnect.GetShowFragmentImpl().getFragment("馆馆互联")), this::show);

            // shared parts
            case "QGPSwitch":
                return SharedPartsStart.qgpSwitch();
            case "SecondsKill":
                return SharedPartsStart.secondsKill();
            case "WebHelpers":
                return SharedPartsStart.webHelpers();
            case "DataUtils":
                return SharedPartsStart.dataUtils();

            default:
                // An unrecognised name stops the run before anything is shown.
                throw new IllegalArgumentException("unknown screen " + screen);
        }
    }

    private void show(String title, Activity activity) throws Exception {
        System.out.println("== " + title);
        for (String text : Host.texts(activity)) {
            System.out.println(text);
        }
        String toast = Host.toast();
        if (toast != null) {
            System.out.println("toast: " + toast);
        }
        for (Intent intent : Host.startedIntents()) {
            System.out.println("-> " + Host.describe(intent));
        }
        View root = activity.getWindow().getDecorView();
        // A decor view that was never laid out has zero size, which createBitmap rejects. Such
        // steps print text only and use no picture number.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/screen-" + (++step) + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value 100 changes nothing. The file path is
                // relative to the working directory.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("(picture: " + file + ")");
        }
    }
}
