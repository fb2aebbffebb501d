/*
 * Checks what com.ironsource.sdk.i.a_2.a returns for a back press on a Robolectric activity. The
 * result depends on the "back_button_state" string in a private SharedPreferences file and on the
 * object held at com.ironsource.sdk.d.b_2.a(activity).a.a. Before each test, setUp assigns those
 * preferences to b_2.a().a and a fresh x to that field, so every test starts with no stored state
 * and an empty controller.sent.
 */
package com.ironsource.sdk;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import com.ironsource.sdk.controller.x;
import com.ironsource.sdk.utils.b_2;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IronBackButtonTest {
    private Activity activity;
    private final x controller = new x();

    @Before public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        b_2.a().a = activity.getSharedPreferences("iron_back", Context.MODE_PRIVATE);
        com.ironsource.sdk.d.b_2.a(activity).a.a = controller;
    }

    /**
     * Stores state under back_button_state, then presses back and returns a_2.a's answer.
     */
    private boolean press(String state) {
        b_2.a().a.edit().putString("back_button_state", state).commit();
        return com.ironsource.sdk.i.a_2.a(activity);
    }

    /**
     * With nothing stored, the test expects the press to be handled. It also expects exactly one
     * message, nativeNavigationPressed with action back, to reach the x.
     */
    @Test public void absentStateForwardsBackToController() {
        assertTrue(com.ironsource.sdk.i.a_2.a(activity));
        assertEquals(List.of("{\"name\":\"nativeNavigationPressed\",\"params\":{\"action\":\"back\"}}"), controller.sent);
    }

    /**
     * Expected per state: "0" and "1" return false and send nothing. "7" returns true and sends
     * one message. "2" returns true when the field holds null but false when it holds a String. A
     * non-numeric state throws NumberFormatException.
     */
    @Test public void backButtonStates() {
        assertFalse(press("0"));
        assertFalse(press("1"));
        assertTrue(controller.sent.isEmpty());
        assertTrue(press("7"));
        assertEquals(1, controller.sent.size());
        com.ironsource.sdk.d.b_2.a(activity).a.a = null;
        assertTrue(press("2"));
        com.ironsource.sdk.d.b_2.a(activity).a.a = "not a controller";
        assertFalse(press("2"));
        assertThrows(NumberFormatException.class, () -> press("back"));
    }
}
