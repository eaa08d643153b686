package unnamed;

/** The focus nodes waiting for their focus state to be recomputed. */
public class FocusInvalidationManager {
    public final FocusOwnerImpl a;
    public final MutableScatterSet c = new MutableScatterSet();
    public final MutableScatterSet d = new MutableScatterSet();
    public boolean e;

    public FocusInvalidationManager(FocusOwnerImpl owner) {
        this.a = owner;
    }
}
