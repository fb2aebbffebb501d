// Stand-in for the billing library's consume request.
package d.a.a.a;

import java.util.concurrent.Callable;

public class H implements Callable<Void> {
    private final d_2 client;
    private final h params;
    private final b_2 listener;

    public H(d_2 client, h params, b_2 listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    public Void call() {
        int code = client.store.consume(client.e.getPackageName(), params.a);
        client.c.post(() -> listener.a(new g(code, ""), params.a));
        return null;
    }
}
