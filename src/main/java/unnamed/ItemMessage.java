/*
 * A field-less item message whose default instance is registered with ContinuationArg at class
 * load. dynamicMethod gives a new instance for 3, a MessageBuilder on the default for 4, the
 * default for 5, and null for anything else.
 */
package unnamed;

/** A message of one item, as a list message holds it. */
public final class ItemMessage extends ContinuationArg {
    private static final ItemMessage DEFAULT_INSTANCE = new ItemMessage();

    static {
        ContinuationArg.registerDefault(ItemMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public Object dynamicMethod(int method, ContinuationArg argument) {
        switch (method) {
            case 3:
                return new ItemMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
