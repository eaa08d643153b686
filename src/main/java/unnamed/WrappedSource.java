/*
 * Adds nothing to SourceNodeWrapper beyond passing a ByteSource to its constructor.
 */
package unnamed;

public final class WrappedSource extends SourceNodeWrapper {
    public WrappedSource(ByteSource source) {
        super(source);
    }
}
