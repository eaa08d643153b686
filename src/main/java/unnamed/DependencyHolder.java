package unnamed;

/** Holds a dependency that a component was given. */
public final class DependencyHolder {
    public final Dependency dependency;

    public DependencyHolder(Dependency dependency) {
        this.dependency = dependency;
    }
}
