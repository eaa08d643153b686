package unnamed;

/** The shadow of an arc step: a corner turn that the shadow drawing follows. */
public final class ArcShadow {
    public final ArcStep arc;

    public ArcShadow(ArcStep arc) {
        this.arc = arc;
    }
}
