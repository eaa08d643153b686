package unnamed;

/**
 * Stand-in for AndroidX's NavigationEventCallback (navigationevent), by short member names no
 * served version has: a() the back gesture completed, b() it was cancelled, c and d a gesture
 * started and moved on; the field a is the store it is registered in, the field b whether it is
 * enabled (set through f). Each step does nothing unless a subclass handles it.
 */
public abstract class NavigationEventCallback {
    public NavigationEventDispatcher a;
    public boolean b;

    public void a() {
    }

    public void b() {
    }

    public void c(NavigationEvent event) {
    }

    public void d(NavigationEvent event) {
    }

    public void f(boolean enabled) {
        this.b = enabled;
    }
}
