// Stand-in for the play services cancellation token: nothing cancels a detection here.
package d5;

public final class n_2 {
}
