package unnamed;

import android.graphics.Canvas;

/** A draw context canvas that draws on the platform canvas a. */
public final class AndroidCanvas implements ComposeCanvas {
    public Canvas a = CanvasDefaults.emptyCanvas;

    @Override
    public final void f() {
        a.save();
    }

    @Override
    public final void p() {
        a.restore();
    }

    @Override
    public final void translate(float dx, float dy) {
        a.translate(dx, dy);
    }
}
