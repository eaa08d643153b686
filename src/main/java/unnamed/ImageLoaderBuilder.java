package unnamed;

import android.content.Context;

/**
 * Builds an image loader with extra request handlers, as the loaders of PathUtils are built
 * (b3b: its handlers, then the loader).
 */
public final class ImageLoaderBuilder {
    public final b3b builder;

    public ImageLoaderBuilder(Context context, byte kind) {
        this.builder = new b3b(context, kind);
    }

    public void addRequestHandler(ImageFetcher handler) {
        builder.b(handler);
    }

    public ImageLoader build() {
        return builder.c();
    }
}
