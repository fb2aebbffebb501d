// Stand-in for the billing library's legacy SKU details (only on a path the app never takes).
package d.a.a.a;

import org.json.JSONObject;

public class q {
    public JSONObject b;

    public String a() {
        return b.optString("productId");
    }

    public String b() {
        return b.optString("type");
    }

    public String c() {
        return b.optString("packageName");
    }

    public String d() {
        return b.optString("skuDetailsToken");
    }
}
