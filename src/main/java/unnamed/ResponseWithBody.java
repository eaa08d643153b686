package unnamed;

/** An HTTP response with its body K; g gives a builder for a copy. */
public final class ResponseWithBody {
    public final rj5 K;

    public ResponseWithBody(rj5 body) {
        this.K = body;
    }

    public ResponseWithBodyBuilder g() {
        return new ResponseWithBodyBuilder(this);
    }
}
