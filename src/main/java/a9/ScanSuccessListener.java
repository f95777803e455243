/*
 * Casts the result to a list of code strings. An empty list goes to ScanFailureListener; otherwise
 * the first code goes to codeScanner.q's onDecoded.
 */
package a9;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.List;

import my.gov.norlenix.hpt.PAGE_QRScanner;

/**
 * Hands a QR code found in a picked image to the scanner's decode callback, as a camera scan is;
 * an image without one is an invalid code.
 */
public class ScanSuccessListener implements g6.b_2 {
    private final PAGE_QRScanner activity;

    public ScanSuccessListener(PAGE_QRScanner activity) {
        this.activity = activity;
    }

    @Override
    public void b(Object result) {
        List<String> codes = (List<String>) result;
        if (codes.isEmpty()) {
            new ScanFailureListener(activity).e(null);
        } else {
            // Later codes are ignored, and the Result has no raw bytes or result points.
            activity.codeScanner.q.onDecoded(new Result(codes.get(0), null, null, BarcodeFormat.QR_CODE));
        }
    }
}
