// Stand-in for the play services Task, on the task library's.
package d5;

public class i_2 extends g6.n_2 {
}
