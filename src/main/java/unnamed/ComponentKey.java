package unnamed;

/** The key under which components are stored. */
public final class ComponentKey {
}
