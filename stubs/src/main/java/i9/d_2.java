// Stand-in for okhttp's Call.
package i9;

public interface d_2 {
    void cancel();
}
