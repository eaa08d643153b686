package unnamed;

import android.graphics.Canvas;

/** The platform canvas (a) under a draw context's canvas. */
public final class AndroidCanvasKt {
    private AndroidCanvasKt() {
    }

    public static Canvas a(ComposeCanvas canvas) {
        return ((AndroidCanvas) canvas).a;
    }
}
