package unnamed;

/** The keys of image-load options. */
public final class OptionKeys {
    /** The network timeout, in milliseconds. */
    public static final String TIMEOUT = "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout";

    private OptionKeys() {
    }
}
