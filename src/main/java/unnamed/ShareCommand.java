package unnamed;

/** What shared work is told to do as its subscribers come and go. */
public enum ShareCommand {
    START,
    STOP,
    STOP_AND_RESET_REPLAY_CACHE
}
