package unnamed;

/** The second shared object that Singletons holds. */
public final class SecondarySingleton {
}
