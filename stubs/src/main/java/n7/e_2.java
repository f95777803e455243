// Stand-in for ML Kit's detector map: b(options) gives a detector for those options.
package n7;

public final class e_2 {
    public Object b(l7.c_2 options) {
        return new g_2(options);
    }
}
