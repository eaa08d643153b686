/*
 * Supplier that creates a new object on each invoke(). Kind 0 builds a ComponentRegistry and has
 * the provider's container inject it before returning it. Every other kind returns a LazyValue2
 * wrapping a DismissAction of kind 15 bound to the same provider.
 */
package unnamed;

public final class ServiceFactory implements ValueSupplier2 {

    public final byte kind;
    public final ComponentProvider provider;

    public ServiceFactory(
            ComponentProvider provider,
            byte kind) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        ComponentProvider provider = this.provider;

        switch (kind){
            case 0:{
                ComponentRegistry registry = new ComponentRegistry();
                // Injection happens before the return, so callers receive a registry the container
                // has already injected.
                provider.getContainer().inject(registry);
                return registry;
            }
            default:{
                return new LazyValue2(new DismissAction(
                        provider,
                        (byte)15));
            }
        }
    }
}
