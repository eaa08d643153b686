package unnamed;

/** The companion of ItemOverride. */
public final class ItemOverrideCompanion {
}
