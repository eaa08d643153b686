package unnamed;

/** Provides the ads SDK's context module (F). */
public final class y1a {
    public final Object F;

    public y1a(bbb module) {
        this.F = module;
    }
}
