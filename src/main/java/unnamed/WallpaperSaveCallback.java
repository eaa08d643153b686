/*
 * Wraps the render of one source in a Callable, so an executor or future can call it and get the
 * finished bitmap for saving.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

/** Renders the wallpaper maker's picture for the source, for saving. */
public final class WallpaperSaveCallback implements Callable<Bitmap> {

    public final BitmapView view;
    public final WallpaperSource source;
    public final byte kind;

    public WallpaperSaveCallback(BitmapView view, WallpaperSource source, byte kind) {
        this.view = view;
        this.source = source;
        this.kind = kind;
    }

    @Override
    public final Bitmap call() throws Exception {
        // Any exception from renderBitmap passes straight out of call to whoever runs it.
        return view.renderBitmap(source);
    }
}
