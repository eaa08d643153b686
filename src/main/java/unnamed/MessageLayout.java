package unnamed;

/**
 * The layout of a lite message as its generated code gives it: the default instance, the
 * encoded field description (info) and the objects it refers to. flags is the first value of
 * info (bit 1 set for proto2 syntax, bit 2 for the message-set wire format); syntax gives 0 for
 * proto2 and 1 for proto3.
 */
public final class MessageLayout {
    public final BaseMessage defaultInstance;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public MessageLayout(BaseMessage defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
        this.flags = info.isEmpty() ? 0 : decodeFirst(info);
    }

    /** The first value of info: one char, or a run of chars of 13 bits each from 0xD800 up. */
    private static int decodeFirst(String info) {
        int value = info.charAt(0);
        if (value < 0xD800) {
            return value;
        }
        int result = value & 0x1FFF;
        int shift = 13;
        for (int i = 1; i < info.length(); i++) {
            int next = info.charAt(i);
            if (next < 0xD800) {
                return result | (next << shift);
            }
            result |= (next & 0x1FFF) << shift;
            shift += 13;
        }
        return result;
    }

    public int syntax() {
        return (flags & 1) == 1 ? 0 : 1;
    }
}
