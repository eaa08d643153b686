package unnamed;

/** A draw scope over a draw context F; e is the size being drawn (two floats packed in a long). */
public class ea0 {
    public final wj6 F = new wj6();

    public final long e() {
        return F.n();
    }
}
