package unnamed;

/**
 * A component's dependency: the type, its kind (0 required, 1 optional, 2 the set of every
 * provider) and how it is injected (0 directly, 1 as a provider, 2 deferred). Only direct
 * dependencies order the components.
 */
public final class DependencySpec {
    public final QualifiedType type;
    public final int kind;
    public final int injection;

    public DependencySpec(QualifiedType type, int kind, int injection) {
        this.type = type;
        this.kind = kind;
        this.injection = injection;
    }
}
