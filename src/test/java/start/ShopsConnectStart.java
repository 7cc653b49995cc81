/*
 * Drives the connected-shops screen for Start. run takes the taps from the tap property and
 * performs each through tap. After the opening and after every tap it calls step. step hands the
 * activity to the caller's Show, then prints the shop names in the list adapter and the latest
 * popup's texts if that popup is showing. Pull gestures and the share button are done here with
 * touch events and clicks; other texts fall back to Host.tap.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.jh.qgp.shopsconnect.dto.ShopsConnectResDTO;
import com.jinher.commonlib.R;

import org.robolectric.RuntimeEnvironment;

/**
 * The start's part for the connected-shops list, whose rows are pictures and whose share window is
 * a popup: after each step it also prints the shops listed and the share window. It does the taps
 * of -Dtap itself: a shop's name taps its row, "分享" the title's share button, "上拉" drags the
 * list up to its end and once more (loading more), "下拉" drags it down to its start and once more (refresh), "返回键" presses
 * back; any other text is tapped as usual, in the share window first.
 */
class ShopsConnectStart {
    /**
     * Lets Start pass its own show method, so printing and pictures keep Start's format and step
     * numbering.
     */
    interface Show {
        void show(String title, Activity activity) throws Exception;
    }

    static Activity run(String screen, Activity activity, Show show) {
        // The property is emptied after reading because Start.start reads it again once open
        // returns; without this the taps would run a second time.
        String taps = System.getProperty("tap", "");
        System.setProperty("tap", "");
        try {
            step(show, "open " + screen, activity);
            for (String text : taps.split(";")) {
                text = text.trim();
                if (!text.isEmpty()) {
                    step(show, "tap " + text + (tap(activity, text) ? "" : " (not found)"), activity);
                }
            }
        } catch (Exception e) {
            // Show may throw checked exceptions, and they surface unchecked because run declares
            // none.
            throw new RuntimeException(e);
        }
        System.out.println("== (taps done; the screen as it ends:)");
        return activity;
    }

    private static void step(Show show, String title, Activity activity) throws Exception {
        show.show(title, activity);
        ListView list = activity.findViewById(R.id.shopsconnect_listview);
        StringBuilder shops = new StringBuilder();
        int count = 0;
        // Only ShopsConnectResDTO items are counted and named, so other adapter items are skipped;
        // a null adapter prints "shops (0):".
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof ShopsConnectResDTO) {
                shops.append(' ').append(((ShopsConnectResDTO) list.getAdapter().getItem(i)).getESName());
                count++;
            }
        }
        System.out.println("shops (" + count + "):" + shops);
        // Robolectric's shadow application gives the most recent popup, and it is printed only
        // while it is still showing.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (window != null && window.isShowing()) {
            System.out.println("share window: " + String.join(" | ", Host.texts(window.getContentView())));
        }
    }

    private static boolean tap(Activity activity, String text) {
        ListView list = activity.findViewById(R.id.shopsconnect_listview);
        View pull = activity.findViewById(R.id.pulltoRefresh_shopsconnectlist);
        switch (text) {
            case "分享":
                activity.findViewById(R.id.include_nav_save_button_save).performClick();
                Host.settle();
                return true;
            case "返回键":
                activity.onBackPressed();
                Host.settle();
                return true;
            case "上拉":
                // canScrollVertically(1) is true while rows remain below. Each drag pulls from 80%
                // to 20% of the pull view's height, and the extra drag pulls past the last row.
                while (list.canScrollVertically(1)) {
                    drag(pull, 0.8f, 0.2f);
                }
                drag(pull, 0.8f, 0.2f);
                return true;
            case "下拉":
                while (list.canScrollVertically(-1)) {
                    drag(pull, 0.2f, 0.8f);
                }
                drag(pull, 0.2f, 0.8f);
                return true;
            default:
                // A row is matched by its exact name, then selected and clicked with no view. With
                // no match, a showing popup is tried first. The activity is tapped only if the
                // popup lacks the text, since && binds before ||.
                for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                    Object item = list.getAdapter().getItem(i);
                    if (item instanceof ShopsConnectResDTO && text.equals(((ShopsConnectResDTO) item).getESName())) {
                        list.setSelection(i);
                        list.performItemClick(null, i, list.getItemIdAtPosition(i));
                        Host.settle();
                        return true;
                    }
                }
                PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                return window != null && window.isShowing() && Host.tap(window.getContentView(), text)
                        || Host.tap(activity, text);
        }
    }

    /** A slow finger drag over the view, from and to a share of its height, ending at rest. */
    static void drag(View view, float from, float to) {
        long time = SystemClock.uptimeMillis();
        // Thirty moves 20 ms apart: the finger reaches the target at move 20, holds there for ten
        // more, and lifts at 640 ms. From 0.8 to 0.2 on a 1000 px view, move 10 is at y = 500 and
        // moves 20 to 30 are at y = 200.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() * from;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 30; i++) {
            y = view.getHeight() * (from + (to - from) * Math.min(i, 20) / 20);
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 640, MotionEvent.ACTION_UP, x, y, 0));
        Host.settle();
    }
}
