// Stand-in for ML Kit's barcode scanner options: a is the formats asked for (0: all).
package l7;

public final class c_2 {
    public final int a;

    public c_2(int a) {
        this.a = a;
    }
}
