package unnamed;

import android.graphics.RectF;
import android.view.inputmethod.CursorAnchorInfo;
import android.view.inputmethod.EditorBoundsInfo;

/** Tells the input method where the text field is on screen, from Android 13 on. */
public final class ComposingHelper {
    private ComposingHelper() {
    }

    public static void addComposingBounds(CursorAnchorInfo.Builder builder, Bounds bounds) {
        RectF rect = new RectF(bounds.left, bounds.top, bounds.right, bounds.bottom);
        builder.setEditorBoundsInfo(new EditorBoundsInfo.Builder()
                .setEditorBounds(rect)
                .setHandwritingBounds(rect)
                .build());
    }
}
