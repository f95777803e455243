// Stand-in for the app store's update info: b is the update availability (1 none, 2 available).
package x5;

public final class a_2 {
    public final int b;

    public a_2(int b) {
        this.b = b;
    }
}
