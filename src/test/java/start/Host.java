/*
 * Shared harness for the Robolectric tests and the start scripts. It runs a local backend from a
 * JSON file and rewrites every configured address to point at it. It registers the component
 * implementations and initialises the three app modules, opens activities and fragments, and runs
 * the main looper until JHTaskExecutor is idle. On top of that it finds views by text, image label
 * or resource entry name to tap them, and performs scroll, pull and typing gestures. It also reads
 * back started intents and toasts. Only one backend exists at a time in a static field, so
 * startBackend replaces any running one and each test must call stopBackend when done.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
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
    /**
     * Path relative to the working directory; also used when startBackend gets null or an empty
     * name.
     */
    public static final String DATA = "stubs/backend/data.json";
    /**
     * The one running backend, or null; static, so shared by every test in the JVM.
     */
    private static BackendServer backend;

    /** Starts the backend stand-in on a free port and points every address at it. */
    public static BackendServer startBackend(String dataFile) throws Exception {
        // Stopping first lets a test restart with other data without leaving the previous server
        // running.
        stopBackend();
        Application app = RuntimeEnvironment.getApplication();
        // Setting the context here also restores one a previous test cleared.
        AppSystem.getInstance().setContext(app);
        // Port 0 lets the server pick a free port, which reaches the addresses through getBaseUrl.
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
        // The component implementations are registered before the modules' initApp calls, which
        // run in the order sort, shop home, shops connect.
        AppSystem.getInstance().setContext(app);
        ImplerControl.getInstance().register("IStartJHWebViewActivity", new WebViewStandIn());
        ImplerControl.getInstance().register("IGoodsShowInterface", new GoodsDetailStandIn());

        // channel page
        ImplerControl.getInstance().register("IShowYJFragment", new com.jh.qgp.goodssort.GetShowYJFragmentImpl());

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
        // commitNow attaches the fragment synchronously, so its views exist before settle runs the
        // work they posted.
        activity.getSupportFragmentManager().beginTransaction().add(frame.getId(), fragment).commitNow();
        settle();
        return activity;
    }

    public static <T extends Activity> T startActivity(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume before the looper is settled.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Runs the main looper until no task is left and nothing more is posted. */
    public static void settle() {
        // Each round idles the looper and returns only if the executor is still idle after a
        // second idle pass, because callbacks run by the first pass may queue new tasks. Otherwise
        // it sleeps 10 ms for worker threads and tries again. After 1000 rounds it returns without
        // error, as it does when interrupted.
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
        // A hidden view drops its whole subtree, so texts inside GONE or INVISIBLE parents are
        // never listed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped; EditText is a TextView, so typed field contents count too. A
        // parent's text comes before its children's, in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ImageView && view.getContentDescription() != null) { // an image's label
            texts.add(view.getContentDescription().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    public static List<String> texts(Activity activity) {
        // Starting at the decor view also includes views outside the content view.
        return texts(activity.getWindow().getDecorView());
    }

    /** Taps the first visible view showing this text: a list item, or the nearest clickable view. */
    public static boolean tap(View root, String text) {
        // These two gestures act on every matching view under root, not on the view showing a
        // text.
        if (text.equals("@end") || text.equals("@pulldown")) { // gestures of the category templates
            boolean done = CategoryTemplates.act(root, text);
            settle();
            return done;
        }
        // First match in depth-first order among visible views, or null.
        View target = find(root, text);
        // channel page: "@name" or "@name#n" is the (n-th) shown view whose id is named name; a scroll
        // view so named is swiped to its end
        if (text.startsWith("@")) {
            List<View> views = new ArrayList<>();
            byId(root, text.substring(1).replaceAll("#.*", ""), views);
            int n = text.contains("#") ? Integer.parseInt(text.replaceAll(".*#", "")) : 0;
            target = n < views.size() ? views.get(n) : null;
            if (target instanceof ScrollView) {
                // Scrolling by the first child's height brings the end into view; this path
                // reports success without any click.
                target.scrollTo(0, ((ViewGroup) target).getChildAt(0).getHeight());
                settle();
                return true;
            }
        }
        // Climbs from the target through its parents. At each level, a row of an AdapterView is
        // item-clicked first; otherwise a view with a click listener is clicked. The first hit
        // settles and returns true, and a null target returns false.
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
        // On an activity, "@end" also scrolls every ScrollView through gesture; the
        // non-short-circuit | makes sure both paths run.
        if (text.equals("@end")) {
            boolean lists = CategoryTemplates.act(activity.getWindow().getDecorView(), text);
            return gesture(activity, text) | lists;
        }
        // "@pull" and "@HINT=text" go only to gesture. "@name#n" has no "=" and falls through to
        // the tap by id, and "@pulldown" reaches the category gesture in tap(View).
        if (text.equals("@pull") || text.matches("@[^=#]+=.*")) {
            return gesture(activity, text);
        }
        return tap(activity.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())
                || view instanceof ImageView && text.equals(String.valueOf(view.getContentDescription()))) {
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

    private static void byId(View view, String name, List<View> found) {
        if (view.getVisibility() == View.VISIBLE) {
            // (id >>> 24) != 0 keeps only ids with a package byte, as resource ids have. This
            // leaves out generated ids such as the one showFragment makes, which have no entry
            // name to look up.
            if (view.getId() != View.NO_ID && (view.getId() >>> 24) != 0
                    && name.equals(view.getResources().getResourceEntryName(view.getId()))) {
                found.add(view);
            }
            // Children of a visible view are searched even after the view itself matched, so
            // nested views with the same name are all collected.
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                byId(((ViewGroup) view).getChildAt(i), name, found);
            }
        }
    }

    /** The activities started since the last call, oldest first. */
    public static List<Intent> startedIntents() {
        List<Intent> intents = new ArrayList<>();
        Intent intent;
        // Each call takes the most recent intent, so inserting at index 0 gives oldest first. The
        // loop drains the record, so the next call sees only newer starts.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            intents.add(0, intent);
        }
        return intents;
    }

    /** The text of the latest toast, when one was shown since the last call; else null. */
    public static String toast() {
        // Reading also resets the toast record, so a second call returns null until another toast
        // appears.
        String text = org.robolectric.shadows.ShadowToast.shownToastCount() > 0
                ? org.robolectric.shadows.ShadowToast.getTextOfLatestToast() : null;
        org.robolectric.shadows.ShadowToast.reset();
        return text;
    }

    /** An Intent as one line: its target and extras. */
    public static String describe(Intent intent) {
        StringBuilder line = new StringBuilder("Intent ");
        // Explicit intents show their target class, implicit ones their action.
        line.append(intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction());
        if (intent.getData() != null) {
            line.append(' ').append(intent.getData());
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // Keys are sorted through a TreeSet so the line reads the same on every run, whatever
            // order the bundle holds them in.
            for (String key : new java.util.TreeSet<>(extras.keySet())) {
                line.append(' ').append(key).append('=').append(extras.get(key));
            }
        }
        return line.toString();
    }

    /**
     * A tap starting with "@" is a gesture: "@end" scrolls every scroll view to its end, "@pull"
     * pulls the screen down, "@HINT=text" types the text into the field showing that hint.
     */
    public static boolean gesture(Activity activity, String action) {
        View root = activity.getWindow().getDecorView();
        boolean done = false;
        if (action.equals("@pull")) {
            // Four events at 20 ms steps: down at a quarter of the height, a move 30 px lower, a
            // move to three quarters, and up where the last move ended. On an 800 px root these
            // are y 200, 230, 600 and 600; ys[Math.min(i, 2)] reuses the last y for the up.
            long time = android.os.SystemClock.uptimeMillis();
            float x = root.getWidth() / 2f;
            float[] ys = {root.getHeight() / 4f, root.getHeight() / 4f + 30, root.getHeight() * 3 / 4f};
            int[] moves = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
            for (int i = 0; i < moves.length; i++) {
                MotionEvent event = MotionEvent.obtain(time, time + i * 20, moves[i], x, ys[Math.min(i, 2)], 0);
                root.dispatchTouchEvent(event);
                event.recycle();
            }
            done = true;
        }
        // The visible tree is gathered before acting, so every matching view is handled in one
        // pass.
        List<View> views = new ArrayList<>();
        all(root, views);
        // A field matches when its hint equals the text between "@" and "=", and the text after
        // the first "=" replaces its contents: "@Name=Ann" types Ann.
        for (View view : views) {
            if (action.equals("@end") && view instanceof ScrollView) {
                view.scrollTo(0, ((ScrollView) view).getChildAt(0).getHeight());
                done = true;
                try { // what a drawn frame does after a scroll (Robolectric draws none)
                    // dispatchOnScrollChanged is not public, so it is invoked by reflection to
                    // reach the OnScrollChangedListeners; any reflection failure stops the run as
                    // an IllegalStateException.
                    java.lang.reflect.Method scrolled = ViewTreeObserver.class.getDeclaredMethod("dispatchOnScrollChanged");
                    scrolled.setAccessible(true);
                    scrolled.invoke(view.getViewTreeObserver());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            } else if (view instanceof EditText && action.startsWith("@" + ((EditText) view).getHint() + "=")) {
                ((EditText) view).setText(action.substring(action.indexOf('=') + 1));
                done = true;
            }
        }
        // Settling runs whatever the pull, the scrolls or the typed text set off before the result
        // is returned.
        settle();
        return done;
    }

    private static void all(View view, List<View> views) {
        // Same visibility rule as collect: a hidden view removes its whole subtree from the list.
        if (view.getVisibility() == View.VISIBLE) {
            views.add(view);
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                all(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }
}
