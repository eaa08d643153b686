package unnamed;

/** A request for a web page's text, identified by its URL. */
public final class PageTextRequest {
    public final String url;

    public PageTextRequest(String url) {
        this.url = url;
    }
}
