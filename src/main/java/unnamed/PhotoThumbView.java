/*
 * Draws one photo cell by hand in onDraw. It clips to a rounded square, then either centre-crops
 * the bitmap into it or fills a placeholder colour when the bitmap is null or recycled. After that
 * it strokes an accent ring on top when the cell is selected. The bitmap and the selection are
 * fixed at construction, so changing either needs a new view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;

/** A square, round-cornered thumbnail of one photo, ringed in the accent colour when chosen. */
public final class PhotoThumbView extends View {

    public final Bitmap thumb;
    public final boolean selected;
    /**
     * One paint serves the bitmap, the placeholder fill and the ring. The selected branch sets the
     * style back to FILL so the next frame does not draw the placeholder as an outline.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final RectF rect = new RectF();
    public final Path clip = new Path();

    public PhotoThumbView(Context context, Bitmap thumb, boolean selected) {
        super(context);
        this.thumb = thumb;
        this.selected = selected;
        setClickable(true);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float radius = ViewFactory2.dpToPx(10.0f, getContext());
        rect.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Saving before the clip lets restore remove it, so the ring drawn afterwards is not cut
        // by the rounded clip.
        canvas.save();
        canvas.clipPath(clip);
        if (thumb != null && !thumb.isRecycled()) {
            // Centre-crops the thumbnail to the square.
            float scale = Math.max(getWidth() / (float) thumb.getWidth(), getHeight() / (float) thumb.getHeight());
            // For example, a 200x100 bitmap in a 100x100 view gives scale = max(0.5, 1) = 1. It is
            // drawn 200x100 starting at x = -50, and the clip trims the sides.
            float w = thumb.getWidth() * scale;
            float h = thumb.getHeight() * scale;
            canvas.drawBitmap(thumb, null, new RectF((getWidth() - w) / 2, (getHeight() - h) / 2,
                    (getWidth() + w) / 2, (getHeight() + h) / 2), paint);
        } else {
            // The placeholder colour is written into the shared paint, which the next frame's
            // bitmap draw then reuses.
            paint.setColor(getContext().getColor(R.color.tg_sheet_cell));
            canvas.drawRect(rect, paint);
        }
        canvas.restore();
        if (selected) {
            paint.setStyle(Paint.Style.STROKE);
            float stroke = ViewFactory2.dpToPx(3.0f, getContext());
            paint.setStrokeWidth(stroke);
            paint.setColor(getContext().getColor(R.color.tg_accent));
            // The inset of half the stroke keeps the whole ring inside the view; a 3dp stroke
            // insets 1.5dp. rect is reset at the top of each draw, so the inset does not build up.
            rect.inset(stroke / 2, stroke / 2);
            canvas.drawRoundRect(rect, radius, radius, paint);
            paint.setStyle(Paint.Style.FILL);
        }
    }
}
