/*
 * Holds only the activity it is given, in a public field.
 */
package web;

import android.app.Activity;

/**
 * The object that a page's JavaScript reaches as "Android".
 */
public class JavaScriptBridge {
    public final Activity activity;

    public JavaScriptBridge(Activity activity) {
        this.activity = activity;
    }
}
