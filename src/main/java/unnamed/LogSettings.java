package unnamed;

/** How session logging is set up. */
public final class LogSettings {
}
