// Stand-in for the billing library's relay: hands the buy screen's answer from ProxyBillingActivity
// to the client that registered last.
package d.a.a.a;

import java.util.ArrayList;

public class PurchaseRelay {
    private static volatile d_2 current;
    private final d_2 client;

    PurchaseRelay(d_2 client) {
        this.client = client;
    }

    public void b() {
        current = client;
    }

    public static void a(int code, String message, String purchaseJson) {
        d_2 target = current;
        if (target == null || target.updates == null) {
            return;
        }
        ArrayList<l> purchases = null;
        if (code == 0) {
            try {
                l purchase = new l(purchaseJson);
                purchases = new ArrayList<>();
                purchases.add(purchase);
            } catch (Exception e) {
                code = 6;
                message = "Invalid purchase data.";
            }
        }
        target.updates.a(new g(code, message), purchases);
    }
}
