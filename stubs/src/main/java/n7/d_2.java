// Stand-in for ML Kit's barcode scanner registrar: a gives the detector for the options, b the executor.
package n7;

public final class d_2 {
    public final e_2 a = new e_2();
    public final j7.d_2 b = new j7.d_2();
}
