package unnamed;

/** The focus nodes waiting for their focus state to be recomputed. */
public class w62 {
    public final a72 a;
    public final MutableScatterSet c = new MutableScatterSet();
    public final MutableScatterSet d = new MutableScatterSet();
    public boolean e;

    public w62(a72 owner) {
        this.a = owner;
    }
}
