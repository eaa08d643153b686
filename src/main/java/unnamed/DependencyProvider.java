package unnamed;

/** Provides a value of a dependency graph. */
public interface DependencyProvider {
    Object zza_4();
}
