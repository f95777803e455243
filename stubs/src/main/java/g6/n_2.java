// Stand-in for the task library's Task: its listeners run on their executors once it succeeds or fails.
package g6;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class n_2 {
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean done;
    private Object result;
    private Exception failure;

    public n_2 b(final Executor executor, final b_2 listener) {
        return whenDone(() -> {
            if (failure == null) {
                executor.execute(() -> listener.b(result));
            }
        });
    }

    public n_2 a(final Executor executor, final a_2 listener) {
        return whenDone(() -> {
            if (failure != null) {
                executor.execute(() -> listener.e(failure));
            }
        });
    }

    /** Ends the task with its result, or with its failure when that is not null. */
    public void f(Object result, Exception failure) {
        synchronized (this) {
            this.result = result;
            this.failure = failure;
            done = true;
        }
        for (Runnable listener : waiting) {
            listener.run();
        }
    }

    private synchronized n_2 whenDone(Runnable listener) {
        if (done) {
            listener.run();
        } else {
            waiting.add(listener);
        }
        return this;
    }
}
