// Stand-in for androidx's ActivityResultContracts: ask for permissions, and start an activity for its result.
package androidx.activity.result.contract;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResult;
import androidx.core.app.ActivityCompat;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ActivityResultContracts {
    /** String[] in, Map<String, Boolean> out. */
    public static final class RequestMultiplePermissions extends ActivityResultContract<String[], Map<String, Boolean>> {
        private static final String PERMISSIONS = "permissions";
        private static final String GRANT_RESULTS = "grantResults";

        /** The answer to a permission request, as the intent that parseResult reads. */
        public static Intent resultIntent(String[] permissions, int[] grantResults) {
            return new Intent().putExtra(PERMISSIONS, permissions).putExtra(GRANT_RESULTS, grantResults);
        }

        @Override
        public void launch(Activity activity, String[] input, int requestCode) {
            // This stub always asks, even when every permission is already held, unlike androidx,
            // which then answers all true without asking.
            ActivityCompat.requestPermissions(activity, input, requestCode);
        }

        @Override
        public Map<String, Boolean> parseResult(int resultCode, Intent intent) {
            // resultCode is ignored here and a null intent throws, whereas androidx returns an
            // empty map for a code other than RESULT_OK or for a null intent.
            String[] permissions = intent.getStringArrayExtra(PERMISSIONS);
            int[] grantResults = intent.getIntArrayExtra(GRANT_RESULTS);
            Map<String, Boolean> result = new LinkedHashMap<>();
            for (int i = 0; i < permissions.length; i++) {
                result.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
            }
            return result;
        }
    }

    /** Intent in, ActivityResult out. */
    public static final class StartActivityForResult extends ActivityResultContract<Intent, ActivityResult> {
        @Override
        public void launch(Activity activity, Intent input, int requestCode) {
            activity.startActivityForResult(input, requestCode);
        }

        @Override
        public ActivityResult parseResult(int resultCode, Intent intent) {
            return new ActivityResult(resultCode, intent);
        }
    }
}
