package unnamed;

/** Takes the payload a source produces. */
public interface PayloadConsumer {
}
