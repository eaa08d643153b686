package unnamed;

/**
 * Stand-in for AndroidX's newer OnBackPressedCallback, by short member names: a() back was pressed,
 * b() the gesture was cancelled, c and d a gesture started and moved on; b (the field) whether it
 * is enabled.
 */
public abstract class BackPressedCallback {
    public boolean b;

    public void a() {
    }

    public void b() {
    }

    public void c(BackEventCompat event) {
    }

    public void d(BackEventCompat event) {
    }
}
