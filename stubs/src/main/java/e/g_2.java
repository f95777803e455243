// Stand-in for the compat DialogFragment, on the platform's: s0 is the dialog shown, q0 dismisses it.
package e;

import android.app.Dialog;
import android.app.DialogFragment;

public class g_2 extends DialogFragment {
    public Dialog s0;

    public void q0(boolean allowStateLoss, boolean fromOnDismiss) {
        dismiss();
    }
}
