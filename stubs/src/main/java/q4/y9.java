// Stand-in for ML Kit's logger factory: d(name) gives the named logger.
package q4;

public final class y9 {
    public static q9_2 d(String name) {
        return new q9_2(name);
    }
}
