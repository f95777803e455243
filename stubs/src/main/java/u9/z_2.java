// Stand-in for okio's Timeout.
package u9;

import okio.Timeout;

public final class z_2 extends Timeout {
}
