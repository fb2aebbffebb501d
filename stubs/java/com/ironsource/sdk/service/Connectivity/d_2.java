// Stand-in for the ironSource SDK's connectivity listener.
package com.ironsource.sdk.service.Connectivity;

import org.json.JSONObject;

public interface d_2 {
    void a();

    void a(String networkType);

    void a(String networkType, JSONObject details);
}
