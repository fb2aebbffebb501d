// Stand-in for the billing library's acknowledge timeout.
package d.a.a.a;

public class K implements Runnable {
    private final i listener;

    public K(i listener) {
        this.listener = listener;
    }

    public void run() {
        listener.a(B.k);
    }
}
