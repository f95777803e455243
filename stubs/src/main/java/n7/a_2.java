// Stand-in for ML Kit's check for its bundled barcode model: the detector here (zxing) is bundled.
package n7;

public final class a_2 {
    public static boolean c() {
        return true;
    }
}
