// Stand-in for the camera scanner's decode callback.
package v1;

public interface a_2 {
    void a(t7.l_2 result);
}
