/*
 * Draws one bitmap filling the view, centre-cropped to the view's aspect ratio and clipped to
 * corners of 10dp. With no bitmap, or a recycled one, it fills the clipped shape with the sheet
 * cell colour instead. The path, rectangles and paint are fields reused on every draw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;

/** A photo's thumbnail, centre-cropped into rounded corners; a grey tile while there is none. */
public final class ThumbnailView extends View {
    public final Bitmap bitmap;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Path clip = new Path();
    public final RectF bounds = new RectF();
    public final Rect source = new Rect();

    public ThumbnailView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The corner radius is worked out again on each draw, from the current context.
        float radius = ViewFactory2.dpToPx(10f, getContext());
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // save and restore keep the rounded clip from affecting anything drawn after this view.
        canvas.save();
        canvas.clipPath(clip);
        if (bitmap == null || bitmap.isRecycled()) {
            canvas.drawColor(getContext().getColor(R.color.tg_sheet_cell));
        } else {
            // The largest centred part of the bitmap with the view's shape.
            float viewRatio = bounds.width() / Math.max(1f, bounds.height());
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // A bitmap wider than the view loses its sides; for example, a 400x200 bitmap in a
            // square view gives cropWidth 200 and source (100, 0, 300, 200).
            if (width / (float) height > viewRatio) {
                int cropWidth = Math.round(height * viewRatio);
                source.set((width - cropWidth) / 2, 0, (width + cropWidth) / 2, height);
            } else {
                // Otherwise the bitmap loses its top and bottom; a 200x400 bitmap in a 2:1 view
                // gives cropHeight 100 and source (0, 150, 200, 250).
                int cropHeight = Math.round(width / viewRatio);
                source.set(0, (height - cropHeight) / 2, width, (height + cropHeight) / 2);
            }
            canvas.drawBitmap(bitmap, source, bounds, paint);
        }
        canvas.restore();
    }
}
