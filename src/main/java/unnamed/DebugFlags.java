/*
 * Two flags for the debug logging feature, each made by FlagFactory.create with true as the second
 * argument.
 */
package unnamed;

public abstract class DebugFlags {
    public static final FlagFactory debugLoggingEnabled = FlagFactory.create("gads:debug_logging_feature:enable", true);
    public static final FlagFactory interceptWebViewEnabled = FlagFactory.create("gads:debug_logging_feature:intercept_web_view", true);
}
