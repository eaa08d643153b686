package unnamed;

/** An HTTP response with its body K; g gives a builder for a copy. */
public final class ResponseWithBody {
    public final HttpResponseBody K;

    public ResponseWithBody(HttpResponseBody body) {
        this.K = body;
    }

    public ResponseWithBodyBuilder g() {
        return new ResponseWithBodyBuilder(this);
    }
}
