/*
 * Defines a generated message type with two int fields and registers its shared default instance
 * when the class loads. invokeMethod dispatches on i - 1 and returns the byte 1, a MessageInfo
 * over the default instance and its field descriptors, a new instance, a builder around the
 * default instance, or the default instance itself. Any other value throws.
 */
package unnamed;

public final class GeneratedMessage extends BaseMessage
{
    private static final GeneratedMessage DEFAULT_INSTANCE = new GeneratedMessage();
    // field names are resolved reflectively through the message schema
    private int zzd;
    private int zze;

    static 
    {
        BaseMessage.registerDefaultInstance(GeneratedMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object invokeMethod(int i)
    {
        switch (i - 1)
        {
        default:
            throw null;

        case 0: // '\0'
            return (byte)1;

        case 2: // '\002'
            Object z[] = {
                "", "", BitmapCallback.VERIFIER
            };
            GeneratedMessage instance = DEFAULT_INSTANCE;
            return new MessageInfo(instance, "", z);

        case 3: // '\003'
            return new GeneratedMessage();

        case 4: // '\004'
            return new MessageBuilder(DEFAULT_INSTANCE);

        case 5: // '\005'
            return DEFAULT_INSTANCE;
        }
    }
}
