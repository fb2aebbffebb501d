package com.callarex.SB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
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
        String[] read = new String[1];
        Thread engine = new Thread(() -> {
            a.SetClipboard("level 7");
            read[0] = a.GetClipboard();
        });
        engine.start();
        while (engine.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            engine.join(10);
        }
        assertEquals("level 7", read[0]);
    }

    static TextView button(Dialog d, int i, String text) {
        TextView b = (TextView) ((ViewGroup) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(i);
        assertEquals(text, b.getText().toString());
        return b;
    }

    @Test
    public void rateOpensStoreAndStopsThePrompt() {
        SBActivity a = Robolectric.buildActivity(SBActivity.class).setup().get();
        a.ShowRateDialog("SB");
        Dialog d = ShadowDialog.getLatestDialog();
        button(d, 2, "Later");
        button(d, 3, "Never!");
        button(d, 1, "Rate SB").performClick();
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.callarex.SB", store.getDataString());
        assertTrue(a.getSharedPreferences("android_settings", 0).getBoolean(a.aNoShowID, false));
        assertFalse(d.isShowing());
        a.ShowRateDialog("SB");
        assertSame(d, ShadowDialog.getLatestDialog());
    }

    @Test
    public void laterAsksAgainNeverStops() {
        SBActivity a = Robolectric.buildActivity(SBActivity.class).setup().get();
        SharedPreferences prefs = a.getSharedPreferences("android_settings", 0);
        a.ShowRateDialog("SB");
        Dialog later = ShadowDialog.getLatestDialog();
        button(later, 2, "Later").performClick();
        assertFalse(later.isShowing());
        assertFalse(prefs.getBoolean(a.aNoShowID, false));
        a.ShowRateDialog("SB");
        Dialog never = ShadowDialog.getLatestDialog();
        assertNotSame(later, never);
        button(never, 3, "Never!").performClick();
        assertFalse(never.isShowing());
        assertTrue(prefs.getBoolean(a.aNoShowID, false));
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }
}
