/*
 * Runs the native AppThread loop on the thread that executes run(), and when that call returns it
 * logs, sets m_DoneRunning and ends the process with System.exit(0).
 */
package com.callarex.SB;

import android.util.Log;

import androidx.annotation.Keep;

@Keep
public class GameThread implements Runnable {
    private native void AppThread();

    public boolean m_DoneRunning = false;

    @Override
    public void run() {
        AppThread();
        Log.v(IDS.LOG, "Got out of app thread!");
        this.m_DoneRunning = true;
        System.exit(0);
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
