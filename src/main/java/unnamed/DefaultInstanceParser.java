package unnamed;

/** The parser made from a message type's default instance, as some generated messages name it. */
public final class DefaultInstanceParser extends InstanceParser implements t08 {
    public DefaultInstanceParser(Object defaultInstance) {
        super(defaultInstance);
    }
}
