// Stand-in for the camera scanner's decoder wrapper: b is the decoder.
package com.budiyev.android.codescanner;

public final class DecoderWrapper {
    public final Decoder b;

    public DecoderWrapper(Decoder b) {
        this.b = b;
    }
}
