package unnamed;

/** A marker value of a kind, such as the "loading more" footer of a paged list. */
public final class LoadingFooter {
    public static final LoadingFooter LOADING_MORE = new LoadingFooter((byte) 0);

    public final byte kind;

    public LoadingFooter(byte kind) {
        this.kind = kind;
    }
}
