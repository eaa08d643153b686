package unnamed;

/** The default spec: the key that a lazily computed state value accepts. */
public final class SpecKey {
}
