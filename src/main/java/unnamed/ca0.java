package unnamed;

/** A canvas of a draw context: f saves its state and p restores it; translate moves its origin. */
public interface ca0 {
    void f();

    void p();

    void translate(float dx, float dy);
}
