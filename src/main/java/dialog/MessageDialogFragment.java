/*
 * Builds an AlertDialog from the three public fields when the fragment creates its dialog. A press
 * on the button runs positiveButtonListener, and the AlertDialog closes itself after the press.
 */
package dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * A message with one button.
 */
public class MessageDialogFragment extends DialogFragment {
    /**
     * Set all three before show(), because they are read only in onCreateDialog.
     */
    public String message;
    public String positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(positiveButtonText, positiveButtonListener)
                .create();
    }
}
