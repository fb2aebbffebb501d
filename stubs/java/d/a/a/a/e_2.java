// Stand-in for the billing library's setup-finished listener.
package d.a.a.a;

public interface e_2 {
    void a(g billingResult);
}
