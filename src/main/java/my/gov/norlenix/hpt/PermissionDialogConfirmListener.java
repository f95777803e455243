/*
 * Chooses between asking again and opening settings with PermissionUtils.isRationaleRequired. The
 * result of a new request goes to whatever callback permissionLauncher was registered with.
 */
package my.gov.norlenix.hpt;

import android.content.DialogInterface;

import permission.PermissionUtils;
import permission.StoragePermissionHelper;

/**
 * Asks for the storage permissions again, or opens the app's settings when Android will not ask.
 */
public final class PermissionDialogConfirmListener implements DialogInterface.OnClickListener {
  private final PAGE_Webview page;

  public PermissionDialogConfirmListener(PAGE_Webview page) {
    this.page = page;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // True means a new request still shows the system prompt. False after a refusal means the
    // request would end without asking, so only settings can grant the permissions.
    if (PermissionUtils.isRationaleRequired(page)) {
      page.permissionLauncher.launch(StoragePermissionHelper.STORAGE_PERMISSIONS);
    } else {
      PermissionUtils.openAppSettings(page);
    }
  }
}
