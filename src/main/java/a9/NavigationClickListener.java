/*
 * Routes a click to the activity's onBackPressed, so it gets the same handling as the back key.
 */
package a9;

import android.app.Activity;
import android.view.View;

/**
 * The toolbar's back arrow.
 */
public class NavigationClickListener implements View.OnClickListener {
    private final Activity activity;

    public NavigationClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
