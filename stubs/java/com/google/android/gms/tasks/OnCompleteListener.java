// Stand-in for the Play services Tasks API: called once when a task succeeds or fails.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
