package unnamed;

/** The companion of ItemStyle. */
public final class ItemStyleCompanion {
}
