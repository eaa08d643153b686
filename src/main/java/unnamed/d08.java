package unnamed;

/** Provides a value of a dependency graph. */
public interface d08 {
    Object zza_4();
}
