package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.component.getImpl.ImplerControl;
import com.jh.qgp.goodssort.QGPGoodsSortAPP;
import com.jh.qgp.shophome.QGPShopHomeAPP;
import com.jh.qgp.shopsconnect.QGPShopsConnectAPP;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import components.GoodsDetailStandIn;
import components.WebViewStandIn;

/** The host's part, shared by the start and the tests: backend, settings, components, screens. */
public class Host {
    public static final String DATA = "stubs/backend/data.json";
    private static BackendServer backend;

    /** Starts the backend stand-in on a free port and points every address at it. */
    public static BackendServer startBackend(String dataFile) throws Exception {
        stopBackend();
        Application app = RuntimeEnvironment.getApplication();
        AppSystem.getInstance().setContext(app);
        backend = BackendServer.start(0, new File(dataFile == null || dataFile.isEmpty() ? DATA : dataFile));
        for (String name : AddressConfig.getInstance().getNames()) {
            String address = AddressConfig.getInstance().getAddress(name);
            AddressConfig.getInstance().setAddress(name,
                    address.replaceFirst("^http://[^/]+/", backend.getBaseUrl()));
        }
        return backend;
    }

    public static void stopBackend() {
        if (backend != null) {
            backend.stop();
            backend = null;
        }
    }

    /** What the host app does on start: set the context, then call each component's initApp. */
    public static void initApp() {
        Application app = RuntimeEnvironment.getApplication();
        AppSystem.getInstance().setContext(app);
        ImplerControl.getInstance().register("IStartJHWebViewActivity", new WebViewStandIn());
        ImplerControl.getInstance().register("IGoodsShowInterface", new GoodsDetailStandIn());

        // channel page

        // shop home
        ImplerControl.getInstance().register("IGoToHomeShop", new com.jh.qgp.shophome.GoToShopHomeImpl());
        ImplerControl.getInstance().register("IGetTurnView", new components.TurnViewStandIn());

        new QGPGoodsSortAPP().initApp(app, "qgp");
        new QGPShopHomeAPP().initApp(app, "qgp");
        new QGPShopsConnectAPP().initApp(app, "qgp");
    }

    /** Places a fragment in a plain activity, as a host's menu does. */
    public static FragmentActivity showFragment(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        frame.setId(View.generateViewId());
        activity.setContentView(frame);
        activity.getSupportFragmentManager().beginTransaction().add(frame.getId(), fragment).commitNow();
        settle();
        return activity;
    }

    public static <T extends Activity> T startActivity(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Runs the main looper until no task is left and nothing more is posted. */
    public static void settle() {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!JHTaskExecutor.getInstance().isBusy()) {
                shadowOf(Looper.getMainLooper()).idle();
                if (!JHTaskExecutor.getInstance().isBusy()) {
                    return;
                }
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** The visible texts of a view tree, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Taps the first visible view showing this text: a list item, or the nearest clickable view. */
    public static boolean tap(View root, String text) {
        View target = find(root, text);
        for (View view = target; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                settle();
                return true;
            }
            if (view.hasOnClickListeners()) {
                view.performClick();
                settle();
                return true;
            }
        }
        return false;
    }

    public static boolean tap(Activity activity, String text) {
        return tap(activity.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The activities started since the last call, oldest first. */
    public static List<Intent> startedIntents() {
        List<Intent> intents = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            intents.add(0, intent);
        }
        return intents;
    }

    /** The text of the latest toast, when one was shown since the last call; else null. */
    public static String toast() {
        String text = org.robolectric.shadows.ShadowToast.shownToastCount() > 0
                ? org.robolectric.shadows.ShadowToast.getTextOfLatestToast() : null;
        org.robolectric.shadows.ShadowToast.reset();
        return text;
    }

    /** An Intent as one line: its target and extras. */
    public static String describe(Intent intent) {
        StringBuilder line = new StringBuilder("Intent ");
        line.append(intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction());
        if (intent.getData() != null) {
            line.append(' ').append(intent.getData());
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : new java.util.TreeSet<>(extras.keySet())) {
                line.append(' ').append(key).append('=').append(extras.get(key));
            }
        }
        return line.toString();
    }
}
