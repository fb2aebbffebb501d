// Stand-in for Google's bridge from pending results to Tasks: a result whose status is not
// success fails the Task.
package d.b.b.a.c.d;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OneShotTask;
import com.google.android.gms.tasks.Task;

import d.b.b.a.c.a.g;

import java.util.function.Function;

public final class n {
    private n() {
    }

    public static <R, T> Task<T> a(g<R> pending, Function<R, T> converter) {
        OneShotTask<T> task = new OneShotTask<>();
        pending.whenDone(result -> {
            T value;
            try {
                value = converter.apply(result);
            } catch (RuntimeException e) {
                task.setException(e);
                return;
            }
            task.setResult(value);
        });
        return task;
    }

    public static Task<Void> a(g<Status> pending) {
        return a(pending, status -> {
            check(status);
            return null;
        });
    }

    public static void check(Status status) {
        if (!status.P()) {
            throw new IllegalStateException(status.getStatusCode() + ": " + status.h);
        }
    }
}
