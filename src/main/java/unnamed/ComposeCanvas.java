package unnamed;

/** A canvas of a draw context: f saves its state and p restores it; translate moves its origin. */
public interface ComposeCanvas {
    void f();

    void p();

    void translate(float dx, float dy);
}
