/*
 * Draws the editor's bitmap through one matrix built from the orientation edits, the crop offset
 * and a fit-to-view scale. In crop mode it also lets the user drag the crop frame. onDraw records
 * the on-screen photo rectangle and frame that onTouchEvent later hit-tests, so touches only work
 * after a draw has run. A drag copies the crop at touch-down, pushes an undo step, and each move
 * rebuilds the crop from that copy plus the total offset, in fractions 0..1 of the oriented photo.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

/**
 * The photo editor's work area. It shows the photo turned, mirrored and coloured as the edits say
 * (plain while comparing); with {@link #cropOverlay} it shows the whole photo with the crop frame,
 * whose corners and middle can be dragged, otherwise just the cropped part.
 */
public final class PhotoCanvasView extends View {

    public final PhotoEditor editor;
    public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Paint shadePaint = new Paint();
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint vignettePaint = new Paint();
    public final Matrix matrix = new Matrix();
    public final RectF imageRect = new RectF();
    /**
     * Screen-space crop frame, refreshed only when the overlay is drawn. Touch-down hit-tests
     * against it.
     */
    public final RectF cropRect = new RectF();
    /**
     * The normalized crop at touch-down. Each move adds the whole drag distance to it rather than
     * adding step by step.
     */
    public final RectF startCrop = new RectF();
    public boolean empty;
    public boolean cropOverlay;
    public boolean loadFailed;
    /** The dragged handle: 0-3 the corners from top left clockwise, 4 the whole frame, -1 none. */
    public int handle = -1;
    /**
     * Touch-down position in view pixels; drag distances are measured from here.
     */
    public float downX, downY;

    public PhotoCanvasView(ToolActivity activity, PhotoEditor editor) {
        super(activity);
        this.editor = editor;
        shadePaint.setColor(0x99000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(0xFFFFFFFF);
        setBackgroundColor(activity.getColor(R.color.tg_picker_background));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Bitmap bitmap = editor.sourceBitmap;
        if (empty || bitmap == null || bitmap.isRecycled()) {
            return;
        }
        ImageAdjustments edits = editor.editState;
        float[] size = editor.orientedSize(bitmap);
        // In crop mode the full photo is laid out so the frame can be drawn over it.
        RectF crop = cropOverlay ? new RectF(0f, 0f, 1f, 1f) : edits.crop;
        // the part shown, fitted into the view with a margin
        float shownW = size[0] * crop.width(), shownH = size[1] * crop.height();
        float margin = ViewFactory2.dpToPx(16.0F, getContext());
        // Fit scale example: a 1080x1920 view with a 42 px margin and a 2000x1000 shown part gives
        // min(996/2000, 1836/1000) = 0.498, so the width limits.
        float scale = Math.min((getWidth() - 2 * margin) / shownW, (getHeight() - 2 * margin) / shownH);
        // A view no larger than its margins gives a scale of zero or less, and nothing is drawn.
        if (scale <= 0f) {
            return;
        }
        float left = (getWidth() - shownW * scale) / 2f, top = (getHeight() - shownH * scale) / 2f;
        // Order matters: orient, then shift the crop's top left to the origin in oriented pixels,
        // then scale, then centre. Shifting after scaling would leave the crop offsets unscaled.
        matrix.set(PhotoEditor.orientationMatrix(bitmap.getWidth(), bitmap.getHeight(), edits));
        matrix.postTranslate(-crop.left * size[0], -crop.top * size[1]);
        matrix.postScale(scale, scale);
        matrix.postTranslate(left, top);
        imageRect.set(left, top, left + shownW * scale, top + shownH * scale);
        bitmapPaint.setColorFilter(editor.comparing ? null : new ColorMatrixColorFilter(PhotoEditor.adjustmentMatrix(edits)));
        canvas.save();
        // The clip hides the oriented bitmap outside the shown part.
        canvas.clipRect(imageRect);
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        canvas.restore();
        if (!cropOverlay) {
            if (!editor.comparing) {
                PhotoEditor.drawVignette(canvas, imageRect, edits.vignette, vignettePaint);
            }
            return;
        }
        RectF c = edits.crop;
        // Maps the normalized crop onto the photo's screen rectangle. For example, crop left 0.25
        // over a 400 px wide imageRect starting at 40 gives 140.
        cropRect.set(left + c.left * imageRect.width(), top + c.top * imageRect.height(),
                left + c.right * imageRect.width(), top + c.bottom * imageRect.height());
        // Four bands shade everything outside the frame: full-width above and below, then left and
        // right only between the frame's top and bottom, so no area is shaded twice.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, cropRect.top, shadePaint);
        canvas.drawRect(imageRect.left, cropRect.bottom, imageRect.right, imageRect.bottom, shadePaint);
        canvas.drawRect(imageRect.left, cropRect.top, cropRect.left, cropRect.bottom, shadePaint);
        canvas.drawRect(cropRect.right, cropRect.top, imageRect.right, cropRect.bottom, shadePaint);
        framePaint.setStrokeWidth(ViewFactory2.dpToPx(2.0F, getContext()));
        canvas.drawRect(cropRect, framePaint);
        float corner = ViewFactory2.dpToPx(6.0F, getContext());
        // Switched to fill for the corner dots and back to stroke afterwards, because the frame
        // outline on the next draw relies on stroke style.
        framePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cropRect.left, cropRect.top, corner, framePaint);
        canvas.drawCircle(cropRect.right, cropRect.top, corner, framePaint);
        canvas.drawCircle(cropRect.right, cropRect.bottom, corner, framePaint);
        canvas.drawCircle(cropRect.left, cropRect.bottom, corner, framePaint);
        framePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Ignored outside crop mode and until a draw has filled imageRect.
        if (!cropOverlay || editor.sourceBitmap == null || imageRect.isEmpty()) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float reach = ViewFactory2.dpToPx(28.0F, getContext());
                float[][] corners = {{cropRect.left, cropRect.top}, {cropRect.right, cropRect.top},
                        {cropRect.right, cropRect.bottom}, {cropRect.left, cropRect.bottom}};
                handle = -1;
                for (int i = 0; i < 4; i++) {
                    // Corners are tested before the inside. The first corner within 28 dp wins, so
                    // on a tiny frame the top left takes precedence.
                    if (Math.hypot(x - corners[i][0], y - corners[i][1]) <= reach) {
                        handle = i;
                        break;
                    }
                }
                if (handle < 0 && cropRect.contains(x, y)) {
                    handle = 4;
                }
                // Returning false on a miss leaves the gesture to other views.
                if (handle < 0) {
                    return false;
                }
                downX = x;
                downY = y;
                startCrop.set(editor.editState.crop);
                // the crop as it was is the undo step
                editor.pushHistory();
                // Keeps parents such as scroll containers from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (handle >= 0) {
                    // Pixel offsets are divided by the photo's on-screen size, turning them into
                    // the photo fractions the crop uses.
                    dragTo((x - downX) / imageRect.width(), (y - downY) / imageRect.height());
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (handle >= 0) {
                    handle = -1;
                    // The undo step was pushed at touch-down; the undo and redo state is refreshed
                    // once, when the drag ends.
                    editor.updateUndoRedo();
                }
                return true;
            default:
                return true;
        }
    }

    /** Moves the dragged handle by the fraction of the photo; a fixed shape keeps its ratio. */
    public final void dragTo(float fx, float fy) {
        RectF crop = editor.editState.crop;
        // Smallest side of the frame, as a fraction of the photo.
        float min = 0.1f;
        if (handle == 4) {
            // Moving the whole frame clamps the offset so no edge leaves 0..1. For example, with
            // startCrop spanning 0.2..0.9 and fx 0.3, dx becomes min(0.1, 0.3) = 0.1.
            float dx = Math.max(-startCrop.left, Math.min(1f - startCrop.right, fx));
            float dy = Math.max(-startCrop.top, Math.min(1f - startCrop.bottom, fy));
            crop.set(startCrop.left + dx, startCrop.top + dy, startCrop.right + dx, startCrop.bottom + dy);
            return;
        }
        float l = startCrop.left, t = startCrop.top, r = startCrop.right, b = startCrop.bottom;
        // Corners 0 and 3 move the left edge, 1 and 2 the right. Each edge stays inside the photo
        // and at least min away from the opposite edge.
        if (handle == 0 || handle == 3) l = Math.max(0f, Math.min(r - min, l + fx));
        else r = Math.min(1f, Math.max(l + min, r + fx));
        // Corners 0 and 1 move the top edge, 2 and 3 the bottom.
        if (handle == 0 || handle == 1) t = Math.max(0f, Math.min(b - min, t + fy));
        else b = Math.min(1f, Math.max(t + min, b + fy));
        // The ratio is pixel width over pixel height in the oriented photo; zero or less leaves
        // the shape free.
        float ratio = PhotoEditor.cropRatios[editor.ratio];
        Bitmap bitmap = editor.sourceBitmap;
        if (ratio > 0f && bitmap != null) {
            // the height follows the width, from the edge that stays put
            float[] size = editor.orientedSize(bitmap);
            // Converts the frame's pixel width into a height fraction. For example, ratio 1 on a
            // 2000x1000 photo with width 0.3 gives 0.3*2000/1000 = 0.6.
            float height = (r - l) * size[0] / ratio / size[1];
            if (handle == 0 || handle == 1) {
                t = b - height;
            } else {
                b = t + height;
            }
            // If keeping the ratio would push the frame past the photo, this move is dropped and
            // the crop keeps its last value.
            if (t < 0f || b > 1f) {
                return;
            }
        }
        crop.set(l, t, r, b);
    }
}
