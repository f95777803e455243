/*
 * Wraps Intent.getStringExtra so callers never see null. An extra stored under the key with a
 * non-string type also reads as null, and so as the empty string.
 */
package p;

import android.content.Intent;

/**
 * Reads a page's string parameters from the intent that started it.
 */
public class ParamReader {
    public ParamReader(int mode) {
    }

    /** The string extra under key, or "" when there is none. */
    public String read(Intent intent, String key) {
        String value = intent.getStringExtra(key);
        return value == null ? "" : value;
    }
}
