package unnamed;

/** The parts of a bitmap subtitle collected over a display set: plane, bitmap and palette. */
public final class CueBuilder {

    public final ByteReader bitmapData = new ByteReader();
    public final int[] palette = new int[256];
    public boolean paletteSet;
    public int planeWidth;
    public int planeHeight;
    public int bitmapX;
    public int bitmapY;
    public int bitmapWidth;
    public int bitmapHeight;
}
