/*
 * Turns "music-thumb" URIs into bitmaps. handles accepts a request by its data's URI scheme, and
 * fetch reads the album id from the URI. It then opens that album's art through the context's
 * content resolver and decodes it, answering null instead of throwing on any failure.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

/**
 * Loads the album art of "music-thumb" URIs (kind 1): the scheme-specific part is the album id,
 * read from the media store's album art.
 */
public final class ContentRequestHandler extends ImageFetcher {
    public static final Uri ALBUM_ART = Uri.parse("content://media/external/audio/albumart");

    public final Context context;
    public final byte kind;

    public ContentRequestHandler(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public boolean handles(FetchRequest request) {
        return request.data instanceof Uri && "music-thumb".equals(((Uri) request.data).getScheme());
    }

    @Override
    public BitmapResult fetch(FetchRequest request, int networkPolicy) {
        long albumId;
        try {
            albumId = Long.parseLong(((Uri) request.data).getSchemeSpecificPart());
        } catch (NumberFormatException e) {
            return null;
        }
        // try-with-resources closes the stream even when decoding fails.
        try (InputStream in = context.getContentResolver().openInputStream(ContentUris.withAppendedId(ALBUM_ART, albumId))) {
            Bitmap bitmap = in == null ? null : BitmapFactory.decodeStream(in);
            return bitmap == null ? null : new BitmapResult(bitmap);
        } catch (Exception e) {
            // A missing art entry or a read error yields null, the same as an undecodable image.
            return null;
        }
    }
}
