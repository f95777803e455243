// Stand-in for okio's Source, handing on to okio: O(buffer, count) reads into the buffer.
package u9;

import java.io.IOException;

import okio.Buffer;
import okio.Source;

public final class y_2 {
    private final Source source;

    public y_2(Source source) {
        this.source = source;
    }

    public long O(Buffer sink, long byteCount) throws IOException {
        return source.read(sink, byteCount);
    }
}
