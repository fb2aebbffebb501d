// Stand-in for the ironSource SDK's per-path download callback.
package com.ironsource.sdk.download;

import com.ironsource.sdk.g.e_2;
import com.ironsource.sdk.h.c_2;

public interface f {
    void a(c_2 file);

    void a(c_2 file, e_2 error);
}
