package unnamed;

/** Stand-in for a renamed product that can be attached to its owner (i). */
public abstract class o0b implements d5b {
    public w99 owner;

    public void i(w99 owner) {
        this.owner = owner;
    }
}
