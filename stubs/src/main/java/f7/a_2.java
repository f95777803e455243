// Stand-in for ML Kit's exception: a message and an error code.
package f7;

public final class a_2 extends Exception {
    public final int a;

    public a_2(String message, int a) {
        super(message);
        this.a = a;
    }
}
