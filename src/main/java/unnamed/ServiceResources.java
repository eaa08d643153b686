package unnamed;

/** The resources part of a ServiceBundle; the bundle only keeps it. */
public interface ServiceResources {
}
