package unnamed;

/** The settings a network state tracker is made with. */
public interface TrackerConfig {
}
