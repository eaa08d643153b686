package unnamed;

/** Takes an int value. */
public interface IntHandler {
    void handle(int value);
}
