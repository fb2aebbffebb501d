// Stand-in for the Play Games snapshot contents: the bytes of an opened snapshot, held in memory
// until the snapshot is committed, after which they can no longer be used.
package d.b.b.a.g.e;

import java.io.IOException;

public class c_2 implements b_2 {
    private byte[] data;
    private boolean closed;

    public c_2(byte[] data) {
        this.data = data;
    }

    public synchronized byte[] P() throws IOException {
        if (closed) {
            throw new IOException("snapshot contents already committed");
        }
        return data.clone();
    }

    public synchronized boolean a(byte[] bytes) {
        if (closed) {
            return false;
        }
        data = bytes.clone();
        return true;
    }

    public synchronized void close() {
        closed = true;
    }
}
