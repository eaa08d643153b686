/*
 * A protobuf-lite style message holding preference events; one default instance, registered when
 * the class loads, is the prototype for builders and for dynamicMethod's answers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A batch of preference events that is sent in one message. */
public final class EventBatch extends BaseMessage {
    private static final EventBatch DEFAULT_INSTANCE = new EventBatch();

    static {
        registerDefaultInstance(EventBatch.class, DEFAULT_INSTANCE);
    }

    private final List<PreferenceProto> preferences = new ArrayList<>();

    public static MessageBuilder newBuilder() {
        return (MessageBuilder) DEFAULT_INSTANCE.toBuilder();
    }

    public void addPreference(PreferenceProto preference) {
        // getClass is called only for its null check, so a null preference throws before the list
        // changes.
        preference.getClass();
        preferences.add(preference);
    }

    @Override
    public Object dynamicMethod(int method) {
        // Cases are method minus one: methods 1, 3, 4, 5 and 6 give byte 1, the layout info, a new
        // message, a builder and the default instance; any other number throws.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new EventBatch();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
