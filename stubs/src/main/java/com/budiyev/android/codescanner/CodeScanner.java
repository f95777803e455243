// Stand-in for the camera code scanner (a device; there is no camera here): it keeps its settings, and a
// decoder while its preview runs. A scan reaches the app through the decode callback q.
package com.budiyev.android.codescanner;

import android.content.Context;

import com.google.zxing.BarcodeFormat;

import java.util.Arrays;
import java.util.List;

public final class CodeScanner {
    /** All formats. */
    public static final List<BarcodeFormat> H = Arrays.asList(BarcodeFormat.values());
    public final Object a = new Object();
    /** The formats to decode. */
    public List<BarcodeFormat> n = H;
    /** The auto focus mode. */
    public int p;
    /** The decode callback. */
    public DecodeCallback q;
    /** The decoder of the running preview. */
    public DecoderWrapper r;
    /** Whether the preview runs. */
    public boolean t;
    /** Whether auto focus is on. */
    public boolean v;
    /** The auto focus interval. */
    public long x;

    public CodeScanner(Context context, CodeScannerView view) {
    }

    public void e(boolean autoFocus) {
        synchronized (a) {
            v = autoFocus;
        }
    }

    /** Applies the auto focus mode to the camera: there is none here. */
    public void f(boolean autoFocus) {
    }

    /** Starts the preview, with a decoder for the formats and callback set. */
    public void h() {
        synchronized (a) {
            if (!t) {
                r = new DecoderWrapper(new Decoder(n, q));
                t = true;
            }
        }
    }

    /** Releases the camera and the decoder. */
    public void b() {
        synchronized (a) {
            r = null;
            t = false;
        }
    }
}
