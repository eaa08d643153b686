package unnamed;

/** Events that an ad's player queues for its observers. */
public enum EnumFlagSource {
    ENDED
}
