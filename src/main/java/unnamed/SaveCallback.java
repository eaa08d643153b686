package unnamed;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

/** Renders the photo editor's photo at full size with the given edits, for saving or sharing. */
public final class SaveCallback implements Callable<Bitmap> {

    public final PhotoEditor editor;
    public final ImageAdjustments edits;
    public final byte kind;

    public SaveCallback(PhotoEditor editor, ImageAdjustments edits, byte kind) {
        this.editor = editor;
        this.edits = edits;
        this.kind = kind;
    }

    @Override
    public final Bitmap call() {
        return editor.renderEdited(edits);
    }
}
