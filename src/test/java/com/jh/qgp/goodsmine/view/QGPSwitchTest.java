/*
 * Checks QGPSwitch on a Robolectric application context: its natural size, what it draws when off
 * and on, and which drags report a change. A listener records every isChecked it is told. Before
 * each test, setUp measures the switch with unspecified specs and lays it out at that size. Drags
 * and the drawn description come from SharedPartsStart.
 */
package com.jh.qgp.goodsmine.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import start.SharedPartsStart;

@RunWith(RobolectricTestRunner.class)
public class QGPSwitchTest {
    /**
     * These are the expected drawn descriptions for off and on; the slide's x moves from 0 to 40
     * between them.
     */
    private static final String OFF = "drawn: background #bdbdbd, slide at x=0";
    private static final String ON = "drawn: background #43a047, slide at x=40";
    private final List<Boolean> calls = new ArrayList<>();
    private QGPSwitch toggle;

    @Before
    public void setUp() {
        toggle = new QGPSwitch(RuntimeEnvironment.getApplication());
        toggle.setOnCheckChangeListener(new QGPSwitch.OnCheckChangeListener() {
            @Override
            public void onCheckChanged(View view, boolean isChecked) {
                calls.add(isChecked);
            }
        });
        toggle.measure(0, 0);
        toggle.layout(0, 0, toggle.getMeasuredWidth(), toggle.getMeasuredHeight());
    }

    @Test
    public void measuresDrawsAndTogglesByDragAndSetChecked() {
        assertEquals(72, toggle.getMeasuredWidth());
        assertEquals(32, toggle.getMeasuredHeight());
        assertEquals(OFF, SharedPartsStart.drawn(toggle));

        SharedPartsStart.drag(toggle, 10, 60);
        assertEquals(ON, SharedPartsStart.drawn(toggle));
        assertEquals(Collections.singletonList(true), calls);

        // Setting the state in code redraws the switch but does not call the listener, so calls
        // keeps its one entry.
        toggle.setChecked(false);
        assertEquals(OFF, SharedPartsStart.drawn(toggle));
        assertEquals(1, calls.size());
    }

    @Test
    public void snapsAtHalfOfMaxLeftAndTreatsUnderFivePixelsAsAClick() {
        // From off, a 19 px drag snaps back and still reports false, while a 20 px drag reaches on
        // and reports true.
        SharedPartsStart.drag(toggle, 10, 29);
        assertEquals(OFF, SharedPartsStart.drawn(toggle));
        SharedPartsStart.drag(toggle, 10, 30);
        assertEquals(ON, SharedPartsStart.drawn(toggle));
        assertEquals(Arrays.asList(false, true), calls);

        calls.clear();
        // The switch is now on: a 4 px drag reports nothing, while a 5 px one reports true, the
        // state it stays in.
        SharedPartsStart.drag(toggle, 30, 26);
        assertEquals(Collections.emptyList(), calls);
        SharedPartsStart.drag(toggle, 30, 25);
        assertEquals(Collections.singletonList(true), calls);
    }

    @Test
    public void aDragThroughItsParentReachesTheSwitch() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Inside a FrameLayout the switch must still receive the whole drag, so the parent does
        // not keep it.
        parent.addView(toggle);
        parent.measure(0, 0);
        parent.layout(0, 0, parent.getMeasuredWidth(), parent.getMeasuredHeight());
        SharedPartsStart.drag(parent, 10, 60);
        assertEquals(ON, SharedPartsStart.drawn(toggle));
        assertEquals(Collections.singletonList(true), calls);
    }
}
