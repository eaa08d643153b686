package unnamed;

/** The settings that the background work runtime was started with. */
public final class WorkConfig {
}
