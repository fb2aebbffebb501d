package com.callarex.SB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import SelviTo.RaptAdServices;
import SelviTo.RaptBillingServices;
import SelviTo.RaptCoreServices;
import SelviTo.RaptPlayServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class ActivityStartTest {
    static ShadowSurfaceView.FakeSurfaceHolder createSurface(SBGLView view) {
        ShadowSurfaceView.FakeSurfaceHolder h = shadowOf(view).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback c : h.getCallbacks()) c.surfaceCreated(h);
        return h;
    }

    @Test
    public void startShowsViewWiresServicesAndRunsEngine() throws Exception {
        SBActivity a = Robolectric.buildActivity(SBActivity.class).setup().get();
        RelativeLayout layout = (RelativeLayout) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        assertSame(a.mGLView, layout.getChildAt(0));
        assertSame(a, a.mCoreServices.mActivity);
        assertSame(a, a.mAdServices.mActivity);
        assertSame(layout, a.mAdServices.mLayout);
        assertSame(a, a.mBillingServices.mActivity);
        assertSame(a, a.mPlayServices.mActivity);
        assertEquals(a.getString(R.string.GOOGLE_PLAY_ID), a.mPlayServices.mAppID);
        String versionName = a.getPackageManager().getPackageInfo(a.getPackageName(), 0).versionName;
        assertEquals("1.0", versionName);
        assertEquals(versionName, a.mCoreServices.QueryString("core:version", "core:version"));
        assertEquals(5894, a.getWindow().getDecorView().getSystemUiVisibility());

        createSurface(a.mGLView);
        assertTrue(a.mGLView.m_bIsInit);
        assertTrue(a.mGameThread.isAlive());
    }

    @Test
    public void lifecycleReachesViewAndServices() {
        ActivityController<SBActivity> c = Robolectric.buildActivity(SBActivity.class).setup();
        SBActivity a = c.get();
        StringBuilder calls = new StringBuilder();
        a.mCoreServices = new RaptCoreServices() {
            public void Pause() { calls.append("cP "); }
            public void Resume() { calls.append("cR "); }
            public void Shutdown() { calls.append("cS "); }
        };
        a.mAdServices = new RaptAdServices() {
            public void Pause() { calls.append("aP "); }
            public void Resume() { calls.append("aR "); }
            public void Shutdown() { calls.append("aS "); }
        };
        a.mBillingServices = new RaptBillingServices() {
            public void Pause() { calls.append("bP "); }
            public void Resume() { calls.append("bR "); }
            public void Shutdown() { calls.append("bS "); }
        };
        a.mPlayServices = new RaptPlayServices() {
            public void Pause() { calls.append("pP "); }
            public void Resume() { calls.append("pR "); }
            public void Shutdown() { calls.append("pS "); }
        };
        c.pause();
        assertTrue(a.mGLView.m_bPaused);
        c.resume();
        assertFalse(a.mGLView.m_bPaused);
        c.pause().stop().destroy();
        assertEquals("cP aP bP pP cR aR bR pR cP aP bP pP cS aS bS pS ", calls.toString());
    }
}
