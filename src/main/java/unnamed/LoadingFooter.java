package unnamed;

/**
 * A marker value of a kind, such as the "loading more" footer of a paged list; with the default
 * values that the list and text field composables take: keyboard options (no keyboard type, the
 * default IME action), the space between list entries, and the centred alignments.
 */
public final class LoadingFooter {
    public static final LoadingFooter LOADING_MORE = new LoadingFooter((byte) 0);
    public static final FieldOptions DEFAULT_OPTIONS = new FieldOptions(0, 0);
    public static final SpacingSpec DEFAULT_SPACING = new SpacingSpec(0f);
    public static final Alignment CENTER = new Alignment() {
    };
    public static final Alignment CENTER_START = new Alignment() {
    };

    public final byte kind;

    public LoadingFooter(byte kind) {
        this.kind = kind;
    }
}
