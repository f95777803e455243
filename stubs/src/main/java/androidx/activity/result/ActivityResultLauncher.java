// Stand-in for androidx's ActivityResultLauncher: asks through its contract under its own request code.
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

public final class ActivityResultLauncher<I> {
    private final Activity activity;
    private final int requestCode;
    private final ActivityResultContract<I, Object> contract;
    private final ActivityResultCallback<Object> callback;

    @SuppressWarnings("unchecked")
    public ActivityResultLauncher(Activity activity, int requestCode, ActivityResultContract<I, ?> contract, ActivityResultCallback<?> callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.contract = (ActivityResultContract<I, Object>) contract;
        this.callback = (ActivityResultCallback<Object>) callback;
    }

    public void launch(I input) {
        contract.launch(activity, input, requestCode);
    }

    /** Hands the answer, as the contract reads it, to the callback. */
    public void dispatchResult(int resultCode, Intent data) {
        // The result goes to the callback at once, whatever the activity's state, unlike androidx,
        // which holds it until the lifecycle that registered it is started.
        callback.onActivityResult(contract.parseResult(resultCode, data));
    }
}
