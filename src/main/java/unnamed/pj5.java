package unnamed;

/** An HTTP response with its body K; g gives a builder for a copy. */
public final class pj5 {
    public final HttpResponseBody K;

    public pj5(HttpResponseBody body) {
        this.K = body;
    }

    public mj5 g() {
        return new mj5(this);
    }
}
