package unnamed;

/**
 * A dependency that is provided later, once: until then value is UNSET and the consumer waiting
 * for it is kept.
 */
public class SingleProducer {
    public static final Object UNSET = new Object();

    public volatile Object value = UNSET;
    public Consumer2 consumer;

    public SingleProducer(Consumer2 consumer) {
        this.consumer = consumer;
    }
}
