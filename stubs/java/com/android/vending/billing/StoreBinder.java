// Stand-in for the Play Store's billing service. It answers unpaid: every purchase ends cancelled and
// nothing is owned. Only code among the tests switches it to paid with setPaid(true).
package com.android.vending.billing;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class StoreBinder extends Binder implements StoreApi {
    private final Context context;
    private final Map<String, JSONObject> owned = new LinkedHashMap<>();
    private boolean paid;
    private int orders;

    public StoreBinder(Context context) {
        this.context = context;
        attachInterface(this, DESCRIPTOR);
    }

    public IBinder asBinder() {
        return this;
    }

    public synchronized void setPaid(boolean paid) {
        this.paid = paid;
    }

    public int isBillingSupported(int apiVersion, String pkg, String type) {
        return apiVersion <= 17 && ("inapp".equals(type) || "subs".equals(type)) ? 0 : 3;
    }

    /**
     * Details give the id as the title and carry no price or description, unlike the store's
     * product details.
     */
    public Bundle getProductDetails(String pkg, String type, ArrayList<String> ids) {
        ArrayList<String> details = new ArrayList<>();
        try {
            for (String id : ids) {
                details.add(new JSONObject().put("productId", id).put("type", type).put("title", id)
                        .put("packageName", pkg).put("offerToken", "offer." + id).put("detailsToken", "").toString());
            }
        } catch (JSONException e) {
            return result(6, e.toString());
        }
        Bundle answer = result(0, "");
        answer.putStringArrayList("DETAILS_LIST", details);
        return answer;
    }

    public synchronized Bundle getBuyIntent(int apiVersion, String pkg, String productId, String type, Bundle extras) {
        for (JSONObject purchase : owned.values()) {
            if (productId.equals(purchase.optString("productId"))) {
                return result(7, "Item is already owned.");
            }
        }
        orders++;
        Intent screen = new Intent().setClassName("com.android.vending", "com.android.vending.billing.BuyScreen")
                .putExtra("orderId", "GPA.0000-" + orders).putExtra("productId", productId)
                .putExtra("type", type).putExtra("packageName", pkg);
        Bundle answer = result(0, "");
        answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, orders, screen, PendingIntent.FLAG_IMMUTABLE));
        return answer;
    }

    /**
     * The type argument is ignored, so owned purchases of every type come back. The bundle also
     * lacks the store's item-id and signature lists.
     */
    public synchronized Bundle getPurchases(String pkg, String type) {
        ArrayList<String> purchases = new ArrayList<>();
        for (JSONObject purchase : owned.values()) {
            purchases.add(purchase.toString());
        }
        Bundle answer = result(0, "");
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", purchases);
        return answer;
    }

    public synchronized int consume(String pkg, String token) {
        return owned.remove(token) != null ? 0 : 8;
    }

    public synchronized int acknowledge(String pkg, String token) {
        JSONObject purchase = owned.get(token);
        if (purchase == null) {
            return 8;
        }
        try {
            purchase.put("acknowledged", true);
        } catch (JSONException e) {
            return 6;
        }
        return 0;
    }

    /** The store's buy screen: its answer to the order carried by screenIntent. */
    public synchronized Instrumentation.ActivityResult answer(Intent screenIntent) {
        Intent data = new Intent();
        if (!paid) {
            data.putExtra("RESPONSE_CODE", 1).putExtra("DEBUG_MESSAGE", "User canceled.");
            return new Instrumentation.ActivityResult(Activity.RESULT_CANCELED, data);
        }
        String orderId = screenIntent.getStringExtra("orderId");
        String token = "token." + orderId;
        try {
            JSONObject purchase = new JSONObject().put("orderId", orderId)
                    .put("productId", screenIntent.getStringExtra("productId"))
                    .put("packageName", screenIntent.getStringExtra("packageName"))
                    .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                    .put("purchaseToken", token).put("acknowledged", false);
            owned.put(token, purchase);
            data.putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", purchase.toString());
        } catch (JSONException e) {
            data.putExtra("RESPONSE_CODE", 6);
        }
        return new Instrumentation.ActivityResult(Activity.RESULT_OK, data);
    }

    private static Bundle result(int code, String message) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", code);
        answer.putString("DEBUG_MESSAGE", message);
        return answer;
    }
}
