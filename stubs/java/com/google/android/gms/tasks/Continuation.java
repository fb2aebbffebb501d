// Stand-in for the Play services Tasks API: work that runs after a task completes, either way.
package com.google.android.gms.tasks;

public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws Exception;
}
