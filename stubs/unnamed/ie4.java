package unnamed;

/**
 * Stand-in for a renamed AndroidX back-navigation callback whose short member names no served
 * version has: a() the back gesture completed, b() it was cancelled, c and d a gesture started
 * and moved on; the field a is the store it is registered in, the field b whether it is enabled
 * (set through f). Each step does nothing unless a subclass handles it.
 */
public abstract class ie4 {
    public gk4 a;
    public boolean b;

    public void a() {
    }

    public void b() {
    }

    public void c(ge4 event) {
    }

    public void d(ge4 event) {
    }

    public void f(boolean enabled) {
        this.b = enabled;
    }
}
