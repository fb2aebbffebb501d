/*
 * Handler that passes download messages on to one listener a. Code 1016 gets the one-argument
 * call, and any other code, 1015 included, gets the two-argument call with an e_2 made from the
 * code.
 */
package com.ironsource.sdk.k;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ironsource.environment.a_2$1;
import com.ironsource.sdk.g.e_2;
import com.ironsource.sdk.utils.Logger;

public final class c_2 extends Handler {
    public f a;

    public c_2(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message message) {
        f downloadCallback = this.a;
        // d_2.a() clears this listener, so later messages are logged and dropped.
        if (downloadCallback == null) {
            Logger.i("DownloadHandler", "OnPreCacheCompletion listener is null, msg: " + message.toString());
            return;
        }
        try {
            if (message.what == 1016) {
                downloadCallback.a((com.ironsource.sdk.h.c_2) message.obj);
            } else {
                this.a.a((com.ironsource.sdk.h.c_2) message.obj, new e_2(message.what, a_2$1.a(message.what)));
            }
        } catch (Throwable th) {
            Logger.i("DownloadHandler", "handleMessage | Got exception: " + th.getMessage());
            th.printStackTrace();
        }
    }
}
