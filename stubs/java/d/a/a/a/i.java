// Stand-in for the billing library's acknowledge listener.
package d.a.a.a;

public interface i {
    void a(g billingResult);
}
