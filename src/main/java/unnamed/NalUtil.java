package unnamed;

/** H.264 NAL unit helpers: the four-byte start code put before each unit. */
public final class NalUtil {
    public static final byte[] START_CODE = {0, 0, 0, 1};

    private NalUtil() {
    }
}
