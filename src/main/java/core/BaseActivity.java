/*
 * Builds each page's layout in code: a vertical LinearLayout holding a framework Toolbar above a
 * FrameLayout, set as the content view, and then makes the toolbar the action bar. Subclasses must
 * call super.onCreate before using toolbar or contentLayout, since both are null until it runs.
 */
package core;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A page with a toolbar as its action bar, above the content layout that the page inflates into.
 */
public class BaseActivity extends AppCompatActivity {
    public int screenMode;
    public Toolbar toolbar;
    public FrameLayout contentLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        toolbar = new Toolbar(this);
        page.addView(toolbar);
        contentLayout = new FrameLayout(this);
        // The toolbar gets default params, which wrap its height, so MATCH_PARENT here gives the
        // content all the height left below it.
        page.addView(contentLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(page);
        setActionBar(toolbar);
    }
}
