// Stand-in for the billing library's product-details request.
package d.a.a.a;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import d.b.b.a.h.j.i;

public class F implements Callable<Void> {
    private final d_2 client;
    private final o params;
    private final k listener;

    public F(d_2 client, o params, k listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    public Void call() throws Exception {
        ArrayList<String> ids = new ArrayList<>();
        for (o.b_2 product : params.a) {
            ids.add(product.a);
        }
        Bundle response = client.store.getProductDetails(client.e.getPackageName(), params.a.get(0).b, ids);
        g result = new g(i.a(response, "BillingClient"), i.b(response, "BillingClient"));
        ArrayList<j> details = new ArrayList<>();
        if (result.a == 0) {
            for (String json : response.getStringArrayList("DETAILS_LIST")) {
                details.add(new j(json));
            }
        }
        client.c.post(() -> listener.a(result, details));
        return null;
    }
}
