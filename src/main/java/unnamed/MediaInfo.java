package unnamed;

/** What an ad or media service reports back: a status, or why a load failed, in its message. */
public class MediaInfo {
    public final int code;
    public final String message;

    public MediaInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
