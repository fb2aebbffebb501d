// Stand-in for the billing library's owned-purchases listener.
package d.a.a.a;

import java.util.List;

public interface m {
    void a(g billingResult, List<l> purchases);
}
