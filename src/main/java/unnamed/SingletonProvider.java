/*
 * Exposes one Instance, built with the provider when the class initialises and kept in a Holder,
 * as a ValueProvider.
 */
package unnamed;

public final class SingletonProvider implements ValueProvider {
    public static final SingletonProvider instance;

    static {
        instance = new SingletonProvider();
    }

    public final Holder holder;

    public SingletonProvider() {
        Instance impl = new Instance();
        this.holder = new Holder(impl);
    }

    @Override
    public final Object get() {
        // Reads holder.value on each call and casts it back to Instance.
        Instance instance = (Instance) this.holder.value;
        return instance;
    }
}
