// Stand-in for the billing library's acknowledge parameters.
package d.a.a.a;

public class a_2 {
    public String a;

    public String a() {
        return a;
    }
}
