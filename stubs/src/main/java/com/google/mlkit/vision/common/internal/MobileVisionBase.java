// Stand-in for ML Kit's detector base: n whether it is closed, o runs detections as tasks on the executor q
// under the token of p, m is the detector.
package com.google.mlkit.vision.common.internal;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public class MobileVisionBase {
    public final AtomicBoolean n = new AtomicBoolean();
    public final d5.l_2 o = new d5.l_2();
    public final d5.m_2 p = new d5.m_2();
    public final Executor q;
    public final n7.g_2 m;

    public MobileVisionBase(n7.g_2 detector, Executor executor) {
        m = detector;
        q = executor;
    }
}
