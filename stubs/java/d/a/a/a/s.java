// Stand-in for the billing library's buy-intent request without extra parameters.
package d.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class s implements Callable<Bundle> {
    private final d_2 client;
    private final String productId;
    private final String productType;

    public s(d_2 client, String productId, String productType) {
        this.client = client;
        this.productId = productId;
        this.productType = productType;
    }

    public Bundle call() {
        return client.store.getBuyIntent(3, client.e.getPackageName(), productId, productType, new Bundle());
    }
}
