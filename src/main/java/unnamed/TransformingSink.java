/*
 * Wraps each sink in an ExcludeInsets paired with the transform value read at the moment of
 * wrapping.
 */
package unnamed;

public final class TransformingSink extends InsetsModifier {

    public ExcludedInsets transform;

    @Override
    public final IntReader wrapSink(IntReader sink) {
        ExcludedInsets transformer = transform;
        return new ExcludeInsets(sink, transformer);
    }
}
