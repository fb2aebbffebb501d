// Stand-in for the Play services Tasks API: a task that is completed once, by setResult or
// setException, from any thread. Its listeners and continuations are posted to the main looper,
// also when they are added after completion.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class OneShotTask<TResult> extends Task<TResult> {
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean done;
    private TResult result;
    private Exception error;

    public static <T> OneShotTask<T> of(T value) {
        OneShotTask<T> task = new OneShotTask<>();
        task.setResult(value);
        return task;
    }

    public static <T> OneShotTask<T> failed(Exception e) {
        OneShotTask<T> task = new OneShotTask<>();
        task.setException(e);
        return task;
    }

    public void setResult(TResult value) {
        finish(value, null);
    }

    public void setException(Exception e) {
        finish(null, e);
    }

    private void finish(TResult value, Exception e) {
        List<Runnable> run;
        synchronized (this) {
            if (done) {
                throw new IllegalStateException("Task is already complete");
            }
            done = true;
            result = value;
            error = e;
            run = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable r : run) {
            post(r);
        }
    }

    private Task<TResult> whenDone(Runnable r) {
        synchronized (this) {
            if (!done) {
                waiting.add(r);
                return this;
            }
        }
        post(r);
        return this;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    @Override
    public synchronized boolean isComplete() {
        return done;
    }

    /**
     * With no cancellation in this stub, success means complete without an exception; Play
     * services also rules out canceled tasks.
     */
    @Override
    public synchronized boolean isSuccessful() {
        return done && error == null;
    }

    @Override
    public synchronized TResult getResult() {
        if (!done) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (error != null) {
            // Play services throws RuntimeExecutionException here; this stub wraps the cause in a
            // plain RuntimeException, so a catch of that narrower type misses it.
            throw new RuntimeException(error);
        }
        return result;
    }

    @Override
    public synchronized Exception getException() {
        return error;
    }

    @Override
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        return whenDone(() -> listener.onComplete(this));
    }

    @Override
    public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
        // The activity is ignored, unlike Play services, which removes the listener when that
        // activity stops.
        return addOnCompleteListener(listener);
    }

    @Override
    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return whenDone(() -> {
            if (error != null) {
                listener.onFailure(error);
            }
        });
    }

    @Override
    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        return whenDone(() -> {
            if (error == null) {
                listener.onSuccess(result);
            }
        });
    }

    @Override
    public <TContinuationResult> Task<TContinuationResult> continueWith(
            Continuation<TResult, TContinuationResult> continuation) {
        OneShotTask<TContinuationResult> next = new OneShotTask<>();
        whenDone(() -> {
            TContinuationResult value;
            try {
                value = continuation.then(this);
            } catch (Exception e) {
                next.setException(e);
                return;
            }
            next.setResult(value);
        });
        return next;
    }
}
