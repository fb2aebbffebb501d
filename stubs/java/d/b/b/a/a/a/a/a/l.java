// Stand-in for Google's sign-out call; the stored sign-in is cleared before it runs.
package d.b.b.a.a.a.a.a;

import com.google.android.gms.common.api.Status;

import d.b.b.a.c.a.a.d_2;
import d.b.b.a.c.a.e_2;

public class l extends d_2<Status> {
    public l(e_2 client) {
    }

    @Override
    protected Status call() {
        return Status.a;
    }
}
