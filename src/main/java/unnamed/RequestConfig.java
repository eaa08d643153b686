package unnamed;

/** The settings of an ad request: its request code. */
public final class RequestConfig {
    public final int requestCode;

    public RequestConfig(int requestCode) {
        this.requestCode = requestCode;
    }
}
