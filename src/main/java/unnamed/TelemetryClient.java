package unnamed;

/**
 * Stand-in: the ads SDK's reporter of the JavaScript engine's timings. Ads are not rebuilt; this
 * is only the type the engine's set-up passes on.
 */
public interface TelemetryClient {
}
