// Stand-in for the play services cancellation token source: n is its token.
package d5;

public final class m_2 {
    public final n_2 n = new n_2();
}
