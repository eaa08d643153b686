package unnamed;

import com.calroro.computerlauncher2.activity.MainActivity;

/** Holds back taps on a desktop widget while the desktop is being dragged or edited. */
public final class TapGuard {
    public final MainActivity activity;
    public final byte kind;

    public TapGuard(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public boolean blocks() {
        return activity.isDragging || activity.dragActive || activity.panelEditMode;
    }
}
