// Stand-in for the play services task: d adds a success listener, b a failure listener run on the main thread.
package d5;

import java.util.concurrent.Executor;

public final class y_2 extends i_2 {
    public y_2 d(Executor executor, g6.b_2 listener) {
        b(executor, listener);
        return this;
    }

    public y_2 b(g6.a_2 listener) {
        a(k_2.a, listener);
        return this;
    }
}
