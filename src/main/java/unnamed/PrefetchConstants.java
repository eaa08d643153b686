package unnamed;

/** How many items a lazy list composes ahead of the visible ones by default. */
public final class PrefetchConstants {
    public static final int DEFAULT = 2;

    private PrefetchConstants() {
    }
}
