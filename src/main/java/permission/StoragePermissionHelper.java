/*
 * Adds to PermissionHelper the write and read external storage permissions, a rationale check over
 * any array of permissions, and an OK/cancel dialog that shows the storage request text and calls
 * the caller's two listeners.
 */
package permission;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import f9.PermissionHelper;
import my.gov.norlenix.hpt.R;

/**
 * The storage permissions that downloads and uploads need, and the dialog that asks for them.
 */
public class StoragePermissionHelper extends PermissionHelper {
    public static final String[] STORAGE_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    public StoragePermissionHelper(Activity activity) {
        super(activity);
    }

    /** Whether Android will still ask for any of the permissions itself. */
    public boolean shouldShowRationale(String[] permissions) {
        // Returns true at the first permission with a rationale. An empty array gives false.
        for (String permission : permissions) {
            if (activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    public void showPermissionDialog(DialogInterface.OnClickListener confirmListener,
            DialogInterface.OnClickListener cancelListener, boolean rationale) {
        // The dialog is not cancelable, so back and outside touches do nothing. It ends only
        // through OK or cancel, each of which runs its listener.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.PERMISSION_REQUEST_STORAGE)
                .setPositiveButton(R.string.SYSTEM_OK, confirmListener)
                .setNegativeButton(android.R.string.cancel, cancelListener)
                .setCancelable(false)
                .show();
    }
}
