package unnamed;

/** The shadow of an arc step: a corner turn that the shadow drawing follows. */
public final class ArcShadow {
    public final ArcPathSegment arc;

    public ArcShadow(ArcPathSegment arc) {
        this.arc = arc;
    }
}
