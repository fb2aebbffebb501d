/*
 * Continuation that runs after a snapshot is opened: it writes the stored bytes into the snapshot
 * content, commits it through the shared snapshots client with new metadata, and registers
 * listeners on the commit task. On that task's completion, FinishWaiting is called; any exception
 * here calls FinishWaiting directly. The returned array is always null.
 */
package app.gameservices;

import SelviTo.RaptPlayServices;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.Calendar;
import java.util.TimeZone;

public class CloudFileWriter implements Continuation<d.b.b.a.g.l.a_2<d.b.b.a.g.e.a_2>, byte[]>
{
    public final RaptPlayServices services;
    public final byte[] data;

    @Override
    public byte[] then(Task<d.b.b.a.g.l.a_2<d.b.b.a.g.e.a_2>> task)
    {
        try
        {
            // One millisecond timestamp fills both positions where it is passed to the metadata.
            Long now = Calendar.getInstance(TimeZone.getDefault()).getTimeInMillis();
            // Write the data into the opened snapshot, then commit it with fresh metadata
            d.b.b.a.g.e.d_2 content = (d.b.b.a.g.e.d_2)task.getResult().a();
            d.b.b.a.g.e.c_2 writer = (d.b.b.a.g.e.c_2)content.P();
            writer.a(data);
            d.b.b.a.g.e.h metaData = new d.b.b.a.g.e.h("RSavegame", now, null, null, now);
            Task<d.b.b.a.g.e.e_2> taskcommit = services.mSnapshotsClient.a(content, metaData);
            taskcommit.addOnCompleteListener(new SnapshotWriteCompleteListener(this));
            taskcommit.addOnFailureListener(new SnapshotWriteFailureListener(this));
            // Set as soon as the commit is requested, before the commit task finishes.
            services.mHasCloudData = 1;
            return null;
        }
        catch (Exception e)
        {
            services.FinishWaiting();
            services.Out("WriteCloudFile: Snapshot failed write:" + e);
            return null;
        }
    }

    public CloudFileWriter(RaptPlayServices settheservices, byte[] thedata)
    {
        services = settheservices;
        data = thedata;
    }
}
