package unnamed;

/** Constants of the composer: what a slot that holds nothing yet reads as. */
public final class ComposerConstants {
    public static final SentinelValue EMPTY = ComposerImpl.EMPTY;
    public static final SentinelValue empty = EMPTY;

    private ComposerConstants() {
    }
}
