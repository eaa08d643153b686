package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** While the compare button is held, the photo editor shows the photo without the edits. */
public final class CompareTouchListener implements View.OnTouchListener {

    public final PhotoEditor editor;
    public final byte kind;

    public CompareTouchListener(PhotoEditor editor, byte kind) {
        this.editor = editor;
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            editor.comparing = true;
            editor.canvasView.invalidate();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            editor.comparing = false;
            editor.canvasView.invalidate();
        }
        // the button still gets the touch, for its pressed look and click
        return false;
    }
}
