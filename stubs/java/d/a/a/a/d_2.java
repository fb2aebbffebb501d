// Stand-in for the billing library's client: binds to the store, keeps its capabilities and runs
// each store request on a background thread with a timeout.
package d.a.a.a;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.StoreApi;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

import d.b.b.a.h.j.i;

public class d_2 extends c_2 {
    public int a;
    public String b;
    public Handler c = new Handler(Looper.getMainLooper());
    public PurchaseRelay d_4 = new PurchaseRelay(this);
    public Context e;
    public A g;
    public boolean h, j, k, l, m, n, o_2, p, q;
    public StoreApi store;
    final n updates;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "billing");
        thread.setDaemon(true);
        return thread;
    });

    public d_2(String versionOverride, boolean flag, Context context, n purchasesUpdatedListener) {
        b = versionOverride != null ? versionOverride : "stand-in";
        e = context;
        updates = purchasesUpdatedListener;
    }

    public d_2(String versionOverride, boolean flag, Context context) {
        this(versionOverride, flag, context, null);
    }

    public boolean a() {
        return a == 2 && store != null;
    }

    public Handler b() {
        return c;
    }

    public g c() {
        return a == 0 || a == 3 ? B.j : B.c;
    }

    /** Reports a failed buy flow to the purchases-updated listener. */
    public void a(g result) {
        if (updates != null) {
            updates.a(result, null);
        }
    }

    public <T> Future<T> a(Callable<T> task, long timeoutMs, Runnable onTimeout, Handler handler) {
        Future<T> future;
        try {
            future = executor.submit(task);
        } catch (RejectedExecutionException e) {
            return null;
        }
        handler.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, timeoutMs);
        return future;
    }

    public void a(p params, m listener) {
        Callable<Void> query = () -> {
            Bundle response = store.getPurchases(e.getPackageName(), params.a);
            g result = new g(i.a(response, "BillingClient"), i.b(response, "BillingClient"));
            ArrayList<l> purchases = new ArrayList<>();
            if (result.a == 0) {
                for (String json : response.getStringArrayList("INAPP_PURCHASE_DATA_LIST")) {
                    purchases.add(new l(json));
                }
            }
            c.post(() -> listener.a(result, purchases));
            return null;
        };
        if (!a() || a(query, 30000L, () -> listener.a(B.k, new ArrayList<>()), c) == null) {
            c.post(() -> listener.a(B.j, new ArrayList<>()));
        }
    }
}
