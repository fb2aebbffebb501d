// Stand-in for the billing library's client type.
package d.a.a.a;

public abstract class c_2 {
    public abstract void a(p params, m listener);
}
