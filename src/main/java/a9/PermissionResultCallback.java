/*
 * Takes the map from a multiple-permission request, each permission mapped to whether it was
 * granted, and calls setupScanner on the page only when no entry is false.
 */
package a9;

import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

import my.gov.norlenix.hpt.PAGE_QRScanner;

/**
 * Sets the scanner up once every permission asked for is granted.
 */
public class PermissionResultCallback implements ActivityResultCallback<Map<String, Boolean>> {
    private final PAGE_QRScanner activity;

    public PermissionResultCallback(PAGE_QRScanner activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Map<String, Boolean> result) {
        // An empty map has no false value, so it also sets the scanner up.
        if (!result.containsValue(false)) {
            activity.setupScanner();
        }
    }
}
