// Stand-in for the camera scanner's reader: d(hints) sets the hints it decodes frames with.
package t7;

import java.util.Map;

public final class j_2 {
    private Map<c_2, Object> hints;

    public void d(Map<c_2, Object> hints) {
        this.hints = hints;
    }
}
