// Stand-in for Google's API client: runs sign-in calls at once on the calling thread.
package d.b.b.a.c.a;

import d.b.b.a.c.a.a.d_2;

public class e_2 {
    public <T extends d_2<?>> T a(T call) {
        call.run();
        return call;
    }

    public <T extends d_2<?>> T b(T call) {
        call.run();
        return call;
    }
}
