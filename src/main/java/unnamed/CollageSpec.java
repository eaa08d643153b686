package unnamed;

import android.graphics.Bitmap;

/**
 * A snapshot of a collage to render off the screen: the cell layout, the photos with their zoom
 * and pan, the shape (ratioIndex), spacing, corner radius and background colour.
 */
public final class CollageSpec {
    public float[][] cells;
    public Bitmap[] bitmaps;
    public float[] zooms;
    public float[] offsetsX;
    public float[] offsetsY;
    public int ratioIndex;
    public int spacing;
    public int corners;
    public int background;
}
