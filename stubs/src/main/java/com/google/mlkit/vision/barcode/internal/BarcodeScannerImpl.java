// Stand-in for ML Kit's barcode scanner: its detector, run on the executor.
package com.google.mlkit.vision.barcode.internal;

import com.google.mlkit.vision.common.internal.MobileVisionBase;

import java.util.concurrent.Executor;

public final class BarcodeScannerImpl extends MobileVisionBase {
    public BarcodeScannerImpl(l7.c_2 options, n7.g_2 detector, Executor executor, q4.q9_2 logger) {
        super(detector, executor);
    }
}
