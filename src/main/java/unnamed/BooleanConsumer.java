package unnamed;

/** Takes a yes-or-no result, such as one handed back to the main thread. */
public interface BooleanConsumer {
    void accept(boolean value);
}
