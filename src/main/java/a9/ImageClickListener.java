/*
 * On a click, starts the scanner page's scanLauncher with an ACTION_GET_CONTENT intent for any
 * image type. The picked image comes back to whatever callback scanLauncher was registered with.
 */
package a9;

import android.content.Intent;
import android.view.View;

import my.gov.norlenix.hpt.PAGE_QRScanner;

/**
 * Picks an image to scan for a QR code.
 */
public class ImageClickListener implements View.OnClickListener {
    private final PAGE_QRScanner activity;

    public ImageClickListener(PAGE_QRScanner activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.scanLauncher.launch(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"));
    }
}
