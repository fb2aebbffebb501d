// Stand-in for Google's pending result: completes once with a value and hands it to the one
// callback that waits for it.
package d.b.b.a.c.a;

import java.util.function.Consumer;

public abstract class g<R> {
    private boolean done;
    private R result;
    private Consumer<? super R> next;

    protected final void complete(R value) {
        Consumer<? super R> run;
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            result = value;
            run = next;
        }
        if (run != null) {
            run.accept(value);
        }
    }

    public final void whenDone(Consumer<? super R> then) {
        synchronized (this) {
            if (!done) {
                next = then;
                return;
            }
        }
        then.accept(result);
    }
}
