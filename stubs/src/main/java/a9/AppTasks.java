// Stand-in for the app store's update check: it finds no update (1) unless a test says one is there (2).
package a9;

import android.content.Context;

import g6.n_2;

public final class AppTasks {
    /** The update availability that the check reports; only a test sets it. */
    public static int updateAvailability = 1;

    public static AppTasks create(Context context) {
        return new AppTasks();
    }

    /** The update check, as a task that succeeds with its x5.a_2. */
    public n_2 a() {
        n_2 task = new n_2();
        task.f(new x5.a_2(updateAvailability), null);
        return task;
    }
}
