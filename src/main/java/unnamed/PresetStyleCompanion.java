package unnamed;

/** The companion of PresetStyle. */
public final class PresetStyleCompanion {
}
