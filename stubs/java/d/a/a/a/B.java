// Stand-in for the billing library's shared constant results.
package d.a.a.a;

public final class B {
    public static final g i = new g(0, "OK");
    public static final g d = new g(5, "Client is already connecting.");
    public static final g j = new g(-1, "Client is not connected or was closed.");
    public static final g c = new g(3, "Billing service unavailable on device.");
    public static final g o = new g(-2, "Product details are not supported.");
    public static final g g = new g(5, "Invalid purchase token.");
    public static final g b = new g(-2, "Acknowledge is not supported.");
    public static final g k = new g(-3, "Timeout communicating with service.");
    public static final g l = new g(-2, "Subscriptions are not supported.");
    public static final g f = new g(-2, "Extra buy intent parameters are not supported.");
    public static final g m = new g(-2, "Multi-item purchase is not supported.");
    public static final g n = new g(-2, "Offer token list is not supported.");

    private B() {
    }
}
