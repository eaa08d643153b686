package unnamed;

/** What an ads SDK component builds; ads are not rebuilt, so it is only handed on. */
public final class ComponentResult {
}
