// Stand-in for the ironSource SDK's network-callback connectivity service: holds the listener.
package com.ironsource.sdk.service.Connectivity;

public class e_2 {
    public d_2 c;

    public e_2(d_2 listener) {
        c = listener;
    }
}
