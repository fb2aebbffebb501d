// Stand-in for Google's pending result that a caller completes with its value.
package com.google.android.gms.common.api.internal;

import d.b.b.a.c.a.g;

public abstract class BasePendingResult<R> extends g<R> {
    public void a(R result) {
        complete(result);
    }
}
