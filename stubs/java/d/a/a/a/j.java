// Stand-in for the billing library's product details, read from the store's JSON.
package d.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

public class j {
    public String d_4;
    private final JSONObject json;
    private final a_2 offer = new a_2();

    public j(String text) throws JSONException {
        json = new JSONObject(text);
        d_4 = json.optString("type");
        offer.a = json.optString("offerToken", null);
    }

    public a_2 a() {
        return offer.a == null ? null : offer;
    }

    public String b() {
        return json.optString("productId");
    }

    public String c() {
        return json.optString("packageName");
    }

    public String d() {
        return json.optString("detailsToken");
    }

    /** One-time purchase offer. */
    public static class a_2 {
        public String a;
    }
}
