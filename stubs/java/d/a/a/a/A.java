// Stand-in for the billing library's store connection: takes the store's interface and its
// supported API versions, then reports setup.
package d.a.a.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import com.android.vending.billing.StoreApi;

public class A implements ServiceConnection {
    private final d_2 client;
    private final e_2 listener;

    public A(d_2 client, e_2 listener) {
        this.client = client;
        this.listener = listener;
    }

    public void onServiceConnected(ComponentName name, IBinder binder) {
        IInterface local = binder == null ? null : binder.queryLocalInterface(StoreApi.DESCRIPTOR);
        if (!(local instanceof StoreApi)) {
            client.a = 0;
            listener.a(B.c);
            return;
        }
        StoreApi store = (StoreApi) local;
        String pkg = client.e.getPackageName();
        int code = store.isBillingSupported(3, pkg, "inapp");
        if (code != 0) {
            client.a = 0;
            listener.a(new g(code, "In-app billing is not supported."));
            return;
        }
        client.j = store.isBillingSupported(6, pkg, "inapp") == 0;
        client.k = store.isBillingSupported(9, pkg, "inapp") == 0;
        client.m = store.isBillingSupported(15, pkg, "inapp") == 0;
        client.o_2 = client.l = client.n = client.p = client.q = store.isBillingSupported(17, pkg, "inapp") == 0;
        client.h = store.isBillingSupported(3, pkg, "subs") == 0;
        client.store = store;
        client.a = 2;
        listener.a(B.i);
    }

    public void onServiceDisconnected(ComponentName name) {
        client.store = null;
        client.a = 0;
    }
}
