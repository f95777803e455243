// Stand-in for the task library's failure listener.
package g6;

public interface a_2 {
    void e(Exception exception);
}
