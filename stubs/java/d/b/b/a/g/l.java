// Stand-in for the Play Games snapshots (cloud-save) client: one player's saves kept in app files,
// <filesDir>/play_snapshots/<player>/<name>.dat and .meta, with no server and no conflicts.
// Every call runs at once, in call order; listeners still run on the main looper.
package d.b.b.a.g;

import android.content.Context;
import android.net.Uri;
import android.util.AtomicFile;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OneShotTask;
import com.google.android.gms.tasks.Task;

import d.b.b.a.g.e.c_2;
import d.b.b.a.g.e.d_2;
import d.b.b.a.g.e.e_2;
import d.b.b.a.g.e.f;
import d.b.b.a.g.e.h;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class l {
    private final File dir;

    public l(Context context, GoogleSignInAccount account) {
        dir = new File(context.getFilesDir(), "play_snapshots/" + Uri.encode(account.getId()));
    }

    public Task<b_2<f>> a(boolean forceReload) {
        List<e_2> rows = new ArrayList<>();
        File[] files = dir.listFiles((parent, name) -> name.endsWith(".meta"));
        try {
            for (File file : files == null ? new File[0] : files) {
                rows.add(readMeta(new AtomicFile(file)));
            }
        } catch (IOException e) {
            return OneShotTask.failed(e);
        }
        rows.sort(Comparator.comparing(row -> row.k));
        return OneShotTask.of(new b_2<>(new f(rows)));
    }

    public Task<a_2<d.b.b.a.g.e.a_2>> a(String name, boolean createIfMissing, int conflictPolicy) {
        AtomicFile meta = file(name, ".meta");
        try {
            if (meta.exists()) {
                return OneShotTask.of(new a_2<>(new d_2(readMeta(meta), new c_2(file(name, ".dat").readFully()))));
            }
        } catch (IOException e) {
            return OneShotTask.failed(e);
        }
        if (createIfMissing) {
            return OneShotTask.of(new a_2<>(new d_2(new e_2(name, "", 0, 0), new c_2(new byte[0]))));
        }
        return OneShotTask.failed(new FileNotFoundException("snapshot not found: " + name));
    }

    public Task<e_2> a(d.b.b.a.g.e.a_2 snapshot, h change) {
        d_2 opened = (d_2) snapshot;
        c_2 contents = (c_2) opened.P();
        e_2 meta = new e_2(opened.a.k, change.description, change.playedTime, change.lastModified);
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeUTF(meta.k);
            out.writeUTF(meta.description);
            out.writeLong(meta.playedTime);
            out.writeLong(meta.lastModified);
            dir.mkdirs();
            write(file(meta.k, ".dat"), contents.P());
            write(file(meta.k, ".meta"), bytes.toByteArray());
        } catch (IOException e) {
            return OneShotTask.failed(e);
        }
        contents.close();
        return OneShotTask.of(meta);
    }

    public Task<String> a(e_2 metadata) {
        file(metadata.k, ".dat").delete();
        file(metadata.k, ".meta").delete();
        return OneShotTask.of(metadata.k);
    }

    private AtomicFile file(String name, String suffix) {
        return new AtomicFile(new File(dir, Uri.encode(name) + suffix));
    }

    private static e_2 readMeta(AtomicFile file) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(file.readFully()));
        return new e_2(in.readUTF(), in.readUTF(), in.readLong(), in.readLong());
    }

    private static void write(AtomicFile file, byte[] data) throws IOException {
        FileOutputStream out = file.startWrite();
        try {
            out.write(data);
            file.finishWrite(out);
        } catch (IOException e) {
            file.failWrite(out);
            throw e;
        }
    }

    public static class a_2<T> {
        private final T data;

        public a_2(T data) {
            this.data = data;
        }

        public T a() {
            return data;
        }
    }
}
