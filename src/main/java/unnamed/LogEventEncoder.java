/*
 * The shared INSTANCE casts its value to LogEvent and its context to EncoderContext, then adds the
 * four fields under the keys declared here, in that order. A value of another type throws
 * ClassCastException.
 */
package unnamed;

import java.io.IOException;

/** Writes a LogEvent field by field. */
public final class LogEventEncoder implements ObjectEncoder {
    /**
     * Holds no state, so a single instance serves every encode call.
     */
    public static final LogEventEncoder INSTANCE = new LogEventEncoder();
    public static final FieldKey SESSION_ID = FieldKey.of("sessionId");
    public static final FieldKey FIRST_SESSION_ID = FieldKey.of("firstSessionId");
    public static final FieldKey SESSION_INDEX = FieldKey.of("sessionIndex");
    public static final FieldKey EVENT_TIMESTAMP_US = FieldKey.of("eventTimestampUs");

    @Override
    public void encode(Object value, Object context) throws IOException {
        LogEvent source = (LogEvent) value;
        EncoderContext out = (EncoderContext) context;
        out.add(SESSION_ID, source.sessionId);
        out.add(FIRST_SESSION_ID, source.firstSessionId);
        out.add(SESSION_INDEX, source.sessionIndex);
        out.add(EVENT_TIMESTAMP_US, source.eventTimestampUs);
    }
}
