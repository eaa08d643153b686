/*
 * Keeps the seven parts a component is built from as final fields, set once in the constructor and
 * never changed; the class adds no behavior, so users read the fields directly.
 */
package unnamed;

/** A component built by ComponentFactory3 in its primary mode, holding what it was built from. */
public final class PrimaryComponent {
    public final ComponentContext context;
    public final ModuleHolder module;
    public final ServerStats source;
    public final TargetType target;
    public final ResourceCache cache;
    public final ComponentHandle handle;
    public final CallbackSet callbacks;

    /**
     * Stores each argument as given, with no null checks, so a field is null wherever the caller
     * passed null.
     */
    public PrimaryComponent(ComponentContext context, ModuleHolder module, ServerStats source, TargetType target,
                            ResourceCache cache, ComponentHandle handle, CallbackSet callbacks) {
        this.context = context;
        this.module = module;
        this.source = source;
        this.target = target;
        this.cache = cache;
        this.handle = handle;
        this.callbacks = callbacks;
    }
}
