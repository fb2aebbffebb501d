// Stand-in for the billing library's product-details timeout.
package d.a.a.a;

import java.util.ArrayList;

public class G implements Runnable {
    private final k listener;

    public G(k listener) {
        this.listener = listener;
    }

    public void run() {
        listener.a(B.k, new ArrayList<>());
    }
}
