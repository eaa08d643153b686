package unnamed;

/** The colours a composed control is drawn in, handed to its renderer. */
public final class ColorSpec {
}
