// Stand-in for the billing library's consume listener.
package d.a.a.a;

public interface b_2 {
    void a(g billingResult, String purchaseToken);
}
