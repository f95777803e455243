// Stand-in for ML Kit's executor selector: a gives the background executor that detection runs on.
package j7;

import android.os.AsyncTask;

import java.util.concurrent.Executor;
import java.util.function.Supplier;

public final class d_2 {
    public final Supplier<Executor> a = () -> AsyncTask.THREAD_POOL_EXECUTOR;
}
