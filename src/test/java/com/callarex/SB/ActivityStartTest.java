/*
 * Starts SBActivity under Robolectric and checks how it builds its view, wires its four service
 * objects, passes lifecycle events to them and to the GL view, and routes activity results to play
 * and core services. Its static helpers, which the other activity tests reuse, fire surface
 * creation by hand and idle the main looper. Queries that wait on a folder picker run on their own
 * thread while the test thread answers the picker and keeps the looper going.
 */
package com.callarex.SB;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import SelviTo.RaptAdServices;
import SelviTo.RaptBillingServices;
import SelviTo.RaptCoreServices;
import SelviTo.RaptPlayServices;

import com.android.externalstorage.StandInStorageProvider;

import d.b.b.a.a.a.a.a.SignInScreen;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class ActivityStartTest {
    /**
     * Robolectric does not create the surface on its own, so each registered callback is told
     * directly that it was created.
     */
    static ShadowSurfaceView.FakeSurfaceHolder createSurface(SBGLView view) {
        ShadowSurfaceView.FakeSurfaceHolder h = shadowOf(view).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback c : h.getCallbacks()) c.surfaceCreated(h);
        return h;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsViewWiresServicesAndRunsEngine() {
        SBActivity a = Robolectric.buildActivity(SBActivity.class).setup().get();
        // The content view's first child is the activity's RelativeLayout, and the GL view is that
        // layout's first child.
        RelativeLayout layout = (RelativeLayout) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        assertSame(a.mGLView, layout.getChildAt(0));
        assertSame(a, a.mCoreServices.mActivity);
        assertSame(a, a.mAdServices.mActivity);
        // Ad services also keep a reference to this layout.
        assertSame(layout, a.mAdServices.mLayout);
        assertSame(a, a.mBillingServices.mActivity);
        assertSame(a, a.mPlayServices.mActivity);
        assertEquals(a.getString(R.string.GOOGLE_PLAY_ID), a.mPlayServices.mAppID);
        assertEquals("1.0", a.mCoreServices.QueryString("core:version", "core:version"));
        // The decor view must carry exactly the visibility value 5894 once start-up is done.
        assertEquals(5894, a.getWindow().getDecorView().getSystemUiVisibility());

        createSurface(a.mGLView);
        // Once the surface exists, GL is initialised and the engine thread is running.
        assertTrue(a.mGLView.m_bIsInit);
        assertTrue(a.mGameThread.isAlive());
    }

    @Test
    public void lifecycleReachesViewAndServices() {
        ActivityController<SBActivity> c = Robolectric.buildActivity(SBActivity.class).setup();
        SBActivity a = c.get();
        StringBuilder s = new StringBuilder();
        // The services are swapped for recorders after setup, so only later lifecycle calls are
        // recorded.
        a.mCoreServices = new RaptCoreServices() {
            public void Pause() { s.append("cP "); } public void Resume() { s.append("cR "); } public void Shutdown() { s.append("cS "); } };
        a.mAdServices = new RaptAdServices() {
            public void Pause() { s.append("aP "); } public void Resume() { s.append("aR "); } public void Shutdown() { s.append("aS "); } };
        a.mBillingServices = new RaptBillingServices() {
            public void Pause() { s.append("bP "); } public void Resume() { s.append("bR "); } public void Shutdown() { s.append("bS "); } };
        a.mPlayServices = new RaptPlayServices() {
            public void Pause() { s.append("pP "); } public void Resume() { s.append("pR "); } public void Shutdown() { s.append("pS "); } };
        c.pause();
        // Pause and resume also toggle the GL view's paused flag.
        assertTrue(a.mGLView.m_bPaused);
        c.resume();
        assertFalse(a.mGLView.m_bPaused);
        c.pause().stop().destroy();
        // Each step reaches core, ad, billing and play in that order; stop adds nothing, and
        // destroy calls Shutdown.
        assertEquals("cP aP bP pP cR aR bR pR cP aP bP pP cS aS bS pS ", s.toString());
    }

    /** Runs the query on an engine thread; the picker's answer comes back through SBActivity. */
    static void pickFolder(SBActivity a, String query) throws InterruptedException {
        // The query runs on its own thread because backup and restore wait for the picker's
        // answer.
        Thread engine = new Thread(() -> a.mCoreServices.Query(query, query));
        engine.start();
        for (int i = 0; i < 1000 && engine.isAlive(); i++) {
            idle();
            // Each round checks for a started picker and answers it with RESULT_OK and a tree URI
            // for the root document of the provider's authority.
            IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
            if (picker != null) shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK,
                    new Intent().setData(DocumentsContract.buildTreeDocumentUri(StandInStorageProvider.AUTHORITY, "root")));
            engine.join(10);
        }
        // After at most 1000 rounds of 10 ms joins, the query must have returned.
        assertFalse(engine.isAlive());
    }

    @Test
    public void activityResultsReachPlayAndCore() throws Exception {
        SBActivity a = Robolectric.buildActivity(SBActivity.class).setup().get();
        a.mPlayServices.Query("playservices:signin", "");
        idle();
        IntentForResult signIn = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1000, signIn.requestCode);
        Activity screen = Robolectric.buildActivity(SignInScreen.class, signIn.intent).setup().get();
        ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // receiveResult delivers through SBActivity's onActivityResult, so this checks that the
        // activity forwards code 1000 to play services.
        shadowOf(a).receiveResult(signIn.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
        assertEquals(1, a.mPlayServices.Query("playservices:issignedin", ""));

        // The provider is registered under its authority with document-management permissions, so
        // the picked tree URI resolves to it.
        ProviderInfo info = new ProviderInfo();
        info.authority = StandInStorageProvider.AUTHORITY;
        info.exported = info.grantUriPermissions = true;
        info.readPermission = info.writePermission = Manifest.permission.MANAGE_DOCUMENTS;
        // mBase is the provider's storage directory; root is the folder the picker answer points
        // to.
        File root = new File(Robolectric.buildContentProvider(StandInStorageProvider.class).create(info).get().mBase, "root");
        String files = a.mCoreServices.QueryString("core:getsandboxfolder", "");
        a.mCoreServices.WriteFile(files + "/save.txt", new byte[] {7});
        pickFolder(a, "core:localbackup");
        // Backup copies the sandbox file into SB.backup under the picked folder.
        assertArrayEquals(new byte[] {7}, a.mCoreServices.ReadFile(root + "/SB.backup/save.txt"));
        a.mCoreServices.WriteFile(files + "/save.txt", new byte[] {8});
        pickFolder(a, "core:localrestore");
        // Restore brings back the backed-up 7 over the newer 8.
        assertArrayEquals(new byte[] {7}, a.mCoreServices.ReadFile(files + "/save.txt"));
    }
}
