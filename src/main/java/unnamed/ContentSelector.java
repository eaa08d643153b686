package unnamed;

/** Picks the content a strategy shows. */
public final class ContentSelector {

    public final byte kind;

    public ContentSelector(byte kind) {
        this.kind = kind;
    }
}
