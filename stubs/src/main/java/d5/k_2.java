// Stand-in for the play services task executors: a runs on the main thread.
package d5;

import java.util.concurrent.Executor;

public final class k_2 {
    public static final Executor a = g6.d_2.a;
}
