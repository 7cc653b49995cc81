/*
 * Builds plain Robolectric activities that run shared parts of the app as their callers do, and
 * lists each answer as a text line. Each screen method makes its own FragmentActivity, gathers
 * strings, and passes them to show. show stacks any given views above one TextView per line and
 * then settles the host. The toggle screen uses drag to send touches and drawn to read the pixels
 * back. Some screens change shared state, such as the signed-in user in ContextDTO or the backend,
 * and leave it changed.
 */
package start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.dto.SecondsKillSettingReqDTO;
import com.jh.qgp.dto.SecondsKillSettingResDTO;
import com.jh.qgp.goodsmine.view.QGPSwitch;
import com.jh.qgp.task.SecondsKillSettingTask;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.GoToWebviewUtil;
import com.jh.qgp.web.dto.WebGoodsInfo;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.webviewinterface.dto.JHWebViewData;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The start's screens for the shared parts offered to other components: each runs a part as its
 * users do and shows what it answered, one line each, in a plain activity.
 */
public class SharedPartsStart {

    private static FragmentActivity activity() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** Shows the lines under the given views. */
    private static Activity show(FragmentActivity activity, List<String> lines, View... views) {
        // Views are added at their wrapped size, then the lines in list order, and the column
        // replaces the activity's content.
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        for (View view : views) {
            column.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        for (String line : lines) {
            TextView text = new TextView(activity);
            text.setText(line);
            column.addView(text);
        }
        activity.setContentView(column);
        Host.settle();
        return activity;
    }

    /** The toggle: measured, drawn, dragged, tapped and set. */
    static Activity qgpSwitch() {
        FragmentActivity activity = activity();
        // Cleared after each gesture, so each line shows only the calls that gesture caused.
        final List<String> calls = new ArrayList<>();
        QGPSwitch toggle = new QGPSwitch(activity);
        toggle.setOnCheckChangeListener(new QGPSwitch.OnCheckChangeListener() {
            @Override
            public void onCheckChanged(View view, boolean isChecked) {
                calls.add("onCheckChanged(" + isChecked + ")");
            }
        });
        // Measure specs of 0 are unspecified, so the toggle picks its own size. Laying it out
        // gives it that width and height, which drawn needs, since createBitmap rejects a zero
        // size.
        toggle.measure(0, 0);
        toggle.layout(0, 0, toggle.getMeasuredWidth(), toggle.getMeasuredHeight());
        List<String> lines = new ArrayList<>();
        lines.add("measured " + toggle.getMeasuredWidth() + "x" + toggle.getMeasuredHeight() + ", " + drawn(toggle));
        // Every gesture starts at x = 16 on the same toggle, each from the state the last one
        // left. Moves under 5 px are labelled taps, and dx = -25 ends at x = -9, left of the view.
        for (int dx : new int[] {30, -15, -25, 3}) {
            drag(toggle, 16, 16 + dx);
            lines.add((Math.abs(dx) < 5 ? "tap (" : "drag (") + (dx > 0 ? "+" : "") + dx + " px): listener "
                    + (calls.isEmpty() ? "not called" : calls) + ", " + drawn(toggle));
            calls.clear();
        }
        toggle.setChecked(true);
        lines.add("setChecked(true): listener " + (calls.isEmpty() ? "not called" : calls) + ", " + drawn(toggle));
        return show(activity, lines, toggle);
    }

    /** A finger on the view at x = from, moved to x = to in steps, and lifted. */
    public static void drag(View view, int from, int to) {
        // Down at from, then five moves 20 ms apart on the vertical centre, then up at to after
        // 120 ms. The integer steps from 16 to 46 land at 22, 28, 34, 40 and 46; from 16 to 1 they
        // land at 13, 10, 7, 4 and 1.
        long time = SystemClock.uptimeMillis();
        int y = view.getHeight() / 2;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20, MotionEvent.ACTION_MOVE,
                    from + (to - from) * i / 5, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, to, y, 0));
    }

    /** What the view draws: the background colour and where the (white) slide starts. */
    public static String drawn(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Only the top row is scanned for the first pure white pixel; if there is none, slide ends
        // equal to the width.
        int slide = 0;
        while (slide < bitmap.getWidth() && bitmap.getPixel(slide, 0) != Color.WHITE) {
            slide++;
        }
        // The background is read at x = 0, or at the rightmost pixel when the slide starts at x =
        // 0. Alpha is masked off, so opaque red prints as #ff0000.
        int background = bitmap.getPixel(slide == 0 ? bitmap.getWidth() - 1 : 0, 0);
        return String.format("drawn: background #%06x, slide at x=%d", background & 0xffffff, slide);
    }

    /** The seckill settings task: this app, an app without settings, and the backend off. */
    static Activity secondsKill() {
        FragmentActivity activity = activity();
        List<String> lines = new ArrayList<>();
        // The same task runs three times; the backend is stopped before the last run, and nothing
        // here starts it again.
        String appId = AppSystem.getInstance().getAppId();
        lines.add(secondsKill(activity, appId));
        lines.add(secondsKill(activity, "app-unknown"));
        Host.stopBackend();
        lines.add(secondsKill(activity, appId) + " (backend off)");
        return show(activity, lines);
    }

    /**
     * Returns whatever a callback wrote by the time Host.settle returns, or null if neither
     * callback ran. The one-element array lets the anonymous callback hand a value back, since it
     * may only capture effectively final locals.
     */
    private static String secondsKill(Context context, final String appId) {
        final String[] answer = new String[1];
        JHTaskExecutor.getInstance().addTask(new SecondsKillSettingTask(context, new IGetDataCallBack<SecondsKillSettingResDTO>() {
            @Override
            public void getDataSuccess(SecondsKillSettingResDTO result, String flag) {
                answer[0] = "seckill settings of " + appId + ": open " + result.isIsOpen() + ", "
                        + result.getBeginTime() + " - " + result.getEndTime();
            }

            @Override
            public void getDataFailed(String errmsg, String flag) {
                answer[0] = "seckill settings of " + appId + " failed: " + errmsg;
            }
        }) {
            // Overriding initReqDto makes each run send the appId passed to this method.
            @Override
            public SecondsKillSettingReqDTO initReqDto() {
                SecondsKillSettingReqDTO reqDTO = new SecondsKillSettingReqDTO();
                reqDTO.setAppId(appId);
                return reqDTO;
            }
        });
        Host.settle();
        return answer[0];
    }

    /** The web-page helpers, for a signed-in user: the Intents each one starts or builds. */
    static Activity webHelpers() {
        FragmentActivity activity = activity();
        // Signs in user-1 before the helpers run, and the user stays set in ContextDTO after this
        // screen returns.
        ContextDTO.setUser("user-1", "session-1", null);
        List<String> lines = new ArrayList<>();
        GoToWebviewUtil.goToWebview(activity, "https://es.example.com/shop/s01", "北京馆");
        lines.add("goToWebview: " + started());
        GoToWebviewUtil.goToCrowdfundingDetalsWebview(activity);
        lines.add("goToCrowdfundingDetalsWebview: " + started());
        GoToWebviewUtil.goToCreateOrdersWebview(activity, new WebGoodsInfo(), "app-002");
        lines.add("goToCreateOrdersWebview: " + started());
        GoToWebviewUtil.goToCreateOrdersWebviewByShoppingCart(activity, "[{\"id\":\"g1\"}]");
        lines.add("goToCreateOrdersWebviewByShoppingCart: " + started());
        GoToWebviewUtil.goToCreateOrdersWebviewByGoodsMeal(activity, "[{\"id\":\"g1\"}]", "meal-1");
        lines.add("goToCreateOrdersWebviewByGoodsMeal: " + started());
        GoToWebviewUtil.gotoBrowser(activity, "https://es.example.com/help");
        lines.add("gotoBrowser: " + started());
        // This helper returns its Intent, so the line describes that Intent directly instead of
        // reading Host's started ones.
        Intent intent = GoToWebviewUtil.startNormalActivityNew(activity, new JHWebViewData("https://es.example.com/a", "A"), false);
        lines.add("startNormalActivityNew (not started): " + Host.describe(intent));
        return show(activity, lines);
    }

    private static String started() {
        List<String> intents = new ArrayList<>();
        for (Intent intent : Host.startedIntents()) {
            intents.add(Host.describe(intent));
        }
        // Joins the descriptions with "; ", or gives "nothing started" for an empty list.
        return intents.isEmpty() ? "nothing started" : String.join("; ", intents);
    }

    /** DataUtils' answers. */
    static Activity dataUtils() {
        JHMenuItem item = new JHMenuItem();
        item.setName("馆馆互联");
        // The activity's Intent carries a JHMenuItem under the key "JHMenuItem", so getIntentTitle
        // below runs against an activity whose Intent holds that item.
        Intent intent = new Intent().putExtra("JHMenuItem", item);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
        List<String> lines = new ArrayList<>();
        // Each pair sits on either side of an edge: null against an empty list, and 19 against 20
        // items with 20 as the first argument.
        lines.add("isListEmpty(null) " + DataUtils.isListEmpty(null) + ", ([]) " + DataUtils.isListEmpty(Collections.emptyList()));
        lines.add("checkHasLoadDown(20, 19 items) " + DataUtils.checkHasLoadDown(20, Collections.nCopies(19, 0))
                + ", (20, 20 items) " + DataUtils.checkHasLoadDown(20, Collections.nCopies(20, 0)));
        lines.add("dip2px(7dp) " + DataUtils.dip2px(activity, 7));
        List<String> chinese = new ArrayList<>();
        // Inputs cover one digit, a round ten, two digits, a leading zero and three digits,
        // printed as input=answer.
        for (String number : Arrays.asList("7", "10", "25", "05", "123")) {
            chinese.add(number + "=" + DataUtils.toChinese(number));
        }
        lines.add("toChinese " + chinese);
        lines.add("getIntentTitle " + DataUtils.getIntentTitle(activity));
        lines.add("getAppSystemContext " + DataUtils.getAppSystemContext().getPackageName());
        // The second URL names the parameter in lower case with the value null, next to a
        // mixed-case name holding two comma-separated ids.
        lines.add("getAdsCommodityList(...?CommodityIds=g1,g2&x=1) "
                + DataUtils.getAdsCommodityList("https://es.example.com/ads?CommodityIds=g1,g2&x=1")
                + ", (...?commodityids=null) " + DataUtils.getAdsCommodityList("https://es.example.com/ads?commodityids=null"));
        // Each setUser call replaces the signed-in user before the next getYJUserId, in this
        // order: signed out, login info holding OriginalUserId, then two users whose login info is
        // an empty JSON object. user-3 stays signed in afterwards.
        ContextDTO.setUser(null, null, null);
        lines.add("getYJUserId, signed out: " + DataUtils.getYJUserId());
        ContextDTO.setUser("user-1", "session-1", "{\"OriginalUserId\":\"yj-10001\"}");
        lines.add("getYJUserId, user-1 with an original id in the login info: " + DataUtils.getYJUserId());
        ContextDTO.setUser("user-2", "session-2", "{}");
        lines.add("getYJUserId, user-2 without one (asks the backend): " + DataUtils.getYJUserId());
        ContextDTO.setUser("user-3", "session-3", "{}");
        lines.add("getYJUserId, user-3 unknown to the backend: " + DataUtils.getYJUserId());
        return show(activity, lines);
    }
}
