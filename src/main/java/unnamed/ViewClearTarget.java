package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Names an ImageView to Glide only so that Glide.clear cancels what is loading into it; it shows
 * nothing itself, since the caller sets the view's placeholder.
 */
public final class ViewClearTarget extends CustomViewTarget<ImageView, Drawable> {

    public ViewClearTarget(ImageView view) {
        super(view);
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
    }

    @Override
    public final void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
    }

    @Override
    protected final void onResourceCleared(Drawable placeholder) {
    }
}
