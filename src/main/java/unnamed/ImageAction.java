/*
 * Base for an image load bound to one target. complete puts the loaded bitmap into the target's
 * music widget icon and starts an asynchronous palette pass over the same bitmap, seeded with a
 * light gray color. The target is reached only through a TargetRef built from this action, the
 * target and the loader's cached manager, so getTarget may give null, and then completion does
 * nothing.
 */
package unnamed;

import android.graphics.Bitmap;

import com.al.mansi.studio.winx2.launcher.two.R;

public abstract class ImageAction {
    public final ImageLoader picasso;
    public final TargetRef targetRef;
    public final String key;
    public final ImageAction self;

    public boolean cancelled;
    public boolean retryPending;

    public final DateFormatter callback;

    public ImageAction(ImageLoader picasso, Object target, DateFormatter callback, String key) {
        this.picasso = picasso;
        this.callback = callback;
        this.targetRef = new TargetRef(this, target,picasso.cachedManager);
        this.key = key;
        this.self = this;
    }

    public void cancel() {
        cancelled = true;
    }

    public void complete(Bitmap result, int from) {
        if (result == null) {
            // A null bitmap counts as a programming error, so it fails loudly and names the
            // action.
            throw new AssertionError(String.format("Attempted to complete action with no result!\n%s", this));
        }

        ImageTarget target = (ImageTarget)getTarget();
        if(target!=null) {
        MusicWidgetController controller = target.controller;
        controller.musicIcon.setImageBitmap(result);
          int color = controller.context.getColor(R.color.lightgray);
           new PaletteBuilder(result).generateAsync(new PaletteCallback(color, target));

            // Checked after the bitmap was handed to the icon and the palette, and only logged;
            // completion goes on either way.
            if (result.isRecycled()) {
                AdLogger.report("Target callback must not recycle bitmap!");
            }
        }

    }

    public void error() {
         ImageTarget target = (ImageTarget) getTarget();
    }

    public final Object getTarget() {
        return targetRef == null ? null : targetRef.get();
    }

}
