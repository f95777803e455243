// Stand-in for okio's BufferedSink: a() writes what is buffered on, close() writes the rest and closes.
package u9;

import java.io.Closeable;
import java.io.IOException;

public interface f_2 extends Closeable {
    void a() throws IOException;
}
