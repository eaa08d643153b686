package unnamed;

/** The accent of a profile style, as the profile editor changes it. */
public final class StyleAccent {
}
