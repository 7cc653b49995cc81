/*
 * Opens the goods-category page in either template for scripted runs and performs two list
 * gestures on a view tree. open saves the template choice and registers the video component
 * through prepare, then applies its comma-separated args. After that it starts
 * GoodsCategoryActivity or places the fragment from GetShowFragmentImpl inside a plain activity.
 * act walks the tree depth first and acts on every visible match; Host.tap calls it and settles
 * afterwards.
 */
package start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.jh.common.bean.ContextDTO;
import com.jh.component.getImpl.ImplerControl;
import com.jh.goodslisttemplate.constants.TemplateConstants;
import com.jh.qgp.goodssort.GetShowFragmentImpl;
import com.jh.qgp.goodssort.activity.GoodsCategoryActivity;
import com.jh.qgp.view.PullToRefreshViewBtp;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import components.GoodsVideoStandIn;

/**
 * The card and drawer category templates in the start and the tests: the template setting, the
 * video stand-in, the category page (a ".drawer" screen saves the drawer setting; args, split by
 * ",", names the menu item's first-level category and signs a user in), and the "@end" /
 * "@pulldown" gestures on lists.
 */
public class CategoryTemplates {

    /** The host's part for the category page: its template setting, and the video component. */
    public static void prepare(String template) {
        // commit writes synchronously, so the page started right after this call reads the new
        // template.
        RuntimeEnvironment.getApplication().getSharedPreferences("goodslisttemplate", Context.MODE_PRIVATE)
                .edit().putString(TemplateConstants.SORTTEMPLATE, template).commit();
        ImplerControl.getInstance().register("IGoodsVideoShowInterface", new GoodsVideoStandIn());
    }

    /** The category page started from a menu item named menuName (no item when empty). */
    public static Intent categoryIntent(String menuName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsCategoryActivity.class);
        // A null or empty menuName leaves the intent without a JHMenuItem extra.
        if (menuName != null && !menuName.isEmpty()) {
            JHMenuItem item = new JHMenuItem();
            item.setName(menuName);
            // The business is fixed; only the name varies.
            item.setBusiness("YJGoodsSort");
            intent.putExtra("JHMenuItem", item);
        }
        return intent;
    }

    /** args: "user=ID" signs that user in; any other value names the menu item. */
    static Activity open(String screen, String args) {
        // Only a screen name ending in .drawer picks the drawer template; every other name uses
        // card.
        prepare(screen.endsWith(".drawer") ? TemplateConstants.SORTTEMPLATEDRAWER : "card");
        String menuName = null;
        // Example: "user=u7,Phones" signs in u7 with null session and extra, and names the item
        // Phones. Empty pieces, such as the one from an empty args string, are skipped, and a
        // later name replaces an earlier one.
        for (String arg : args.split(",")) {
            if (arg.startsWith("user=")) {
                ContextDTO.setUser(arg.substring(5), null, null);
            } else if (!arg.isEmpty()) {
                menuName = arg;
            }
        }
        // Any other screen name shows the fragment for app-001 instead of the activity.
        if (screen.startsWith("GoodsCategoryActivity")) {
            return Host.startActivity(GoodsCategoryActivity.class, categoryIntent(menuName));
        }
        return Host.showFragment(new GetShowFragmentImpl().getFragment("app-001"));
    }

    /** "@end" scrolls the visible lists to their end; "@pulldown" drags the pull-to-refresh views. */
    static boolean act(View view, String action) {
        boolean done = false;
        // A hidden view is skipped with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if ("@end".equals(action) && view instanceof AbsListView) {
            AbsListView list = (AbsListView) view;
            // Selecting the last row, then measuring and laying out again at the current size,
            // makes the list bind rows up to its end before the idle state is reported.
            list.setSelection(list.getCount() - 1);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            // No getter exposes the listener, so it is read from the mOnScrollListener field by
            // reflection; a list without one is only laid out.
            AbsListView.OnScrollListener listener = ReflectionHelpers.getField(list, "mOnScrollListener");
            if (listener != null) {
                listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            }
            // A list counts as done even without a listener, and its own children are not
            // searched.
            return true;
        }
        if ("@pulldown".equals(action) && view instanceof PullToRefreshViewBtp) {
            // 200 dp in pixels: at density 2 that is 400 px.
            float distance = 200 * view.getResources().getDisplayMetrics().density;
            // Down at y 1, then move and up at the full distance, all at the horizontal centre, so
            // the view sees a pull of about 200 dp.
            drag(view, MotionEvent.ACTION_DOWN, 1);
            drag(view, MotionEvent.ACTION_MOVE, distance);
            drag(view, MotionEvent.ACTION_UP, distance);
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // |= keeps walking the remaining children, so every matching view below is acted
                // on, not just the first.
                done |= act(((ViewGroup) view).getChildAt(i), action);
            }
        }
        return done;
    }

    private static void drag(View view, int action, float y) {
        // Each event gets the current uptime as both down time and event time, and is recycled
        // once dispatched.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, view.getWidth() / 2f, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
