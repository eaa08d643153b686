package unnamed;

import android.graphics.ImageDecoder;
import android.util.Size;

/**
 * Sizes a decoded image to fit the requested width and height, keeping its shape; it is never
 * enlarged, and a size of 0 or less asks for the image's own size.
 */
public final class SizeHeaderListener implements ImageDecoder.OnHeaderDecodedListener {
    public final int width;
    public final int height;
    public final DecodeOptions options;

    public SizeHeaderListener(int width, int height, DecodeOptions options) {
        this.width = width;
        this.height = height;
        this.options = options;
    }

    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        Size size = info.getSize();
        if (width <= 0 || height <= 0 || size.getWidth() <= 0 || size.getHeight() <= 0) {
            return;
        }
        float scale = Math.min(1f, Math.min(width / (float) size.getWidth(), height / (float) size.getHeight()));
        if (scale < 1f) {
            decoder.setTargetSize(Math.max(1, Math.round(size.getWidth() * scale)),
                    Math.max(1, Math.round(size.getHeight() * scale)));
        }
    }
}
