// Stand-in for the camera scanner's decoder: its reader a, the reader's hints d, and the decode callback f.
package com.budiyev.android.codescanner;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class Decoder {
    public final MultiFormatReader a = new MultiFormatReader();
    public final Map<DecodeHintType, Object> d = new EnumMap<>(DecodeHintType.class);
    public DecodeCallback f;

    Decoder(List<BarcodeFormat> formats, DecodeCallback callback) {
        d.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        a.setHints(d);
        f = callback;
    }
}
