// Stand-in for Google's API call in flight: the client runs it, and it completes with its result.
package d.b.b.a.c.a.a;

import com.google.android.gms.common.api.internal.BasePendingResult;

public abstract class d_2<R> extends BasePendingResult<R> {
    protected abstract R call();

    public final void run() {
        a(call());
    }
}
