/*
 * Builds a bitmap from a BitmapSource and writes it, compressed with the given format and quality,
 * either to a content Uri (kind 0) or to a File (kind 1). The fields input and output hold
 * different types for each kind, so each constructor fixes kind and run casts back to match.
 * Whatever the outcome, the bitmap is recycled and a result task is posted through
 * ImageSaver.runOnMainThread.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.calroro.computerlauncher2.tools.ToolActivity;

import java.io.File;

public final class BitmapSaveTask2
        implements Runnable {
    public final Bitmap.CompressFormat format;
    public final Object input;
    public final byte kind;
    public final byte quality;
    public final Object output;
    public final BitmapSource provider;

    public BitmapSaveTask2(BitmapSource bitmapSource, Context context, Uri uri, Bitmap.CompressFormat compressFormat, int quality) {
        this.kind = 0;
        this.provider = bitmapSource;
        this.input = context;
        this.output = uri;
        this.format = compressFormat;
        // Narrowed to a byte, so values from 0 to 100 are kept exactly, but 200 would become -56.
        this.quality = (byte)quality;
    }

    public BitmapSaveTask2(BitmapSource bitmapSource, File file, Bitmap.CompressFormat compressFormat, int quality, ToolActivity toolActivity) {
        this.kind = 1;
        this.provider = bitmapSource;
        this.input = file;
        this.format = compressFormat;
        this.quality = (byte)quality;
        this.output = toolActivity;
    }

    @Override
    public final void run() {
        Bitmap bitmap;
        boolean saved = false;
        bitmap = null;
        switch (this.kind) {
            case 0: {
                Context context = (Context)this.input;
                Uri uri = (Uri)this.output;
                // Out-of-memory and runtime failures in createBitmap leave bitmap null, which
                // becomes a failed save instead of a crash.
                try {
                    bitmap = this.provider.createBitmap();
                }
                catch (OutOfMemoryError | RuntimeException throwable) {
                }
                // Because of the short-circuit, saveToUri is called only when a bitmap exists.
                boolean savedToUri = bitmap != null && ImageSaver.saveToUri(context, uri, bitmap, this.format, this.quality);
                // Recycled after the save in both outcomes, since the bitmap is not handed on to
                // the UI task.
                if (bitmap != null) {
                    bitmap.recycle();
                }
                ImageSaver.runOnMainThread(new UiTaskRunner((byte) 5, context, savedToUri));
                return;
            }
        }
        // Reached for any kind other than 0, which the constructors limit to 1.
        File file = (File)this.input;
        ToolActivity toolActivity = (ToolActivity)this.output;
        try {
            bitmap = this.provider.createBitmap();
        }
        catch (OutOfMemoryError | RuntimeException throwable) {
        }
        if (bitmap != null && ImageSaver.saveToFile(file, bitmap, this.format, this.quality)) {
            saved = true;
        }
        if (bitmap != null) {
            bitmap.recycle();
        }
        // The success flag, activity, file and format are handed to BackgroundTask3 to run on the
        // main thread.
        ImageSaver.runOnMainThread(new BackgroundTask3(saved, toolActivity, file, this.format, (byte) 5));
    }
}
