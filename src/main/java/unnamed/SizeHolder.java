package unnamed;

/**
 * Something measured: its width and height in pixels, and both packed in one long (width in the
 * high 32 bits, height in the low 32 bits) as packedSize.
 */
public class SizeHolder {
    public int width;
    public int height;
    public long packedSize;

    /** Records a measured size, in both forms. */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        this.packedSize = ((long) width << 32) | (height & 4294967295L);
    }
}
