/*
 * Shows the invalid-QR-code string as a long toast on the activity. The exception is never read,
 * so null is accepted, which is what ScanSuccessListener passes.
 */
package a9;

import android.app.Activity;
import android.widget.Toast;

import my.gov.norlenix.hpt.R;

/**
 * A picked image that could not be scanned is an invalid code.
 */
public class ScanFailureListener implements g6.a_2 {
    private final Activity activity;

    public ScanFailureListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void e(Exception exception) {
        Toast.makeText(activity, activity.getString(R.string.ERROR_INVALID_QR_CODE), Toast.LENGTH_LONG).show();
    }
}
