// Stand-in for the billing library's product-details listener.
package d.a.a.a;

import java.util.List;

public interface k {
    void a(g billingResult, List<j> productDetails);
}
