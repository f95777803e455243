// Stand-in for ML Kit's event logger: a java.util.logging logger under the library's name.
package q4;

import java.util.logging.Logger;

public final class q9_2 {
    public final Logger a;

    q9_2(String name) {
        a = Logger.getLogger(name);
    }
}
