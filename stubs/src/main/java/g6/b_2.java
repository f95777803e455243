// Stand-in for the task library's success listener.
package g6;

public interface b_2 {
    void b(Object result);
}
