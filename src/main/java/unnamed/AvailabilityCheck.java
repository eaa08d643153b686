package unnamed;

/** Says whether a feature can be used now. */
public interface AvailabilityCheck {
    boolean isAvailable();
}
