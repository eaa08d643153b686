package unnamed;

import android.graphics.Canvas;

/** The platform canvas under a draw context's canvas, under its shrunk name (a). */
public final class ea {
    private ea() {
    }

    public static Canvas a(ComposeCanvas canvas) {
        return ((AndroidCanvas) canvas).a;
    }
}
