package unnamed;

/** A desktop feature told when a watched broadcast, such as the battery state, arrives. */
public interface ReceiverListener {
    default void update(android.content.Intent intent) {
    }
}
