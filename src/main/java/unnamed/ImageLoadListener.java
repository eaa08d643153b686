/*
 * A Glide target that sets a loaded bitmap as a view's background, and puts the placeholder back
 * when the load is cleared.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** Shows a loaded image as a view's background, for the theme preview's widget. */
public final class ImageLoadListener extends CustomTarget<Bitmap> {

    public final LauncherAdapter adapter;
    public final View view;
    public final byte kind;

    public ImageLoadListener(LauncherAdapter adapter, View view, byte kind) {
        this.adapter = adapter;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // The view's resources give the drawable the screen's density, so the bitmap is scaled
        // like the view's other drawables.
        this.view.setBackground(new BitmapDrawable(this.view.getResources(), resource));
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // Glide calls this when the load is cleared or the target is reused; a null placeholder
        // removes the background.
        this.view.setBackground(placeholder);
    }
}
