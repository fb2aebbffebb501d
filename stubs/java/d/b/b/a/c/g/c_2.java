// Stand-in for Google's clock: the system time in milliseconds.
package d.b.b.a.c.g;

public class c_2 {
    public long a() {
        return System.currentTimeMillis();
    }
}
