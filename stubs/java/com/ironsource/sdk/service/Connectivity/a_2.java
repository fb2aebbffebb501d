// Stand-in for the ironSource SDK's broadcast-based connectivity service: holds the listener.
package com.ironsource.sdk.service.Connectivity;

public class a_2 {
    public d_2 a;

    public a_2(d_2 listener) {
        a = listener;
    }
}
