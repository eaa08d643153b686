/*
 * Provider that hands out the RemoteFlags held by its LazyValue; INSTANCE is a shared copy, though
 * the constructor is public too.
 */
package unnamed;

public final class SingletonSupplier implements Provider {
    public final LazyValue lazyValue = new LazyValue(new RemoteFlags());
    public static final SingletonSupplier INSTANCE = new SingletonSupplier();


    public SingletonSupplier() {
    }

    @Override
    public final Object get() {
        return (RemoteFlags) lazyValue.value;
    }
}
