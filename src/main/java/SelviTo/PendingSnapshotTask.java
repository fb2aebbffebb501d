/*
 * Holds a Play Services task together with an integer id.
 */
package SelviTo;

import androidx.annotation.Keep;

import com.google.android.gms.tasks.Task;

import d.b.b.a.g.e.a_2;

@Keep public class PendingSnapshotTask {

    public Task<a_2> mTask;
    public int mID;

}
