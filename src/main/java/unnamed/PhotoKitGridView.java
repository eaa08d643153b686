/*
 * The constructor decides the mode: the piano one sets piano and styles the label paint, the
 * watermark one leaves piano null. Both drawing and touch branch on piano being null. The key
 * strip reads the piano's start note and visible key count, and a touch writes a new start note
 * back. The preview reads the watermark tool's preview bitmap, options and logo and draws them in
 * photo pixels.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

/**
 * Serves two tools. For the piano it is the key strip: all 36 white keys in small, with the ones
 * the keyboard shows highlighted; a tap moves the keyboard there. For the watermark tool it is
 * the preview of the shown photo with the watermark drawn as it will be saved.
 */
public final class PhotoKitGridView extends View {

    public final PianoRecorderView piano;
    public final TracingToolView watermark;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint logoPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final RectF rect = new RectF();

    public PhotoKitGridView(PianoRecorderView piano, ToolActivity activity) {
        super(activity);
        this.piano = piano;
        this.watermark = null;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(ViewFactory2.dpToPx(9.0f, activity));
        textPaint.setColor(activity.getColor(R.color.tg_text_secondary));
    }

    public PhotoKitGridView(ToolActivity activity, TracingToolView watermark) {
        super(activity);
        this.piano = null;
        this.watermark = watermark;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (piano != null) {
            drawKeyStrip(canvas);
        } else {
            drawPreview(canvas);
        }
    }

    public final void drawKeyStrip(Canvas canvas) {
        // The width is always split into 36 equal white keys.
        float keyWidth = getWidth() / 36.0f;
        // Leaves room under the keys for one label line, 1.3 times the text size.
        float height = getHeight() - textPaint.getTextSize() * 1.3f;
        int first = piano.startNote;
        // last is exclusive, so keys first through last-1 are the ones on the keyboard.
        int last = first + piano.getVisibleKeyCount();
        for (int key = 0; key < 36; key++) {
            boolean shown = key >= first && key < last;
            paint.setColor(shown ? 0xFFFFFFFF : getContext().getColor(R.color.tg_sheet_cell));
            rect.set(key * keyWidth + 1, 0, (key + 1) * keyWidth - 1, height);
            canvas.drawRect(rect, paint);
            // Position of the white key within its group of seven.
            int degree = key % 7;
            // Black keys follow every white key but E (2) and B (6), and not the last one.
            if (degree != 2 && degree != 6 && key < 35) {
                paint.setColor(0xFF202020);
                // Each black key straddles the boundary, from 0.7 to 1.3 key widths, and is 60% of
                // the key height.
                canvas.drawRect((key + 0.7f) * keyWidth, 0, (key + 1.3f) * keyWidth, height * 0.6f, paint);
            }
            // Labels go only under the first key of each group of seven.
            if (piano.showLabels && degree == 0) {
                canvas.drawText(PianoRecorderView.noteName(PianoRecorderView.scaleDegreeToNote(key)),
                        (key + 0.5f) * keyWidth, getHeight() - textPaint.descent(), textPaint);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ViewFactory2.dpToPx(2.0f, getContext()));
        paint.setColor(getContext().getColor(R.color.tg_accent));
        // Outlines the shown range. last is capped at 36, so with first 30 and 10 visible keys the
        // box runs from key 30 to the strip's end.
        canvas.drawRect(first * keyWidth, 1, Math.min(36, last) * keyWidth, height - 1, paint);
        // Restores fill style, which the key drawing on the next frame expects.
        paint.setStyle(Paint.Style.FILL);
    }

    public final void drawPreview(Canvas canvas) {
        Bitmap photo = watermark.preview;
        if (photo == null || photo.isRecycled()) {
            return;
        }
        float pad = ViewFactory2.dpToPx(12.0f, getContext());
        // Fits the photo inside a 12 dp padding and keeps its aspect. For example, 1000x500 in a
        // 524x524 view with a 12 px pad gives min(0.5, 1.0) = 0.5, a centred 500x250 rectangle.
        float scale = Math.min((getWidth() - pad * 2) / photo.getWidth(), (getHeight() - pad * 2) / photo.getHeight());
        float width = photo.getWidth() * scale;
        float height = photo.getHeight() * scale;
        rect.set((getWidth() - width) / 2, (getHeight() - height) / 2, (getWidth() + width) / 2, (getHeight() + height) / 2);
        canvas.drawBitmap(photo, null, rect, logoPaint);
        canvas.save();
        canvas.clipRect(rect);
        // Translating and then scaling puts the canvas in photo pixels, so the watermark is laid
        // out against the photo's own size and shrinks with the preview.
        canvas.translate(rect.left, rect.top);
        canvas.scale(scale, scale);
        TracingToolView.drawWatermark(canvas, photo.getWidth(), photo.getHeight(), watermark.options2,
                watermark.logo2, textPaint, logoPaint, new RectF());
        canvas.restore();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // In watermark mode the default View touch handling applies.
        if (piano == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // The tapped key becomes the middle of the keyboard.
            int key = (int) (event.getX() / (getWidth() / 36.0f));
            piano.setStartNote(key - piano.getVisibleKeyCount() / 2);
            invalidate();
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // The finger lifting counts as a click for accessibility. Every event is consumed
            // either way.
            performClick();
        }
        return true;
    }
}
