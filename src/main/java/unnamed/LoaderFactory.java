package unnamed;

/**
 * A component built by ComponentFactory3 in its secondary mode, which makes loaders; context and
 * settings (its target) are what each loader is given.
 */
public final class LoaderFactory {
    public final ComponentContext context;
    public final ModuleHolder module;
    public final ServerStats source;
    public final TargetType settings;
    public final ResourceCache cache;
    public final ComponentHandle handle;
    public final CallbackSet callbacks;

    public LoaderFactory(ComponentContext context, ModuleHolder module, ServerStats source, TargetType settings,
                         ResourceCache cache, ComponentHandle handle, CallbackSet callbacks) {
        this.context = context;
        this.module = module;
        this.source = source;
        this.settings = settings;
        this.cache = cache;
        this.handle = handle;
        this.callbacks = callbacks;
    }
}
