package unnamed;

/** The content slot of a composed control, handed to its renderer. */
public final class ContentSlot {
}
