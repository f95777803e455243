/*
 * Builds a framework ProgressDialog whose text is the message field, each time the fragment
 * creates its dialog.
 */
package dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.os.Bundle;

/**
 * A spinner with a message, shown while something loads.
 */
public class ProgressDialogFragment extends DialogFragment {
    /**
     * Set before show(), because it is read only when the dialog is built.
     */
    public String message;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage(message);
        return dialog;
    }
}
