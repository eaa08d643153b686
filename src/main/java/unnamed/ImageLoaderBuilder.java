package unnamed;

import android.content.Context;

/**
 * Builds an image loader with extra request handlers, as the loaders of PathUtils are built
 * (PicassoBuilder: its handlers, then the loader).
 */
public final class ImageLoaderBuilder {
    public final PicassoBuilder builder;

    public ImageLoaderBuilder(Context context, byte kind) {
        this.builder = new PicassoBuilder(context, kind);
    }

    public void addRequestHandler(ImageFetcher handler) {
        builder.b(handler);
    }

    public ImageLoader build() {
        return builder.c();
    }
}
