package unnamed;

import android.graphics.Path;

/** Path building. */
public final class PathHelper {

    private PathHelper() {
    }

    /** Adds lines to two points and closes the figure. */
    public static void lineToPoints(Path path, float x1, float y1, float x2, float y2) {
        path.lineTo(x1, y1);
        path.lineTo(x2, y2);
        path.close();
    }
}
