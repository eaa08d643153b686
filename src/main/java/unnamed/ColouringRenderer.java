/*
 * Holds a path list and a fill array so that ToolPanelView.renderBitmap can run later as a
 * Callable, for example from a background save task.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/** Renders a copy of the colouring picture, for saving or sharing. */
public final class ColouringRenderer implements Callable<Bitmap> {

    public final ArrayList paths;
    public final int[] fills;
    public final byte kind;

    public ColouringRenderer(ArrayList paths, int[] fills, byte kind) {
        this.paths = paths;
        this.fills = fills;
        this.kind = kind;
    }

    @Override
    public final Bitmap call() {
        return ToolPanelView.renderBitmap(paths, fills);
    }
}
