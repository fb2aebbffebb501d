// Stand-in for the billing library's invisible activity: opens the store's buy screen and hands
// its answer to the billing client through PurchaseRelay.
package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import d.a.a.a.PurchaseRelay;

public class ProxyBillingActivity extends Activity {
    private static final int REQUEST_BUY = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        PendingIntent buyIntent = getIntent().getParcelableExtra("BUY_INTENT");
        if (buyIntent != null) {
            try {
                startIntentSenderForResult(buyIntent.getIntentSender(), REQUEST_BUY, new Intent(), 0, 0, 0);
                return;
            } catch (IntentSender.SendIntentException e) {
                // reported below
            }
        }
        PurchaseRelay.a(6, "Unable to open the buy screen.", null);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code is taken as the buy screen's answer here, unlike the billing library's
        // activity, which acts only on its own request code.
        int code = data != null && data.hasExtra("RESPONSE_CODE") ? data.getIntExtra("RESPONSE_CODE", 6)
                : resultCode == RESULT_CANCELED ? 1 : 6;
        PurchaseRelay.a(code, data == null ? "" : data.getStringExtra("DEBUG_MESSAGE"),
                data == null ? null : data.getStringExtra("INAPP_PURCHASE_DATA"));
        finish();
    }
}
