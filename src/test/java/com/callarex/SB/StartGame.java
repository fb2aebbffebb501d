/*
 * Drives SBActivity through a whole Robolectric lifecycle. It creates and shows the activity,
 * hands mGLView's surface holder the callbacks a real window would send, then lets the main looper
 * run for about a second before pausing, stopping and destroying it. The test asserts nothing, so
 * it fails only if one of these steps throws.
 */
package com.callarex.SB;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.SurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSurfaceView;

/** Starts the game: Robolectric plays the Android host, and does nothing more than a host does. */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
    @Test
    public void start() throws Exception {
        // Sends android.util.Log output to the console, so the game's own logging shows up in the
        // test run.
        ShadowLog.stream = System.out;
        ActivityController<SBActivity> host = Robolectric.buildActivity(SBActivity.class).create().start().resume().visible();
        // Robolectric creates no real surface. The test therefore calls each registered callback
        // itself, in the created-then-changed order a window uses, with a 1080×1920 portrait size.
        ShadowSurfaceView.FakeSurfaceHolder surface = shadowOf(host.get().mGLView).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback c : surface.getCallbacks()) {
            c.surfaceCreated(surface);
            c.surfaceChanged(surface, PixelFormat.RGBA_8888, 1080, 1920);
        }
        // Ten rounds of draining posted main-looper tasks and sleeping 100 ms. Work posted from
        // other threads during a sleep runs in the next round.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        host.pause().stop().destroy();
    }
}
