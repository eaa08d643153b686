/*
 * ImageTarget base that only remembers the request given through setRequest. Every load and
 * lifecycle callback is a no-op for subclasses to override, except onDestroy, which is final.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class LoadTarget extends ImageTarget {
    public ImageRequest request;

    @Override
    public void setRequest(ImageRequest imageRequest) {
        this.request = imageRequest;
    }

    @Override
    public void onLoadStarted(Drawable drawable) {
    }

    @Override
    public void onLoadFailed(Drawable drawable) {
    }

    @Override
    public ImageRequest getRequest() {
        return this.request;
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }
}
