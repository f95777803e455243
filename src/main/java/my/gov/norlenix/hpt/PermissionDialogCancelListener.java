/*
 * Finishes the PAGE_Webview it holds when its dialog button is pressed; the dialog itself is left
 * to AlertDialog.
 */
package my.gov.norlenix.hpt;

import android.content.DialogInterface;

/**
 * Closes the page that storage was refused to.
 */
public final class PermissionDialogCancelListener implements DialogInterface.OnClickListener {
  private final PAGE_Webview page;

  public PermissionDialogCancelListener(PAGE_Webview page) {
    this.page = page;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    page.finish();
  }
}
