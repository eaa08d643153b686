package unnamed;

/** Provides the ads SDK's context module (F). */
public final class ContextModuleProvider {
    public final Object F;

    public ContextModuleProvider(AdsContextModule module) {
        this.F = module;
    }
}
