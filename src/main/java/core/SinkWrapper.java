package core;

import okio.Sink;

/**
 * Buffers writes to a sink.
 */
public class SinkWrapper {
    public static u9.f_2 buffer(Sink sink) {
        return new u9.r(sink);
    }
}
