package unnamed;

/** A remote config condition that never applies. */
public final class NoOpRemoteConfigCondition {
    public boolean matches(Object context) {
        return false;
    }
}
