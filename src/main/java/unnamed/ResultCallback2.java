package unnamed;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

/**
 * Renders the image a save writes, on the saving thread. Kind 0: the collage of the snapshot at
 * full size.
 */
public final class ResultCallback2 implements Callable<Bitmap> {

    public final CollageSpec spec;
    public final byte kind;

    public ResultCallback2(CollageSpec spec, byte kind) {
        this.spec = spec;
        this.kind = kind;
    }

    @Override
    public final Bitmap call() {
        return BitmapGridView.renderCollage(spec);
    }
}
