package unnamed;

/** An HTTP response body: h its content type, g its length in bytes (-1 when unknown). */
public abstract class HttpResponseBody {
    public abstract String h();

    public abstract long g();
}
