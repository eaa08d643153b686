package unnamed;

/** Told when the player's name changed. */
public interface PlayerEventSink {
    void updateUsername();
}
