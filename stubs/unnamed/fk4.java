package unnamed;

/**
 * Stand-in for a renamed AndroidX back-pressed callback: a() back was pressed, b() the gesture was
 * cancelled, c and d a gesture started and moved on; b (the field) whether it is enabled.
 */
public abstract class fk4 {
    public boolean b;

    public void a() {
    }

    public void b() {
    }

    public void c(cw event) {
    }

    public void d(cw event) {
    }
}
