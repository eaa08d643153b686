/*
 * Builds one of two component objects from a context plus fields set on this object before the
 * call, and the mode given at construction picks which one. Both builders pass source and target
 * to ViewTreeSavedState.checkRequirement with their expected classes. Each then builds a fresh
 * ModuleHolder (argument 26) and ResourceCache and hands over handle and callbacks exactly as they
 * stand, so these fields must be assigned before create is called.
 */
package unnamed;

public final class ComponentFactory3 {
    public CallbackSet callbacks;
    public final ComponentContext context;
    public ComponentHandle handle;
    public final byte mode;
    public TargetType target;
    public ServerStats source;

    public ComponentFactory3(ComponentContext componentContext, byte b) {
        this.mode = b;
        this.context = componentContext;
    }

    public PrimaryComponent createPrimary() {
        ViewTreeSavedState.checkRequirement(this.source, ServerStats.class);
        ViewTreeSavedState.checkRequirement(this.target, TargetType.class);
        ModuleHolder moduleHolder = new ModuleHolder((byte) 26);
        ServerStats serverStats = this.source;
        TargetType targetType = this.target;
        return new PrimaryComponent(this.context, moduleHolder, serverStats, targetType, new ResourceCache(), this.handle, this.callbacks);
    }

    public LoaderFactory createSecondary() {
        ViewTreeSavedState.checkRequirement(this.source, ServerStats.class);
        ViewTreeSavedState.checkRequirement(this.target, TargetType.class);
        ModuleHolder moduleHolder = new ModuleHolder((byte) 26);
        ServerStats serverStats = this.source;
        TargetType targetType = this.target;
        return new LoaderFactory(this.context, moduleHolder, serverStats, targetType, new ResourceCache(), this.handle, this.callbacks);
    }

    /**
     * Mode 0 yields a PrimaryComponent. Any other value, such as 1 or 3, falls to the default
     * branch and yields a LoaderFactory.
     */
    public final Object create() {
        switch (this.mode) {
            case 0:
                return createPrimary();
            default:
                return createSecondary();
        }
    }
}
