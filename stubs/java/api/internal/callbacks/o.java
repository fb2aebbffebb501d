// Stand-in for Google's pending result that follows an API call in flight.
package api.internal.callbacks;

import d.b.b.a.c.a.a.d_2;
import d.b.b.a.c.a.g;

public class o<R> extends g<R> {
    public o(d_2<R> call) {
        call.whenDone(this::complete);
    }
}
