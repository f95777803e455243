/*
 * handleUri follows the WebViewClient convention in which false lets the web view load. Only http
 * and https, in any letter case, are reported to the UrlListener and loaded.
 */
package web;

import android.net.Uri;
import android.webkit.WebViewClient;

/**
 * Keeps http(s) addresses in the web view, and tells the page the address it now shows.
 */
public class CustomWebViewClient extends WebViewClient {
    public interface UrlListener {
        void setUrl(String url);
    }

    private final UrlListener urlListener;

    public CustomWebViewClient(UrlListener urlListener) {
        this.urlListener = urlListener;
    }

    /** False when the web view loads the address (http or https), true for any other scheme. */
    public boolean handleUri(Uri uri) {
        String scheme = uri.getScheme();
        // A URI without a scheme gives null, which both checks reject, so it returns true; a tel:
        // URI likewise returns true without notifying the listener.
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            urlListener.setUrl(uri.toString());
            return false;
        }
        return true;
    }
}
