/*
 * Static helpers used by PermissionDialogConfirmListener. The rationale check builds a
 * StoragePermissionHelper for the activity; the settings helper starts the app details screen with
 * a package URI of the activity's own package name.
 */
package permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class PermissionUtils {
    /** Whether Android will still ask for the storage permissions itself. */
    public static boolean isRationaleRequired(Activity activity) {
        return new StoragePermissionHelper(activity).shouldShowRationale(StoragePermissionHelper.STORAGE_PERMISSIONS);
    }

    /** Opens the app's page in the system settings, where its permissions are granted. */
    public static void openAppSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
