package unnamed;

/** Takes an event that a receiver passes on. */
public interface Reportable {
    void handle(ReceiverEvent event);
}
