package unnamed;

/** The parts a service's factories are built from. */
public final class AppComponent {

    public Object config;
    public Object contextSource;
    public Object storeSource;
    public Object handler;
    public Object helper;
    public Object repository;
    public Object scheduler;
}
