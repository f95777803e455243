// Stand-in for okio's RealBufferedSink, handing on to okio: n is its buffer.
package u9;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Sink;

public final class r implements f_2 {
    private final BufferedSink sink;
    public final Buffer n;

    public r(Sink sink) {
        this.sink = Okio.buffer(sink);
        n = this.sink.getBuffer();
    }

    @Override
    public void a() throws IOException {
        sink.emitCompleteSegments();
    }

    @Override
    public void close() throws IOException {
        sink.close();
    }
}
