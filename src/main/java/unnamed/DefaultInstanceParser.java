package unnamed;

/** The parser made from a message type's default instance, as some generated messages name it. */
public final class DefaultInstanceParser extends InstanceParser implements ShadedMessageParser {
    public DefaultInstanceParser(Object defaultInstance) {
        super(defaultInstance);
    }
}
