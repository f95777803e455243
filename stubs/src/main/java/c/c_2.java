// Stand-in for androidx's StartActivityForResult contract: Intent in, ActivityResult out.
package c;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

public final class c_2 extends a_2<Intent, ActivityResult> {
    @Override
    public void a(Activity activity, Intent input, int requestCode) {
        activity.startActivityForResult(input, requestCode);
    }

    @Override
    public ActivityResult b(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
