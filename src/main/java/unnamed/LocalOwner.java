package unnamed;

/** The composition local of the current text style. */
public final class LocalOwner {
    public static final Object CURRENT = new Object();

    private LocalOwner() {
    }
}
