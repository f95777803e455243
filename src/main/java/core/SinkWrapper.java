/*
 * Returns the BufferedSink that Okio.buffer builds over the given sink.
 */
package core;

import okio.BufferedSink;
import okio.Okio;
import okio.Sink;

/**
 * Buffers writes to a sink.
 */
public class SinkWrapper {
    public static BufferedSink buffer(Sink sink) {
        return Okio.buffer(sink);
    }
}
