package unnamed;

/** Stand-in for the ads SDK's component of one HTTP request: the request it was made for. */
public class RequestComponent {
    public final HttpRequest request;

    public RequestComponent(HttpRequest request) {
        this.request = request;
    }
}
