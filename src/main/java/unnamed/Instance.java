package unnamed;

/** The one object that SingletonProvider gives. */
public final class Instance {
}
