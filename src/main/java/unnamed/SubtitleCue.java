/*
 * Stores one cue's content and placement as final fields set only by the constructor, so a cue
 * never changes after it is built, and nothing here computes or checks its values.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.Layout;

/** A cue of subtitles: text or a bitmap, with where and how big it is shown on the screen. */
public final class SubtitleCue {

    /**
     * Both text and bitmap are kept as given; nothing here requires that only one of them be set.
     */
    public final CharSequence text;
    public final Layout.Alignment textAlignment;
    public final Layout.Alignment multiRowAlignment;
    public final Bitmap bitmap;
    public final float line;
    public final int lineType;
    public final int lineAnchor;
    public final float position;
    public final int positionAnchor;
    public final int textSizeType;
    public final float textSize;
    public final float size;
    public final float bitmapHeight;
    public final int windowColor;
    public final float shearDegrees;
    public final int verticalType;

    /**
     * The sixteen arguments are positional and many share a type: line, position, textSize, size,
     * bitmapHeight and shearDegrees are all floats, so swapping two of them compiles silently, and
     * callers must keep this order.
     */
    public SubtitleCue(CharSequence text, Layout.Alignment textAlignment, Layout.Alignment multiRowAlignment, Bitmap bitmap,
            float line, int lineType, int lineAnchor, float position, int positionAnchor, int textSizeType,
            float textSize, float size, float bitmapHeight, int windowColor, float shearDegrees, int verticalType) {
        this.text = text;
        this.textAlignment = textAlignment;
        this.multiRowAlignment = multiRowAlignment;
        this.bitmap = bitmap;
        this.line = line;
        this.lineType = lineType;
        this.lineAnchor = lineAnchor;
        this.position = position;
        this.positionAnchor = positionAnchor;
        this.textSizeType = textSizeType;
        this.textSize = textSize;
        this.size = size;
        this.bitmapHeight = bitmapHeight;
        this.windowColor = windowColor;
        this.shearDegrees = shearDegrees;
        this.verticalType = verticalType;
    }
}
