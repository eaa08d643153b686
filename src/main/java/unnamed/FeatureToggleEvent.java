package unnamed;

/** Event 23: a feature was turned on or off. */
public final class FeatureToggleEvent {
    public final boolean enabled;

    public FeatureToggleEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
