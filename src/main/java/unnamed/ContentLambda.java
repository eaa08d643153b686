package unnamed;

/**
 * A two-argument lambda that kind picks: the tracker's observer of applied changes (kind 18),
 * which applies the tracker's pending changes, or an empty composable content (kind 21).
 */
public final class ContentLambda implements BinaryFunction {
    public final ActivityTracker tracker;
    public final byte kind;

    public ContentLambda(ActivityTracker tracker, byte kind) {
        this.tracker = tracker;
        this.kind = kind;
    }

    public ContentLambda(byte kind) {
        this(null, kind);
    }

    @Override
    public Object invoke(Object changes, Object source) {
        if (kind == 18 && tracker != null) {
            tracker.flushPending();
        }
        return KotlinUnit.a;
    }
}
