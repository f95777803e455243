// Stand-in for the play services Tasks: d(exception) is a failed task, a(executor, callable, token) runs the callable as a task.
package d5;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class l_2 {
    public static i_2 d(Exception exception) {
        y_2 task = new y_2();
        task.f(null, exception);
        return task;
    }

    public i_2 a(Executor executor, final Callable<?> callable, n_2 token) {
        final y_2 task = new y_2();
        executor.execute(() -> {
            try {
                task.f(callable.call(), null);
            } catch (Exception e) {
                task.f(null, e);
            }
        });
        return task;
    }
}
