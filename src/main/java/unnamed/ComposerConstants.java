package unnamed;

/** Constants of the composer: what a slot that holds nothing yet reads as. */
public final class ComposerConstants {
    public static final Object EMPTY = ComposerImpl.EMPTY;
    public static final Object empty = EMPTY;

    private ComposerConstants() {
    }
}
