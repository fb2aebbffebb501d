/*
 * Singleton that runs downloads into a temp directory under a cache root. The factory builds the
 * one instance, and its constructor wipes and recreates that directory. Timeouts come from the
 * config in seconds, defaulting to 5, and are converted to milliseconds. The two-argument a starts
 * a thread that reports through handler a, and b() tracks only that last thread. a() drops the
 * instance, so the next factory call builds a new one and wipes the directory again.
 */
package com.ironsource.sdk.k;

import android.os.Handler;

import com.ironsource.sdk.utils.IronSourceStorageUtils;

import app.download.task.DownloadSpec;
import app.download.task.DownloadTask;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class d_2 {
    /**
     * The singleton, set by the factory and cleared by a().
     */
    public static d_2 c;
    /**
     * Thread from the most recent two-argument a call; b() reads it.
     */
    public Thread e;
    public final String b;
    public com.ironsource.sdk.k.c_2 a;
    public final JSONObject d;

    /**
     * Returns an unstarted thread that reports to the given handler; a timeout of 0 or less falls
     * back to the config. With config {"connectionTimeout":10} and both arguments 0, the thread
     * gets 10000 ms to connect and 5000 ms to read.
     */
    public Thread a(com.ironsource.sdk.h.c_2 downloadResult, String url, int connectionTimeout, int readTimeout, Handler handler) {
        if (connectionTimeout <= 0) {
            connectionTimeout = this.d.optInt("connectionTimeout", 5);
        }
        if (readTimeout <= 0) {
            readTimeout = this.d.optInt("readTimeout", 5);
        }
        return new Thread(new DownloadTask(new DownloadSpec(downloadResult, url, (int) TimeUnit.SECONDS.toMillis(connectionTimeout), (int) TimeUnit.SECONDS.toMillis(readTimeout), c()), handler));
    }

    /**
     * Always takes timeouts from the config, starts the thread at once with handler a, and
     * overwrites e.
     */
    public final void a(com.ironsource.sdk.h.c_2 downloadResult, String url) {
        int connectionTimeout = this.d.optInt("connectionTimeout", 5);
        int readTimeout = this.d.optInt("readTimeout", 5);
        DownloadSpec downloadRequest = new DownloadSpec(downloadResult, url, (int) TimeUnit.SECONDS.toMillis(connectionTimeout), (int) TimeUnit.SECONDS.toMillis(readTimeout), c());
        this.e = new Thread(new DownloadTask(downloadRequest, this.a));
        this.e.start();
    }

    public d_2(String cacheRootPath, com.ironsource.environment.e.a_2 looperProvider, JSONObject config) {
        this.b = cacheRootPath;
        // The handler runs on the Looper returned by the static a_2.a().
        this.a = new com.ironsource.sdk.k.c_2(com.ironsource.environment.e.a_2.a());
        this.d = config;
        // Deleting first means files left by an earlier instance do not survive.
        IronSourceStorageUtils.deleteFolder(c());
        IronSourceStorageUtils.makeDir(c());
    }

    /**
     * Synchronized so concurrent first calls build one instance; arguments to later calls are
     * ignored.
     */
    public static synchronized d_2 a(String cacheRootPath, com.ironsource.environment.e.a_2 looperProvider, JSONObject config) {
        if (c == null) {
            c = new d_2(cacheRootPath, looperProvider, config);
        }
        return c;
    }

    /**
     * Detaches the handler's listener and drops the handler along with the singleton.
     */
    public final synchronized void a() {
        c = null;
        if (this.a != null) {
            this.a.a = null;
            this.a = null;
        }
    }

    /**
     * False when no thread was started through the two-argument a or the last one has finished.
     */
    public final boolean b() {
        Thread thread = this.e;
        return thread != null && thread.isAlive();
    }

    public final String c() {
        return IronSourceStorageUtils.buildAbsolutePathToDirInCache(this.b, "temp");
    }
}
