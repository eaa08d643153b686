package unnamed;

import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.util.List;

/**
 * Decodes animated images with the platform decoder. parsers tell an image's type from its first
 * bytes, and byteArrayPool lends them buffers.
 */
public final class ImageDecoderHolder {
    public final List parsers;
    public final ArrayPool byteArrayPool;

    public ImageDecoderHolder(List parsers, ArrayPool byteArrayPool) {
        this.parsers = parsers;
        this.byteArrayPool = byteArrayPool;
    }

    /** The image of the source as a drawable, sized to fit width by height. */
    public static DecodeResult decodeSource(ImageDecoder.Source source, int width, int height, DecodeOptions options) throws IOException {
        Drawable drawable = ImageDecoder.decodeDrawable(source, new SizeHeaderListener(width, height, options));
        return new DrawableResult(drawable);
    }

    /** A decoded drawable; an animated one is stopped when recycled. */
    static final class DrawableResult implements DecodeResult {
        private final Drawable drawable;

        DrawableResult(Drawable drawable) {
            this.drawable = drawable;
        }

        @Override
        public Class getResourceClass() {
            return Drawable.class;
        }

        @Override
        public Object get() {
            return drawable;
        }

        @Override
        public int getSize() {
            // ARGB_8888, two frames' worth for an animation
            return drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4 * 2;
        }

        @Override
        public void recycle() {
            if (drawable instanceof AnimatedImageDrawable) {
                ((AnimatedImageDrawable) drawable).stop();
                ((AnimatedImageDrawable) drawable).clearAnimationCallbacks();
            }
        }
    }
}
