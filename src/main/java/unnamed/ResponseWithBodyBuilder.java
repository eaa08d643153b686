package unnamed;

/** Builds a copy of a response; g is the body the copy gets. */
public final class ResponseWithBodyBuilder {
    public HttpResponseBody g;

    public ResponseWithBodyBuilder(ResponseWithBody response) {
        this.g = response.K;
    }

    public ResponseWithBody a() {
        return new ResponseWithBody(g);
    }
}
