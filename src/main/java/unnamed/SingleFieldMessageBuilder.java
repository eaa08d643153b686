package unnamed;

/** The builder of SingleFieldMessage messages, made from the default instance. */
public final class SingleFieldMessageBuilder extends GeneratedBuilder {
    public SingleFieldMessageBuilder(SingleFieldMessage defaultInstance) {
        super(defaultInstance);
    }
}
