package unnamed;

/**
 * Tracks the personalization assignments already logged for the remote config.
 */
public class AdConfigHolder {
    public LayoutResult tracker;
}
