package unnamed;

/** Says whether the platform supports a capability. */
public interface CapabilityProvider {
    boolean isSupported();
}
