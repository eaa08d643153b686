package unnamed;

/** The elevations of a composed button in its states, handed to its renderer. */
public final class ModifierSet {
}
