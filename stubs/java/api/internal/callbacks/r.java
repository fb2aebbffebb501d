// Stand-in for Google's pending result that the caller completes itself (immediate sign-out).
package api.internal.callbacks;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import d.b.b.a.c.a.e_2;

public class r extends BasePendingResult<Status> {
    public r(e_2 client) {
    }
}
