package unnamed;

/** Turns a web widget's stored url into the address its view loads. */
public final class WebInstances {
    private WebInstances() {
    }

    /** A null or blank url loads a blank page; one without a scheme is taken as https. */
    public static String forUrl(String url) {
        if (url == null || url.trim().isEmpty()) {
            return "about:blank";
        }
        url = url.trim();
        return url.contains("://") || url.startsWith("about:") ? url : "https://" + url;
    }
}
