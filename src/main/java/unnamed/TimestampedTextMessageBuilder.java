package unnamed;

/** The builder of TimestampedTextMessage messages, made from the default instance. */
public final class TimestampedTextMessageBuilder extends ContinuationBase2 {
    public TimestampedTextMessageBuilder(TimestampedTextMessage defaultInstance) {
        super(defaultInstance);
    }
}
