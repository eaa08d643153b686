package unnamed;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

/** Renders the photo text editor's photo with the layers saved as json, for export. */
public final class ShareCallback implements Callable<Bitmap> {

    public final MultiModeToolView owner;
    public final String json;
    public final byte kind;

    public ShareCallback(MultiModeToolView owner, String json, byte kind) {
        this.owner = owner;
        this.json = json;
        this.kind = kind;
    }

    @Override
    public final Bitmap call() {
        return owner.renderPhoto(json);
    }
}
