// Stand-in for ContextCompat: a(context, permission) checks a permission.
package v;

import android.content.Context;

public final class a_2 {
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
