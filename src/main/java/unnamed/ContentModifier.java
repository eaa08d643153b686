package unnamed;

/** The modifier a composed label is laid out and drawn with. */
public final class ContentModifier {
}
