// Stand-in for the billing library's consume parameters.
package d.a.a.a;

public class h {
    public String a;
}
