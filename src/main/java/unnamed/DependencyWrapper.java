package unnamed;

/** Wraps one dependency handed out by a provider. */
public final class DependencyWrapper {
    public final Dependency dependency;

    public DependencyWrapper(Dependency dependency) {
        this.dependency = dependency;
    }
}
