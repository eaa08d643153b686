package unnamed;

import java.io.IOException;

public final class SessionStartEncoder implements ObjectEncoder {
    public static final SessionStartEncoder INSTANCE = new SessionStartEncoder();
    public static final FieldDescriptor EVENT_TYPE_DESCRIPTOR = FieldDescriptor.of("eventType");
    public static final FieldDescriptor SESSION_DATA_DESCRIPTOR = FieldDescriptor.of("sessionData");
    public static final FieldDescriptor APPLICATION_INFO_DESCRIPTOR = FieldDescriptor.of("applicationInfo");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        SessionEvent sessionEvent = (SessionEvent) obj;
        ObjectEncoderContext dataEncoder = (ObjectEncoderContext) obj2;
        dataEncoder.add(EVENT_TYPE_DESCRIPTOR, EventType.SESSION_START);
        dataEncoder.add(SESSION_DATA_DESCRIPTOR, sessionEvent.sessionData);
        dataEncoder.add(APPLICATION_INFO_DESCRIPTOR, sessionEvent.applicationInfo);
    }
}
