// Stand-in for androidx's ActivityResultContract: how a launcher asks, and how the answer is read.
package androidx.activity.result.contract;

import android.app.Activity;
import android.content.Intent;

public abstract class ActivityResultContract<I, O> {
    public abstract void launch(Activity activity, I input, int requestCode);

    public abstract O parseResult(int resultCode, Intent intent);
}
