/*
 * Writes a bitmap to the shared gallery under the name QR_ plus the current milliseconds, and
 * returns its content uri. Any failure is thrown as IOException. Before API 29 it uses
 * insertImage; from 29 on it inserts a MediaStore row and streams a PNG into it.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.OutputStream;

/** Saves an image to the gallery. */
public final class ImageCallback {
    private ImageCallback() {
    }

    /** Adds the image as a PNG to Pictures/QR and returns its content uri. */
    @SuppressWarnings("deprecation")
    public static Uri saveImage(Context context, Bitmap image) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        String name = "QR_" + System.currentTimeMillis();
        // RELATIVE_PATH exists only from API 29, so older devices take the insertImage path, which
        // gives null on failure.
        if (Build.VERSION.SDK_INT < 29) {
            String url = MediaStore.Images.Media.insertImage(resolver, image, name, null);
            if (url == null) {
                throw new IOException("The image could not be saved");
            }
            return Uri.parse(url);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/QR");
        // insert gives null when the provider refuses the row.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            throw new IOException("The image could not be saved");
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            if (out == null || !image.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("The image could not be written");
            }
        } catch (IOException e) {
            // Removes the row already inserted so a failed write leaves no empty gallery entry,
            // then rethrows.
            resolver.delete(uri, null, null);
            throw e;
        }
        return uri;
    }
}
