package unnamed;

/** The settings part of a ServiceBundle; the bundle only keeps it. */
public interface ServiceSettings {
}
