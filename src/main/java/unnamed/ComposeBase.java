package unnamed;

/** Composed content made from a fold over its elements. */
public abstract class ComposeBase {
    public final FoldOperation fold;

    public ComposeBase(FoldOperation fold) {
        this.fold = fold;
    }
}
