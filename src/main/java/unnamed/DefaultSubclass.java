/*
 * Concrete FileChannelReader whose constructor passes a null first argument and 0L.
 */
package unnamed;

public final class DefaultSubclass extends FileChannelReader {
    protected DefaultSubclass() {
        super(null, 0L);
    }
}
