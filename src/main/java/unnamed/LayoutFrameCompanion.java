package unnamed;

/** The companion of LayoutFrame. */
public final class LayoutFrameCompanion {
}
