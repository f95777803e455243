// Stand-in for the camera scanner's result: a is the decoded text.
package t7;

public final class l_2 {
    public final String a;

    public l_2(String a) {
        this.a = a;
    }
}
