package unnamed;

/** The options part of a ServiceBundle; the bundle only keeps it. */
public interface ServiceOptions {
}
