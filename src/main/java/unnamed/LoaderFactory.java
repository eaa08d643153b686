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

    /** The form a HolderWrapper builds: the name, providers and services a loader is made from. */
    public LoaderFactory(FactoryArgs name, ValueSource repositoryProvider, FactoryArgs contextArgs, ValueSource sourceProvider,
                         ValueSource imageProvider, Object handler, Object repository, Object scheduler) {
        this(null, null, null, null, null, null, null);
        this.providers = new Object[]{name, repositoryProvider, contextArgs, sourceProvider, imageProvider, handler, repository, scheduler};
    }

    public Object[] providers;
}
