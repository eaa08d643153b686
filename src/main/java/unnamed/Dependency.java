package unnamed;

/** Something a provider hands out, to be wrapped before use. */
public interface Dependency {
}
