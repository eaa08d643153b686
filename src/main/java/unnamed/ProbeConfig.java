package unnamed;

/** Where a signal probe finds the classes it calls: their class loader. */
public final class ProbeConfig {
    public final ClassLoader classLoader;

    public ProbeConfig(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }
}
