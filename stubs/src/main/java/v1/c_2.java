// Stand-in for the camera scanner's decoder wrapper: b is the decoder.
package v1;

public final class c_2 {
    public final com.budiyev.android.codescanner.b_2 b;

    public c_2(com.budiyev.android.codescanner.b_2 b) {
        this.b = b;
    }
}
