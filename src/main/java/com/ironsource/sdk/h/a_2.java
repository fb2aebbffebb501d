/*
 * Delivers results posted to a Looper to listeners stored by path in map a. handleMessage looks up
 * the listener for the message object's path; codes 1015 and 1016 get the one-argument call, and
 * other codes get the two-argument call with an e_2 built from the code.
 */
package com.ironsource.sdk.h;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ironsource.environment.a_2$1;
import com.ironsource.sdk.g.e_2;
import com.ironsource.sdk.download.f;

import java.util.concurrent.ConcurrentHashMap;

public final class a_2 extends Handler {
    /**
     * ConcurrentHashMap allows entries to be added from threads other than the looper's.
     */
    public final ConcurrentHashMap<String, f> a = new ConcurrentHashMap<>();

    public a_2(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message message) {
        try {
            c_2 downloadResult = (c_2) message.obj;
            String path = downloadResult.getPath();
            f callback = this.a.get(path);
            if (callback == null) {
                // Messages whose path has no listener are dropped.
                return;
            }
            if (message.what == 1016 || message.what == 1015) {
                callback.a(downloadResult);
            } else {
                callback.a(downloadResult, new e_2(message.what, a_2$1.a(message.what)));
            }
            // The entry is removed only after the listener returns; if it throws, the catch skips
            // removal.
            this.a.remove(path);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
