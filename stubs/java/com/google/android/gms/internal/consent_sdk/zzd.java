// Stand-in for the UMP consent entry point (no consent service): it hands out the consent
// information of the application and loads the consent form on the main looper.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.b.b.b.ConsentInformation;
import d.b.b.b.b_2;
import d.b.b.b.f;
import d.b.b.b.g;

public class zzd {
    private final Context mContext;

    private zzd(Context context) {
        mContext = context;
    }

    public static zzd a(Context context) {
        return new zzd(context.getApplicationContext());
    }

    public ConsentInformation a() {
        return new ConsentInformation(mContext);
    }

    public zzd b() {
        return this;
    }

    public void a(g onLoaded, f onLoadFailed) {
        ConsentInformation information = a();
        new Handler(Looper.getMainLooper()).post(() -> onLoaded.a(new b_2(information)));
    }
}
