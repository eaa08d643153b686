package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Taps on the photo text editor: a tap away from every layer ends the selection. The other fields
 * hold the status bar service and its expand methods, found by reflection, for the desktop's
 * "Expand status bar" gesture.
 */
public final class GestureHandler extends GestureDetector.SimpleOnGestureListener {

    public final StickerEditorView editorView;
    public final MultiModeToolView owner;

    public Object activity;
    public Object statusBarService;
    public Object expandMethod;
    public Object expandPanelsMethod;
    public boolean legacyApi;

    public GestureHandler(StickerEditorView editorView, MultiModeToolView owner) {
        this.editorView = editorView;
        this.owner = owner;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        if (owner.selected >= 0 && editorView.hitTest(event.getX(), event.getY()) < 0) {
            owner.selectLayer(-1);
            return true;
        }
        return false;
    }
}
