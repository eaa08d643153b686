/*
 * ByteString subtype declaring compareRange against another ByteString at an offset and length.
 */
package unnamed;

public abstract class RangeComparator extends ByteString {

    public abstract boolean compareRange(ByteString byteString, int offset, int length);
}
