package unnamed;

public final class BuilderImpl extends ContinuationBase2 {
    public BuilderImpl(ContinuationArg continuationArg) {
        super(continuationArg);
    }
}
