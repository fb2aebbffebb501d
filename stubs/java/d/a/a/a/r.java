// Stand-in for the billing library's buy-intent request with extra parameters.
package d.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class r implements Callable<Bundle> {
    private final d_2 client;
    private final int apiVersion;
    private final String productId;
    private final String productType;
    private final Bundle extras;

    public r(d_2 client, int apiVersion, String productId, String productType, f flowParams, Bundle extras) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.productId = productId;
        this.productType = productType;
        this.extras = extras;
    }

    public Bundle call() {
        return client.store.getBuyIntent(apiVersion, client.e.getPackageName(), productId, productType, extras);
    }
}
