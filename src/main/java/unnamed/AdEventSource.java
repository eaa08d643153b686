package unnamed;

/** The source of a loaded ad's events. */
public final class AdEventSource {
}
