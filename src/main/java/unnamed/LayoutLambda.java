package unnamed;

/** Lays out a text field's label, reading how far it has moved up from progress. */
public final class LayoutLambda {
    public final ValueFunction progress;
    public final byte kind;

    public LayoutLambda(ValueFunction progress, byte kind) {
        this.progress = progress;
        this.kind = kind;
    }
}
