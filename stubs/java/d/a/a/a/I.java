// Stand-in for the billing library's consume timeout.
package d.a.a.a;

public class I implements Runnable {
    private final b_2 listener;
    private final h params;

    public I(b_2 listener, h params) {
        this.listener = listener;
        this.params = params;
    }

    public void run() {
        listener.a(B.k, params.a);
    }
}
