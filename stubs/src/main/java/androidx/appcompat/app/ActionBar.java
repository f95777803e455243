// Stand-in for the compat action bar that AppCompatActivity.getSupportActionBar() gives: show() shows the page's action bar.
package androidx.appcompat.app;

public final class ActionBar {
    private final android.app.ActionBar actionBar;

    ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void show() {
        actionBar.show();
    }
}
