/*
 * Tests SBActivity's clipboard calls made from a background thread, and the three buttons of its
 * rate prompt, including the stored flag that stops the prompt and the store intent it starts.
 */
package com.callarex.SB;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ActivityPromptTest {
    @Test
    public void clipboardWriteThenReadFromEngineThread() throws Exception {
        SBActivity a = Robolectric.buildActivity(SBActivity.class).setup().get();
        // A one-element array lets the lambda hand its result back to the test thread.
        String[] read = new String[1];
        Thread engine = new Thread(() -> {
            a.SetClipboard("level 7");
            read[0] = a.GetClipboard();
        });
        engine.start();
        // Keeps the main looper running while the engine thread works; after 1000 rounds the loop
        // gives up, so the assertion fails instead of the test hanging.
        for (int i = 0; i < 1000 && engine.isAlive(); i++) {
            ActivityStartTest.idle();
            engine.join(10);
        }
        assertEquals("level 7", read[0]);
    }

    /** Shows the prompt and clicks the button at index i of its column. */
    static Dialog click(SBActivity a, int i, String text) {
        a.ShowRateDialog("SB");
        Dialog d = ShadowDialog.getLatestDialog();
        // The prompt's content holds one column whose children are the buttons; the text check
        // catches a reordered column.
        TextView b = (TextView) ((ViewGroup) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(i);
        assertEquals(text, b.getText().toString());
        b.performClick();
        assertFalse(d.isShowing());
        return d;
    }

    @Test
    public void ratePromptButtons() {
        SBActivity a = Robolectric.buildActivity(SBActivity.class).setup().get();
        SharedPreferences prefs = a.getSharedPreferences("android_settings", 0);
        click(a, 2, "Later");
        // Later neither stores the flag nor opens anything, so the prompt can appear again.
        assertFalse(prefs.getBoolean(a.aNoShowID, false));
        assertNull(shadowOf(a).getNextStartedActivity());

        Dialog rate = click(a, 1, "Rate SB");
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Rate opens the store page for the app's package with a view intent and stores the flag.
        assertEquals("market://details?id=com.callarex.SB", store.getDataString());
        assertTrue(prefs.getBoolean(a.aNoShowID, false));
        a.ShowRateDialog("SB");
        // Once the flag is set, asking again shows no new dialog, so the latest dialog is still
        // the one just rated.
        assertSame(rate, ShadowDialog.getLatestDialog());

        // Clearing the preferences removes the flag, so the prompt can show again.
        prefs.edit().clear().commit();
        click(a, 3, "Never!");
        assertTrue(prefs.getBoolean(a.aNoShowID, false));

        // no app store installed: the tap is not fatal and the prompt still stops
        prefs.edit().clear().commit();
        // With activity checking on, Robolectric will not resolve the store intent.
        shadowOf(a.getApplication()).checkActivities(true);
        click(a, 1, "Rate SB");
        assertTrue(prefs.getBoolean(a.aNoShowID, false));
    }
}
