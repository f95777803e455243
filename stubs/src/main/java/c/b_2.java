// Stand-in for androidx's RequestMultiplePermissions contract: String[] in, Map<String, Boolean> out.
package c;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.LinkedHashMap;
import java.util.Map;

public final class b_2 extends a_2<String[], Map<String, Boolean>> {
    private static final String PERMISSIONS = "permissions";
    private static final String GRANT_RESULTS = "grantResults";

    /** The answer to a permission request, as the intent that b reads. */
    public static Intent c(String[] permissions, int[] grantResults) {
        return new Intent().putExtra(PERMISSIONS, permissions).putExtra(GRANT_RESULTS, grantResults);
    }

    @Override
    public void a(Activity activity, String[] input, int requestCode) {
        u.a_2.b(activity, input, requestCode);
    }

    @Override
    public Map<String, Boolean> b(int resultCode, Intent intent) {
        String[] permissions = intent.getStringArrayExtra(PERMISSIONS);
        int[] grantResults = intent.getIntArrayExtra(GRANT_RESULTS);
        Map<String, Boolean> result = new LinkedHashMap<>();
        for (int i = 0; i < permissions.length; i++) {
            result.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        return result;
    }
}
