/*
 * Hosts the native engine on Android: the "game" library loads with the class, and onCreate puts
 * an SBGLView inside a RelativeLayout and attaches this activity to the four Rapt service objects.
 * SurfaceCreated starts the engine thread once the GL view has a surface. Lifecycle callbacks go
 * to the GL view and then to each service in the same order, and onActivityResult routes results
 * by request code. The engine thread calls public methods such as GetClipboard, which post work to
 * the UI thread; GetClipboard polls the shared mThreadWait flag and then returns mClipboardResult.
 */
package com.callarex.SB;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.Keep;

import SelviTo.RaptAdServices;
import SelviTo.RaptBillingServices;
import SelviTo.RaptCoreServices;
import SelviTo.RaptPlayServices;

import app.ui.activity.ClipboardReader;
import app.ui.activity.ClipboardWriter;
import app.ui.activity.NavBarLayoutListener;
import app.ui.activity.RateDialog;
import app.ui.activity.UiVisibilityListener;

import javax.microedition.khronos.egl.EGL10;

/**
 * The launcher activity: loads the engine, shows the GL view and hands the activity to the
 * services that the engine calls through JNI.
 */
@Keep
public class SBActivity extends Activity {
    static {
        System.loadLibrary("game");
    }

    /**
     * The static block has loaded the library before any instance exists, so these native calls
     * are bound by the time the engine uses them.
     */
    public native void PostKeyDown(int key);
    public native void PostKeyUp(int key);
    public native void PostChar(int c);
    public native void PostObscureBottom(int bottom);

    public SBGLView mGLView;
    public RelativeLayout mLayout;
    public Thread mGameThread;
    /**
     * The four services are created along with the activity object but only wired to it in
     * onCreate, so none of them should be used before that runs.
     */
    public RaptCoreServices mCoreServices = new RaptCoreServices();
    public RaptAdServices mAdServices = new RaptAdServices();
    public RaptBillingServices mBillingServices = new RaptBillingServices();
    public RaptPlayServices mPlayServices = new RaptPlayServices();

    public String mClipboardResult = "";
    /**
     * Volatile because GetClipboard spins on it on the engine thread while another thread is
     * expected to clear it; without volatile the loop could keep reading a stale true.
     */
    public volatile boolean mThreadWait = false;
    public Point mNavigationBarSize = new Point();
    public float mKeyboardRatio = 1.0f;
    /**
     * Key of the boolean in the "android_settings" preferences; while it is true, ShowRateDialog
     * posts nothing.
     */
    public String aNoShowID = "NoShowRateDialog";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGLView = new SBGLView(this);
        mLayout = new RelativeLayout(this);
        // The GL view fills the layout, and the same layout is handed to mAdServices below.
        mLayout.addView(mGLView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        setContentView(mLayout);

        mCoreServices.SetActivity(this);
        try {
            // If the package lookup fails, only the exception is logged and mVersion keeps
            // whatever value it already had.
            mCoreServices.mVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.v(IDS.LOG, e.toString());
        }
        mAdServices.SetActivity(this);
        mAdServices.SetLayout(mLayout);
        mBillingServices.SetActivity(this);
        mPlayServices.SetActivity(this, getString(R.string.GOOGLE_PLAY_ID));
        Log.v(IDS.LOG, "GAME> Services created, version " + mCoreServices.mVersion);

        // Both listeners are registered before the decor flags are set, so the visibility change
        // that setSystemUiVisibility causes is already seen by the listener.
        mLayout.getViewTreeObserver().addOnGlobalLayoutListener(new NavBarLayoutListener(this, mLayout));
        View decor = getWindow().getDecorView();
        decor.setOnSystemUiVisibilityChangeListener(new UiVisibilityListener(this));
        decor.setSystemUiVisibility(5894);
    }

    // The first surface initialises GL and starts the engine; a later one restores the display.
    public void SurfaceCreated() {
        // mGameThread doubles as the "engine started" flag; nothing in this class sets it back to
        // null, so every later surface takes the RestartDisplay branch.
        if (mGameThread == null) {
            mGLView.InitGLES();
            Log.v(IDS.LOG, "GAME> GL initialised, starting the game thread");
            mGameThread = new Thread(new GameThread());
            mGameThread.start();
        } else {
            mGLView.RestartDisplay();
        }
        // EGL binds a context to one thread: let it go so the engine's thread can make it current.
        mGLView.m_GL.eglMakeCurrent(mGLView.m_GLDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The GL view pauses first, then core, ads, billing and play; onResume keeps the same
        // order.
        mGLView.onPause();
        mCoreServices.Pause();
        mAdServices.Pause();
        mBillingServices.Pause();
        mPlayServices.Pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mGLView.onResume();
        mCoreServices.Resume();
        mAdServices.Resume();
        mBillingServices.Resume();
        mPlayServices.Resume();
    }

    @Override
    protected void onDestroy() {
        // The services shut down before super.onDestroy, while the activity is still usable.
        mCoreServices.Shutdown();
        mAdServices.Shutdown();
        mBillingServices.Shutdown();
        mPlayServices.Shutdown();
        super.onDestroy();
    }

    // Folder picker results (2000/2001) belong to the core, the rest (sign-in 1000) to Play Games.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2000 || requestCode == 2001) {
            mCoreServices.onActivityResult(requestCode, resultCode, data);
        } else {
            mPlayServices.onActivityResult(requestCode, resultCode, data);
        }
    }

    public int GetScreenXRes() {
        // Reads the current display metrics on each call, so the value follows rotation.
        return getResources().getDisplayMetrics().widthPixels;
    }

    public Point getNavigationBarSize(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point usable = new Point();
        Point real = new Point();
        display.getSize(usable);
        display.getRealSize(real);
        // The gap between the real size and the usable size; for example, real 1080x2400 and
        // usable 1080x2274 give (0, 126). It uses the given context's default display.
        return new Point(real.x - usable.x, real.y - usable.y);
    }

    // Called from the engine thread: blocks until the UI thread has read the clipboard.
    public String GetClipboard() {
        // The flag is set before the task is posted, so a UI task that finishes quickly cannot
        // have its clear overwritten afterward.
        mThreadWait = true;
        runOnUiThread(new ClipboardReader(this));
        // Polls every 10 ms with no time limit, so the engine thread waits as long as the flag
        // stays true; interrupts are swallowed and the loop goes on.
        while (mThreadWait) {
            try {
                Thread.sleep(10);
            } catch (Exception e) {
            }
        }
        return mClipboardResult;
    }

    public void SetClipboard(String text) {
        // Returns at once; the text is written later on the UI thread.
        runOnUiThread(new ClipboardWriter(this, text));
    }

    public void ShowRateDialog(String appName) {
        // The preference is read on the calling thread, and once aNoShowID is true no dialog is
        // posted again.
        if (!getSharedPreferences("android_settings", Context.MODE_PRIVATE).getBoolean(aNoShowID, false)) {
            runOnUiThread(new RateDialog(this, appName));
        }
    }
}
