package unnamed;

import android.graphics.drawable.Drawable;

/**
 * What a loaded image is delivered to: onResourceReady takes the image, the other callbacks tell
 * of the load's start, failure and clearing and of the host's lifecycle; all do nothing unless a
 * target handles them. It keeps its request and the size asked for (0: the image's own). A target
 * that shows artwork in the music widget keeps that widget's controller.
 */
public abstract class ImageTarget {
    public final int size;
    public ImageRequest request;
    public MusicWidgetController controller;

    protected ImageTarget(int size) {
        this.size = size;
    }

    protected ImageTarget() {
        this(0);
    }

    public void onResourceReady(Object resource) {
    }

    public void onLoadStarted(Drawable placeholder) {
    }

    public void onLoadFailed(Drawable errorDrawable) {
    }

    public void onLoadCleared(Drawable placeholder) {
    }

    public void setRequest(ImageRequest request) {
        this.request = request;
    }

    public ImageRequest getRequest() {
        return request;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
