package unnamed;

/** An HTTP response with its body K; g gives a builder for a copy. */
public final class pj5 {
    public final rj5 K;

    public pj5(rj5 body) {
        this.K = body;
    }

    public mj5 g() {
        return new mj5(this);
    }
}
