/*
 * Decodes images into Bitmap resources with Android's ImageDecoder, in one of two modes chosen by
 * the mode byte. A mode-0 decoder takes an ImageDecoder.Source and decodes it itself. A mode-1
 * decoder takes a ByteBuffer, wraps it as a source and hands it to a mode-0 decoder that it builds
 * as its delegate. The delegate field therefore holds a BitmapCallback in mode 0, which
 * decodeSource passes to each BitmapResource, and a decoder in mode 1.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class BitmapImageDecoder
implements ResourceDecoder {
    public final byte mode;
    public final Object delegate;

    /**
     * Mode 1 builds its own mode-0 decoder as its delegate; every other mode gets a
     * BitmapCallback.
     */
    public BitmapImageDecoder(byte by2) {
        this.mode = by2;
        switch (by2) {
            default: {
                this.delegate = new BitmapCallback((byte)18);
                return;
            }
            case 1: 
        }
        this.delegate = new BitmapImageDecoder((byte)0);
    }

    @Override
    public final boolean canDecode(Object object, DecodeOptions decodeOptions) {
        switch (this.mode) {
            default: {
                ByteBuffer byteBuffer = (ByteBuffer)object;
                return true;
            }
            case 0: 
        }
        ImageDecoder.Source source = (ImageDecoder.Source)object;
        return true;
    }

    @Override
    public final DecodeResult decode(Object object, int n2, int n3, DecodeOptions decodeOptions) throws IOException {
        switch (this.mode) {
            default: {
                ImageDecoder.Source source = ImageDecoder.createSource((ByteBuffer)object);
                return ((BitmapImageDecoder)this.delegate).decodeSource(source, n2, n3, decodeOptions);
            }
            case 0: 
        }
        return this.decodeSource((ImageDecoder.Source)object, n2, n3, decodeOptions);
    }

    public BitmapResource decodeSource(ImageDecoder.Source source, int n3, int n4, DecodeOptions decodeOptions) throws IOException {
        // ImageDecoder calls SizeHeaderListener with the decoded header, using the requested size
        // and options to set up the decode. The verbose log compares the actual bitmap size with
        // the requested one, e.g. Decoded [400x300] for [800x600].
        Bitmap bitmap = ImageDecoder.decodeBitmap(source, new SizeHeaderListener(n3, n4, decodeOptions));
        if (Log.isLoggable("BitmapImageDecoder", 2)) {
            Log.v("BitmapImageDecoder", "Decoded [" + bitmap.getWidth() + "x" + bitmap.getHeight() + "] for [" + n3 + "x" + n4 + "]");
        }
        // The cast to BitmapCallback only holds for a mode-0 decoder, which is why mode 1 routes
        // decoding through its delegate instead of calling this itself.
        return new BitmapResource((BitmapCallback)this.delegate, bitmap);
    }
}
