package unnamed;

/** The crash reporter's settings as last fetched; reports are sent once they are known. */
public final class AppSettings {
}
