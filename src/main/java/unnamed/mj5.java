package unnamed;

/** Builds a copy of a response; g is the body the copy gets. */
public final class mj5 {
    public HttpResponseBody g;

    public mj5(pj5 response) {
        this.g = response.K;
    }

    public pj5 a() {
        return new pj5(g);
    }
}
