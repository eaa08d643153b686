/*
 * Immutable holder of five optional session settings (enabled flag, sampling rate, timeout, cache
 * duration and cache update time) with field-by-field value equality. The first constructor stores
 * the values directly. The second takes a leading bitmask of the fields present and fails unless
 * all five bits are set. Every field is a boxed type and may be null; equals and hashCode treat
 * null as an ordinary value.
 */
package unnamed;

public final class SessionConfigs {

    /**
     * Single companion instance, created when the class initialises.
     */
    public static final ModelCompanion Companion = new ModelCompanion();

    public final Boolean sessionsEnabled;

    public final Double samplingRate;

    public final Integer timeoutSeconds;

    public final Integer cacheDurationSeconds;

    public final Long cacheUpdatedTimeSeconds;

    public SessionConfigs(Boolean sessionsEnabled, Double samplingRate, Integer timeoutSeconds,
            Integer cacheDurationSeconds, Long cacheUpdatedTimeSeconds) {
        this.sessionsEnabled = sessionsEnabled;
        this.samplingRate = samplingRate;
        this.timeoutSeconds = timeoutSeconds;
        this.cacheDurationSeconds = cacheDurationSeconds;
        this.cacheUpdatedTimeSeconds = cacheUpdatedTimeSeconds;
    }

    /**
     * seen holds one bit per field, and 31 is the lowest five bits set, so every field must be
     * present. For example, seen = 15 lacks bit 16, so the missing-field error is raised.
     */
    public SessionConfigs(int seen, Boolean sessionsEnabled, Double samplingRate, Integer timeoutSeconds,
            Integer cacheDurationSeconds, Long cacheUpdatedTimeSeconds) {
        if (31 != (seen & 31)) {
            SerializationErrors.throwMissingField(seen, 31, ModelSerializers.INSTANCE.d());
            // Ends the branch if throwMissingField returns; throwing null then raises a
            // NullPointerException, so no instance is ever built from incomplete input.
            throw null;
        }

        this.sessionsEnabled = sessionsEnabled;
        this.samplingRate = samplingRate;
        this.timeoutSeconds = timeoutSeconds;
        this.cacheDurationSeconds = cacheDurationSeconds;
        this.cacheUpdatedTimeSeconds = cacheUpdatedTimeSeconds;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SessionConfigs)) {
            return false;
        }
        SessionConfigs that = (SessionConfigs) other;
        // Compares the fields in declaration order with a null-aware check, returning at the first
        // difference.
        if (!ComparisonUtils.areEqual(this.sessionsEnabled, that.sessionsEnabled)) {
            return false;
        }
        if (!ComparisonUtils.areEqual(this.samplingRate, that.samplingRate)) {
            return false;
        }
        if (!ComparisonUtils.areEqual(this.timeoutSeconds, that.timeoutSeconds)) {
            return false;
        }
        if (!ComparisonUtils.areEqual(this.cacheDurationSeconds, that.cacheDurationSeconds)) {
            return false;
        }
        return ComparisonUtils.areEqual(this.cacheUpdatedTimeSeconds, that.cacheUpdatedTimeSeconds);
    }

    @Override
    public int hashCode() {
        Boolean enabled = this.sessionsEnabled;
        // Folds the five field hashes with multiplier 31, using 0 for null, so objects that are
        // equal under equals get equal hashes.
        int result = (enabled == null ? 0 : enabled.hashCode()) * 31;
        Double rate = this.samplingRate;
        result = (result + (rate == null ? 0 : rate.hashCode())) * 31;
        Integer timeout = this.timeoutSeconds;
        result = (result + (timeout == null ? 0 : timeout.hashCode())) * 31;
        Integer cacheDuration = this.cacheDurationSeconds;
        result = (result + (cacheDuration == null ? 0 : cacheDuration.hashCode())) * 31;
        Long cacheUpdated = this.cacheUpdatedTimeSeconds;
        return result + (cacheUpdated != null ? cacheUpdated.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The labels for samplingRate and timeoutSeconds carry a "session" prefix that differs
        // from the field names.
        return "SessionConfigs(sessionsEnabled=" + this.sessionsEnabled + ", sessionSamplingRate=" + this.samplingRate + ", sessionTimeoutSeconds=" + this.timeoutSeconds + ", cacheDurationSeconds=" + this.cacheDurationSeconds + ", cacheUpdatedTimeSeconds=" + this.cacheUpdatedTimeSeconds + ")";
    }
}
