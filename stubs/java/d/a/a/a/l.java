// Stand-in for the billing library's purchase, read from the store's purchase JSON.
package d.a.a.a;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class l {
    public JSONObject c;

    public l(String json) throws JSONException {
        c = new JSONObject(json);
    }

    public List<String> a() {
        return Collections.singletonList(c.optString("productId"));
    }

    /** 1 purchased, 2 pending, 0 unknown; the store writes 0 for purchased and 4 for pending. */
    public int b() {
        int state = c.optInt("purchaseState");
        return state == 0 ? 1 : state == 4 ? 2 : 0;
    }

    public String c() {
        return c.optString("purchaseToken");
    }
}
