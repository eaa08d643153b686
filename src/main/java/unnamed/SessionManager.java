package unnamed;

/**
 * One of the ads SDK's components that DesktopManagerFactory gathers into a DesktopManager. Ads
 * are not rebuilt, so it does no work of its own; it is only handed on.
 */
public final class SessionManager {
}
