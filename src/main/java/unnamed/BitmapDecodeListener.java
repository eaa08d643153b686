package unnamed;

import android.graphics.ImageDecoder;

import com.calroro.computerlauncher2.games.PlayerProfileActivity;

/**
 * Sets up an ImageDecoder once the image's header is read (API 28+). Kind 1: a profile photo,
 * downsampled when large and decoded to a software bitmap (PlayerProfileActivity.configureDecoder).
 * Other kinds only force a software bitmap.
 */
public final class BitmapDecodeListener implements ImageDecoder.OnHeaderDecodedListener {

    public final byte kind;

    public BitmapDecodeListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        if (kind == 1) {
            PlayerProfileActivity.configureDecoder(decoder, info);
        } else {
            decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
        }
    }
}
