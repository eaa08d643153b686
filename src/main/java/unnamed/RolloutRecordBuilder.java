/*
 * Collects the five fields of a rollout assignment through public fields and turns them into an
 * immutable Record. build throws IllegalStateException when any string is null or the timestamp
 * was not marked as given.
 */
package unnamed;

/** Builds one rollout assignment; fieldsSet marks the timestamp as given (bit 1). */
public final class RolloutRecordBuilder {
    /** One rollout assignment. */
    public static final class Record {
        public final String rolloutId;
        public final String variantId;
        public final String parameterKey;
        public final String parameterValue;
        public final long timestamp;

        public Record(String rolloutId, String variantId, String parameterKey, String parameterValue, long timestamp) {
            this.rolloutId = rolloutId;
            this.variantId = variantId;
            this.parameterKey = parameterKey;
            this.parameterValue = parameterValue;
            this.timestamp = timestamp;
        }
    }

    public String rolloutId;
    public String variantId;
    public String parameterKey;
    public String parameterValue;
    public long timestamp;
    /**
     * A caller setting timestamp must also set bit 1 here. A long cannot be null, so the bit is
     * the only way build can tell a given timestamp of 0 from one never set.
     */
    public int fieldsSet;

    public Record build() {
        if (rolloutId == null || variantId == null || parameterKey == null || parameterValue == null || (fieldsSet & 1) == 0) {
            throw new IllegalStateException("Missing required properties of the rollout assignment");
        }
        return new Record(rolloutId, variantId, parameterKey, parameterValue, timestamp);
    }
}
