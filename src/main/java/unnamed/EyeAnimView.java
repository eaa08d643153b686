/*
 * The constructor decides which picture is drawn. The one given an editor makes a filter tile, and
 * the one given a panel makes the eyes. The eyes move only while panel.prefs holds a start time
 * and panel.suppressChanges is set. The seconds since start drive the gaze offsets, lid opening
 * and pupil size for the exercise, and each frame then requests the next. The tile crops the
 * editor's source bitmap to its own shape, and rings itself when the editor's filterAmount equals
 * its filter.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

/**
 * Two small animated pictures that share this class:
 * <ul>
 * <li>for the eye-rest tool, a pair of eyes that act out the chosen {@link #exercise} while one
 * runs (looking far, blinking, circles, figure eight, side to side, up and down, near and far,
 * palming with the eyes closed), and look straight ahead otherwise;</li>
 * <li>for the photo editor, the preview tile of one filter: the photo with the filter applied and
 * the filter's name, ringed when it is the one in use.</li>
 * </ul>
 */
public final class EyeAnimView extends View {

    /**
     * Set only for the eyes; it is null in a filter tile.
     */
    public final ToolPanelView2 panel;
    /**
     * Set only for a filter tile; a non-null value sends onDraw to drawFilterTile.
     */
    public final PhotoEditor editor;
    public final int filter;
    /**
     * The movement drawEyes acts out, 0 to 6; any other value shows closed eyes.
     */
    public int exercise;
    /**
     * Shared by fills and text. Its colour filter is cleared after each filtered draw, so later
     * fills are not tinted.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public final RectF rect = new RectF();
    public final Rect source = new Rect();

    public EyeAnimView(ToolPanelView2 panel, ToolActivity activity) {
        super(activity);
        this.panel = panel;
        this.editor = null;
        this.filter = 0;
        // Only the eyes use round stroke caps.
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public EyeAnimView(Context context, PhotoEditor editor, int filter) {
        super(context);
        this.panel = null;
        this.editor = editor;
        this.filter = filter;
        linePaint.setStyle(Paint.Style.STROKE);
        // The filter's name doubles as the tile's description for accessibility.
        setContentDescription(context.getString(PhotoEditor.filterNames[filter]));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (editor != null) {
            drawFilterTile(canvas);
        } else {
            drawEyes(canvas);
        }
    }

    public final void drawFilterTile(Canvas canvas) {
        float pad = ViewFactory2.dpToPx(4.0F, getContext());
        float labelHeight = ViewFactory2.dpToPx(22.0F, getContext());
        // The image area keeps 4 dp on the top and sides and leaves the bottom 22 dp for the name.
        rect.set(pad, pad, getWidth() - pad, getHeight() - labelHeight);
        float radius = ViewFactory2.dpToPx(8.0F, getContext());
        Bitmap bitmap = editor.sourceBitmap;
        paint.setColorFilter(null);
        // With no usable photo, a plain rounded placeholder is drawn in its place.
        if (bitmap == null || bitmap.isRecycled()) {
            paint.setColor(getContext().getColor(R.color.tg_sheet_group));
            canvas.drawRoundRect(rect, radius, radius, paint);
        } else {
            // the middle of the photo, cut to the tile's shape
            float tileRatio = rect.width() / rect.height();
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            // Example: a 4000x3000 photo in a square tile is the wider shape, so cut = 3000 and
            // the source spans x 500 to 3500 at full height.
            if ((float) w / h > tileRatio) {
                int cut = Math.round(h * tileRatio);
                source.set((w - cut) / 2, 0, (w + cut) / 2, h);
            } else {
                int cut = Math.round(w / tileRatio);
                source.set(0, (h - cut) / 2, w, (h + cut) / 2);
            }
            // The filter's colour matrix applies only to this bitmap draw. Clipping to the rounded
            // path gives the photo round corners.
            paint.setColorFilter(new ColorMatrixColorFilter(PhotoEditor.filterMatrix(filter)));
            canvas.save();
            path.reset();
            path.addRoundRect(rect, radius, radius, Path.Direction.CW);
            canvas.clipPath(path);
            canvas.drawBitmap(bitmap, source, rect, paint);
            canvas.restore();
            paint.setColorFilter(null);
        }
        // The accent ring and label mark the tile whose index equals editState.filterAmount.
        boolean selected = editor.editState.filterAmount == filter;
        if (selected) {
            linePaint.setColor(getContext().getColor(R.color.tg_accent));
            linePaint.setStrokeWidth(ViewFactory2.dpToPx(2.5F, getContext()));
            canvas.drawRoundRect(rect, radius, radius, linePaint);
        }
        paint.setColor(getContext().getColor(selected ? R.color.tg_accent : R.color.tg_text_secondary));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(ViewFactory2.dpToPx(12.0F, getContext()));
        // Centred across the width. Adding a third of the text size to the strip's middle roughly
        // centres the text vertically in the label strip.
        canvas.drawText(getContext().getString(PhotoEditor.filterNames[filter]), getWidth() / 2f,
                getHeight() - labelHeight / 2f + paint.getTextSize() / 3f, paint);
    }

    public final void drawEyes(Canvas canvas) {
        long start = panel.prefs.getLong("start", 0L);
        // When not running, t stays 0 and the defaults apply: eyes open, looking straight ahead,
        // normal pupils.
        boolean running = start > 0L && panel.suppressChanges;
        float t = running ? (System.currentTimeMillis() - start) / 1000f : 0f;
        double w = 2.0 * Math.PI / 4.0; // one movement each 4 seconds
        // dx and dy run from -1 to 1 and are scaled later by how far the iris can travel. open (0
        // to 1) scales the lids, pupil scales the pupil radius, and converge (0 to 1) turns the
        // eyes inward.
        float dx = 0f, dy = 0f, open = 1f, pupil = 1f, converge = 0f;
        if (running) {
            switch (exercise) {
                // The pupil swings between 0.6 and 0.9 of its size over 8 seconds.
                case 0: pupil = 0.75f + 0.15f * (float) Math.sin(w * t / 2); break;
                // |cos(πt)| falls from 1 to 0 and back each second, giving one blink per second.
                case 1: open = (float) Math.abs(Math.cos(Math.PI * t)); break;
                case 2: dx = (float) Math.cos(w * t); dy = (float) Math.sin(w * t); break;
                // Vertical motion at twice the horizontal frequency, with 0.6 of the height,
                // traces a figure eight.
                case 3: dx = (float) Math.sin(w * t); dy = 0.6f * (float) Math.sin(2 * w * t); break;
                case 4: dx = (float) Math.sin(w * t); break;
                case 5: dy = (float) Math.sin(w * t); break;
                // converge runs from 0 to 1, and the pupil grows from 1 to 1.3 times its size with
                // it.
                case 6: converge = 0.5f + 0.5f * (float) Math.sin(w * t); pupil = 1f + 0.3f * converge; break;
                default: open = 0f; break;
            }
        }
        float width = getWidth(), height = getHeight();
        // Example: a 520x200 view gives eyeW = min(200, 280) = 200 and eyeH = 110.
        float eyeW = Math.min(width / 2.6f, height * 1.4f);
        float eyeH = eyeW * 0.55f;
        int white = getContext().getColor(R.color.tg_sheet_cell);
        int outline = getContext().getColor(R.color.tg_text_primary);
        int iris = getContext().getColor(R.color.tg_accent);
        linePaint.setColor(outline);
        linePaint.setStrokeWidth(eyeW * 0.04f);
        for (int side = -1; side <= 1; side += 2) {
            // side -1 is the left eye and +1 the right. Centres 0.62 eye widths from the middle
            // leave a gap of 0.24 eye widths between the eyes.
            float cx = width / 2f + side * eyeW * 0.62f, cy = height / 2f;
            // Each lid is kept at 4% of its half-height or more, so a closed eye still shows a
            // thin slit. Control points at twice lid make each quadratic curve peak exactly lid
            // away from the centre line.
            float lid = eyeH / 2f * Math.max(0.04f, open);
            path.reset();
            path.moveTo(cx - eyeW / 2f, cy);
            path.quadTo(cx, cy - lid * 2f, cx + eyeW / 2f, cy);
            path.quadTo(cx, cy + lid * 2f, cx - eyeW / 2f, cy);
            path.close();
            paint.setColor(white);
            canvas.drawPath(path, paint);
            // The iris and pupil are left out when the eye is almost shut.
            if (open > 0.15f) {
                canvas.save();
                canvas.clipPath(path);
                float irisR = eyeH * 0.42f;
                // near-far turns both eyes in towards the nose
                float ix = cx + (dx - side * converge * 0.5f) * (eyeW / 2f - irisR);
                // Vertical travel stops at half the eye height less half the iris radius; the clip
                // trims whatever passes the lids.
                float iy = cy + dy * (eyeH / 2f - irisR * 0.5f);
                paint.setColor(iris);
                canvas.drawCircle(ix, iy, irisR, paint);
                paint.setColor(outline);
                // The pupil is 45% of the iris radius, times pupil.
                canvas.drawCircle(ix, iy, irisR * 0.45f * pupil, paint);
                canvas.restore();
            }
            canvas.drawPath(path, linePaint);
        }
        if (running) {
            // Redraws keep coming only while an exercise runs, so the still picture costs no
            // frames.
            postInvalidateOnAnimation();
        }
    }
}
