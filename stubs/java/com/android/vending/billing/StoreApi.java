// Stand-in for the Play Store's in-app billing service interface (the store is not rebuilt).
package com.android.vending.billing;

import android.os.Bundle;
import android.os.IInterface;

import java.util.ArrayList;

public interface StoreApi extends IInterface {
    String DESCRIPTOR = "com.android.vending.billing.StoreApi";

    int isBillingSupported(int apiVersion, String pkg, String type);

    Bundle getProductDetails(String pkg, String type, ArrayList<String> ids);

    Bundle getBuyIntent(int apiVersion, String pkg, String productId, String type, Bundle extras);

    Bundle getPurchases(String pkg, String type);

    int consume(String pkg, String token);

    int acknowledge(String pkg, String token);
}
