/*
 * Holds an activity and checks it against any array of permissions; PERMISSIONS holds only the
 * camera. StoragePermissionHelper extends it and reuses the activity field.
 */
package f9;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Checks the permissions that a page needs; PERMISSIONS are the QR scanner's.
 */
public class PermissionHelper {
    public static final String[] PERMISSIONS = {Manifest.permission.CAMERA};

    public final Activity activity;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Stops at the first permission that is not granted. An empty array returns true.
     */
    public boolean hasPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
