/*
 * A generated message type with two int fields. Its single shared default instance is registered
 * in the static block, and dynamicMethod answers the base class's requests by number.
 */
package unnamed;

public final class StatusMessage extends BaseMessage {
    private static final StatusMessage DEFAULT_INSTANCE = new StatusMessage();
    private int code_;
    private int status_;

    static {
        BaseMessage.registerDefaultInstance(StatusMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The code is shifted down by 1. Code 1 returns 1 for initialised, 3 returns the field
        // layout, 4 a new instance, 5 a builder, and 6 the shared default instance.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageLayout(DEFAULT_INSTANCE, "", new Object[]{"", "", EnumVerifiers.statusVerifier});
            case 3:
                return new StatusMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            // Any other code, including 2, throws a NullPointerException.
            default:
                throw null;
        }
    }
}
