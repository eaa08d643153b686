package unnamed;

/**
 * The applied theme as last read, kept so the theme need not be read again on every use. Readers
 * and writers hold the ThemeState class lock; resetting to the default theme clears all three.
 */
public final class ThemeState {

    /** The parsed theme, or null when nothing is cached. */
    public static Object cachedTheme;
    /** When it was read (System.currentTimeMillis()), 0 when nothing is cached. */
    public static long cachedAt;
    /** The theme folder it was read from. */
    public static String cachedPath;

    private ThemeState() {
    }

    /** The collecting flow with its buffer set to capacity (0: no buffer). */
    public static BufferedFlowSource fuse(BufferedFlowSource flow, int capacity) {
        return new BufferedFlowSource(flow.block, flow.source, flow.context, capacity, flow.onBufferOverflow);
    }
}
