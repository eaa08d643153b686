/*
 * Decodes images through the platform ImageDecoder for one of two input types chosen by the kind
 * byte: 0 takes a ByteBuffer and any other value takes an InputStream. canDecode first checks the
 * header with the holder's parsers and accepts only animated WebP, or animated AVIF on API 31 and
 * above. decode then builds an ImageDecoder source and passes it to
 * ImageDecoderHolder.decodeSource with the target size and options.
 */
package unnamed;

import android.graphics.ImageDecoder;
import android.os.Build;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ByteOrStreamImageDecoder implements ResourceDecoder {
    public final ImageDecoderHolder decoderHolder;
    /**
     * Selects the input type in both methods, so one instance must always receive the same kind of
     * object in canDecode and in decode.
     */
    public final byte kind;

    public ByteOrStreamImageDecoder(ImageDecoderHolder imageDecoderHolder, byte kind) {
        this.kind = kind;
        this.decoderHolder = imageDecoderHolder;
    }

    @Override // unnamed.ResourceDecoder
    public final boolean canDecode(Object obj, DecodeOptions decodeOptions) {
        boolean z = true;
        switch (this.kind) {
            case 0:
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                ImageDecoderHolder imageDecoderHolder = this.decoderHolder;
                ImageHeaderParser$ImageType typeFromBuffer = CursorUtil.getTypeFromBuffer(imageDecoderHolder.parsers, byteBuffer);
                // z stays true only for animated WebP, or for animated AVIF when SDK_INT is at
                // least 31; a still WebP, or ANIMATED_AVIF on API 30, gives false.
                if (typeFromBuffer != ImageHeaderParser$ImageType.ANIMATED_WEBP && (Build.VERSION.SDK_INT < 31 || typeFromBuffer != ImageHeaderParser$ImageType.ANIMATED_AVIF)) {
                    z = false;
                }
                return z;
            default:
                InputStream inputStream = (InputStream) obj;
                ImageDecoderHolder imageDecoderHolder2 = this.decoderHolder;
                ImageHeaderParser$ImageType typeFromStream = CursorUtil.getTypeFromStream(imageDecoderHolder2.parsers, inputStream, imageDecoderHolder2.byteArrayPool);
                if (typeFromStream != ImageHeaderParser$ImageType.ANIMATED_WEBP) {
                    return Build.VERSION.SDK_INT >= 31 && typeFromStream == ImageHeaderParser$ImageType.ANIMATED_AVIF;
                }
                return true;
        }
    }

    @Override // unnamed.ResourceDecoder
    public final DecodeResult decode(Object obj, int i, int i2, DecodeOptions decodeOptions) throws IOException {
        switch (this.kind) {
            case 0:
                return ImageDecoderHolder.decodeSource(ImageDecoder.createSource((ByteBuffer) obj), i, i2, decodeOptions);
            default:
                // The stream is read fully into a byte array first, and the source is built from
                // those bytes rather than from the stream itself.
                return ImageDecoderHolder.decodeSource(ImageDecoder.createSource(ByteStreamUtils.toBytes((InputStream) obj, false)), i, i2, decodeOptions);
        }
    }
}
