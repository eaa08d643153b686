package unnamed;

/** What an ad request asks for; ads are not rebuilt, so it carries nothing. */
public final class AdRequestInfo {
}
