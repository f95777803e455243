/*
 * Builds a MessageDialogFragment with the message, the SYSTEM_OK text and a DismissListener, then
 * shows it through the activity's framework fragment manager.
 */
package helper;

import android.app.Activity;

import dialog.MessageDialogFragment;
import my.gov.norlenix.hpt.R;

/**
 * Shows an error message with an OK button, on the UI thread.
 */
public class ErrorMessageHelper {
    public final Activity context;

    public ErrorMessageHelper(Activity context) {
        this.context = context;
    }

    public void show(final String message) {
        // Posting to the UI thread lets show be called from any thread. The message is final so
        // that the Runnable can capture it.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MessageDialogFragment errorMessage = new MessageDialogFragment();
                errorMessage.message = message;
                errorMessage.positiveButtonText = context.getString(R.string.SYSTEM_OK);
                errorMessage.positiveButtonListener = new DismissListener();
                // DownloadTest looks the dialog up by this tag. Each call adds a new fragment, so
                // two errors show two dialogs.
                errorMessage.show(context.getFragmentManager(), "ErrorHelper");
            }
        });
    }
}
