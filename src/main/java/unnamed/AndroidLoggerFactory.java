package unnamed;

/** Makes the FTP server's logs, by class name. */
public final class AndroidLoggerFactory {
    private AndroidLoggerFactory() {
    }

    /** The level below which nothing is logged (android.util.Log.DEBUG). */
    public static final byte a = 3;

    public static FtpLogger b(String name) {
        String tag = name.substring(name.lastIndexOf('.') + 1);
        return new FtpLogger(tag.length() > 23 ? tag.substring(0, 23) : tag);
    }
}
