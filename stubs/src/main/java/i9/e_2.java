// Stand-in for okhttp's Callback: a on a failed connection, b with the response.
package i9;

import java.io.IOException;

public interface e_2 {
    void a(d_2 call, IOException e);

    void b(d_2 call, y_2 response);
}
