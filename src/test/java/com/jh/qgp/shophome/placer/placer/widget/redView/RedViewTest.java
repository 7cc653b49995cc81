/*
 * Exercises RedView badges in a Robolectric activity, where each badge is bound to a menu item id
 * and an optional parent id through one shared Widget whose loader holds the menu list. Counts are
 * pushed in with updateRedDot, and the main looper's clock is then advanced to release the delayed
 * display. The assertions require four things. A badge's text appears only after about a second. A
 * parent shows the sum of its children's counts, not its own. Large values display as "99+". A
 * badge rebound to another item no longer reflects its former children.
 */
package com.jh.qgp.shophome.placer.placer.widget.redView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.jh.qgp.shophome.placer.analytical.layout.model.Widget;
import com.jh.qgp.shophome.placer.placer.WidgetControler;
import com.jh.reddotcomponentinterface.model.RedDotNumModel;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class RedViewTest {
    private Activity activity;
    private LinearLayout root;
    private Widget widget;

    /**
     * setWidget is called before setData, the order every test uses. The badge is then added to
     * the live root with 1x1 layout params so it sits in an attached hierarchy.
     */
    private RedView badge(String id, String parentId) {
        RedView view = new RedView(activity);
        view.setWidget(widget);
        view.setData(id, parentId);
        root.addView(view, new LinearLayout.LayoutParams(1, 1));
        return view;
    }

    private static JHMenuItem item(String id, int parentflag) {
        JHMenuItem item = new JHMenuItem();
        item.setId(id);
        item.setParentflag(parentflag);
        return item;
    }

    /**
     * The same updateRedDot entry point serves parents and children alike; only the model's num is
     * set.
     */
    private static void count(RedView view, int num) {
        RedDotNumModel model = new RedDotNumModel();
        model.setNum(num);
        view.updateRedDot(model);
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new LinearLayout(activity);
        activity.setContentView(root);
        // The controller carries the menu list, and the widget holding it is what every badge
        // receives, so all badges in a test see the same items.
        WidgetControler controler = new WidgetControler(activity);
        ArrayList<JHMenuItem> menu = new ArrayList<>();
        // Only msg has parentflag 1; order and shop have 0 and are attached under msg by the
        // parentId given in badge.
        menu.add(item("msg", 1));
        menu.add(item("order", 0));
        menu.add(item("shop", 0));
        controler.setJHMenuItem(menu);
        widget = new Widget();
        widget.setWidgetLoader(controler);
    }

    @Test
    public void aParentShowsTheSumOfItsChildrenAfterTheirDelay() {
        RedView parent = badge("msg", null);
        RedView order = badge("order", "msg");
        RedView shop = badge("shop", "msg");

        count(order, 40);
        count(shop, 7);
        count(parent, 3);
        // At 900 ms the order badge is still GONE, so nothing is shown yet; the extra 200 ms (1100
        // ms in all) lets the update through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(View.GONE, order.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("40", order.getText().toString());
        assertEquals("7", shop.getText().toString());
        // The parent's own count of 3 is ignored: its text is 40 + 7 = 47.
        assertEquals("47", parent.getText().toString());

        count(order, 0);
        count(shop, 150);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // A zero count leaves the child INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, order.getVisibility());
        // 150 is shown as 99+, and the parent's sum 0 + 150 is capped the same way.
        assertEquals("99+", shop.getText().toString());
        assertEquals("99+", parent.getText().toString());
        count(shop, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // The parent follows the children's latest counts, 0 + 2 = 2, so the cap is not sticky.
        assertEquals("2", parent.getText().toString());
    }

    @Test
    public void aBadgeBoundToAnotherItemNoLongerShowsTheOldItemsChildren() {
        RedView badge = badge("msg", null);
        RedView order = badge("order", "msg");
        // After rebinding to shop with no parent, order still shows 40, but the badge stays GONE
        // because it no longer sums msg's children.
        badge.setData("shop", null);
        count(order, 40);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("40", order.getText().toString());
        assertEquals(View.GONE, badge.getVisibility());
    }
}
