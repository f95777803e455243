/*
 * A WebChromeClient with no overrides that keeps the activity it was created for in a public
 * field.
 */
package web;

import android.app.Activity;
import android.webkit.WebChromeClient;

/**
 * The web view's chrome client, for a page's activity.
 */
public class CustomWebChromeClient extends WebChromeClient {
    public final Activity activity;

    public CustomWebChromeClient(Activity activity) {
        this.activity = activity;
    }
}
