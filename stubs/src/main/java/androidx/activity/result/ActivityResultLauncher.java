// Stand-in for androidx's ActivityResultLauncher: asks through its contract under its own request code.
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;

public final class ActivityResultLauncher<I> {
    private final Activity activity;
    private final int requestCode;
    private final c.a_2<I, Object> contract;
    private final ActivityResultCallback<Object> callback;

    @SuppressWarnings("unchecked")
    public ActivityResultLauncher(Activity activity, int requestCode, c.a_2<I, ?> contract, ActivityResultCallback<?> callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.contract = (c.a_2<I, Object>) contract;
        this.callback = (ActivityResultCallback<Object>) callback;
    }

    public void launch(I input) {
        contract.a(activity, input, requestCode);
    }

    /** Hands the answer, as the contract reads it, to the callback. */
    public void e(int resultCode, Intent data) {
        callback.onActivityResult(contract.b(resultCode, data));
    }
}
