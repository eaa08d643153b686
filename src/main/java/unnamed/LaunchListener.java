package unnamed;

/**
 * Registered with a host's receivers to hear about launches.
 */
public interface LaunchListener {
}
