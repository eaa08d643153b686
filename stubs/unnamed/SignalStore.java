package unnamed;

/**
 * Stand-in: the ads SDK's store of a signal's value. Ads are not rebuilt: the signal is off and
 * holds no value.
 */
public final class SignalStore {
    public boolean enabled;
    public Object value;

    public boolean isEnabled() {
        return enabled;
    }
}
