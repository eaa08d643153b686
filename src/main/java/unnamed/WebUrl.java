package unnamed;

/** A parsed web address; text is its full form. */
public final class WebUrl {
    public final String text;

    public WebUrl(String text) {
        this.text = text;
    }

    /** A builder that starts from this address. */
    public UrlBuilder newBuilder() {
        UrlBuilder builder = new UrlBuilder((byte) 1);
        builder.parse(null, text);
        return builder;
    }

    @Override
    public String toString() {
        return text;
    }
}
