package start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.view.View;

import com.jh.qgp.goodssort.fragment.GoodsSortFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
    private int step;

    @Test
    public void start() throws Exception {
        Host.startBackend(System.getProperty("data"));
        Host.initApp();
        String screen = System.getProperty("screen", "GoodsSortFragment");
        Activity activity = open(screen);
        show("open " + screen, activity);
        String taps = System.getProperty("tap", "");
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

            // category goods list

            // channel page

            // shop home
            case "ShopHomeActivity":
            case "ShopHomeFragment":
            case "ShopHomeReopen":
                return ShopHomeStart.open(screen, System.getProperty("args", ""));

            // connected shops

            // shared parts

            default:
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
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/screen-" + (++step) + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("(picture: " + file + ")");
        }
    }
}
