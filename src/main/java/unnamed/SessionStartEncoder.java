/*
 * Encodes a SessionEvent into an EncoderContext as three named fields. The event type is always
 * written as SESSION_START whatever the event holds, and its session data and application info are
 * copied across as they are. One shared INSTANCE serves every call.
 */
package unnamed;

import java.io.IOException;

public final class SessionStartEncoder implements ObjectEncoder {
    public static final SessionStartEncoder INSTANCE = new SessionStartEncoder();
    public static final FieldKey EVENT_TYPE_DESCRIPTOR = FieldKey.of("eventType");
    public static final FieldKey SESSION_DATA_DESCRIPTOR = FieldKey.of("sessionData");
    public static final FieldKey APPLICATION_INFO_DESCRIPTOR = FieldKey.of("applicationInfo");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Both casts throw ClassCastException if encode is given other types.
        SessionEvent sessionEvent = (SessionEvent) obj;
        EncoderContext dataEncoder = (EncoderContext) obj2;
        dataEncoder.add(EVENT_TYPE_DESCRIPTOR, EventType.SESSION_START);
        dataEncoder.add(SESSION_DATA_DESCRIPTOR, sessionEvent.sessionData);
        dataEncoder.add(APPLICATION_INFO_DESCRIPTOR, sessionEvent.applicationInfo);
    }
}
