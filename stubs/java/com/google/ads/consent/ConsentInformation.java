// Stand-in for the old consent SDK's store of the user's choice: it keeps the status it is given
// in SharedPreferences ("consent_standin", key "status").
package com.google.ads.consent;

import android.content.Context;

public class ConsentInformation {
    private final Context mContext;

    private ConsentInformation(Context context) {
        mContext = context;
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context.getApplicationContext());
    }

    public void setConsentStatus(ConsentStatus status) {
        mContext.getSharedPreferences("consent_standin", Context.MODE_PRIVATE).edit().putString("status", status.name()).apply();
    }
}
