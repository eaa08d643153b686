package unnamed;

import android.graphics.Bitmap;
import android.graphics.RectF;

import java.util.function.IntConsumer;

/**
 * The photo editor's choices: {@code 0} the crop shape (an index into cropRatios), {@code 5} the
 * tab, and the sliders {@code 1} brightness, {@code 2} contrast, {@code 3} saturation, {@code 4}
 * warmth, {@code 6} vignette. A slider shows each value it passes through ({@link #preview}) and
 * records one undo step when it is let go ({@link #accept}).
 */
public final class OptionListener implements IntConsumer {

    public final PhotoEditor editor;
    public final byte kind;
    /** The edits as they were before a slider started to move, or null. */
    public String before;

    public OptionListener(PhotoEditor editor, byte kind) {
        this.editor = editor;
        this.kind = kind;
    }

    @Override
    public final void accept(int value) {
        switch (kind) {
            case 0:
                setRatio(value);
                return;
            case 5:
                editor.tab = value;
                editor.prefs.edit().putInt("tab", value).apply();
                editor.rebuildTools();
                return;
            default:
                if (before != null) {
                    editor.editState = ImageAdjustments.fromJson(before);
                    before = null;
                }
                if (get() == value) {
                    editor.canvasView.invalidate();
                    return;
                }
                editor.pushHistory();
                set(value);
                editor.updateUndoRedo();
        }
    }

    /** A slider value while it moves: shown, not yet recorded. */
    public final void preview(int value) {
        if (before == null) {
            before = editor.editState.toJson();
        }
        set(value);
        editor.canvasView.invalidate();
    }

    public final int get() {
        ImageAdjustments edits = editor.editState;
        switch (kind) {
            case 1: return edits.brightness;
            case 2: return edits.contrast;
            case 3: return edits.saturation;
            case 4: return edits.warmth;
            default: return edits.vignette;
        }
    }

    public final void set(int value) {
        ImageAdjustments edits = editor.editState;
        switch (kind) {
            case 1: edits.brightness = value; break;
            case 2: edits.contrast = value; break;
            case 3: edits.saturation = value; break;
            case 4: edits.warmth = value; break;
            default: edits.vignette = value; break;
        }
    }

    /** The largest crop of the shape, centred; the free shape keeps the crop as it is. */
    public final void setRatio(int index) {
        if (index == editor.ratio) {
            return;
        }
        Bitmap bitmap = editor.sourceBitmap;
        editor.pushHistory();
        editor.ratio = index;
        float ratio = PhotoEditor.cropRatios[index];
        if (ratio > 0f && bitmap != null) {
            float[] size = editor.orientedSize(bitmap);
            float width = 1f, height = 1f;
            if (size[0] / size[1] > ratio) {
                width = ratio * size[1] / size[0];
            } else {
                height = size[0] / (ratio * size[1]);
            }
            RectF crop = editor.editState.crop;
            crop.set(0.5f - width / 2f, 0.5f - height / 2f, 0.5f + width / 2f, 0.5f + height / 2f);
        }
        editor.updateUndoRedo();
    }
}
