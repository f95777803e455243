// Stand-in for the compat action bar that f_2.v() gives: m() shows the page's action bar.
package e;

import android.app.ActionBar;

public final class a_2 {
    private final ActionBar actionBar;

    a_2(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void m() {
        actionBar.show();
    }
}
