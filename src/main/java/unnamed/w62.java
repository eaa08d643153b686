package unnamed;

/** The focus nodes waiting for their focus state to be recomputed. */
public class w62 {
    public final a72 a;
    public final rc4 c = new rc4();
    public final rc4 d = new rc4();
    public boolean e;

    public w62(a72 owner) {
        this.a = owner;
    }
}
