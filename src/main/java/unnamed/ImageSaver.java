package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Writes pictures out, and hands the result to the main thread. */
public final class ImageSaver {
    private ImageSaver() {
    }

    /** Writes the bitmap to the document at uri; whether it was written. */
    public static boolean saveToUri(Context context, Uri uri, Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        try (OutputStream out = context.getContentResolver().openOutputStream(uri, "wt")) {
            return out != null && bitmap.compress(format, quality, out);
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    /** Writes the bitmap to the file; whether it was written. */
    public static boolean saveToFile(File file, Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, quality, out);
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    public static void runOnMainThread(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
