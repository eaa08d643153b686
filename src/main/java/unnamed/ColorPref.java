package unnamed;

/** A colour preference of a profile, as the profile editor changes it. */
public final class ColorPref {
}
