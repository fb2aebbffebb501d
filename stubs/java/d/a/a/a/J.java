// Stand-in for the billing library's acknowledge request.
package d.a.a.a;

import java.util.concurrent.Callable;

public class J implements Callable<Void> {
    private final d_2 client;
    private final a_2 params;
    private final i listener;

    public J(d_2 client, a_2 params, i listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    public Void call() {
        int code = client.store.acknowledge(client.e.getPackageName(), params.a);
        client.c.post(() -> listener.a(new g(code, "")));
        return null;
    }
}
