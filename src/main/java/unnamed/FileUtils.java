/*
 * Slow work runs on a shared pool of two threads, and anything that touches the UI, such as a
 * toast, is posted back through a handler on the main looper. A gallery save, for example, renders
 * on a pool thread, writes the file, recycles the bitmap and then posts its toast. Decoding reads
 * only the bounds first, then decodes with a power-of-two sample, then scales and rotates once by
 * the EXIF orientation. Each alias forwards to a single implementation, so a change in behaviour
 * belongs in that one method. Most helpers report failure by returning false, null or zero rather
 * than by throwing.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.exifinterface.media.ExifInterface;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * File and image helpers of the photo tools: their folders, copying picked images in, decoding
 * them at a bounded size, writing rendered images out (to a picked document, a file or the
 * gallery), sharing, and running that work off the main thread. Several names stand for the same
 * helper, as the tools call them.
 */
public final class FileUtils {

    /** The longest side an image is decoded or rendered at. */
    public static final int MAX_SIDE = 4096;

    /**
     * Every async helper here shares these two worker threads. Further tasks wait in the pool's
     * queue, so one long render delays the next save.
     */
    public static final ExecutorService executor = Executors.newFixedThreadPool(2);
    /**
     * Tasks posted here run on the UI thread whichever thread posts them. Pool tasks must show
     * toasts through it.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Only static helpers are offered; no instance is ever made.
     */
    private FileUtils() {
    }

    /* Threads */

    public static void runAsync(Runnable task) {
        // Nothing is handed back to the caller, so the task must report its own outcome, as the
        // save helpers do with a toast.
        executor.execute(task);
    }

    public static void runInBackground(Runnable task) {
        executor.execute(task);
    }

    public static void runOnMainThread(Runnable task) {
        // This always posts, so even on the main thread the task runs later, after the current
        // message has finished.
        mainHandler.post(task);
    }

    public static void runOnMain(Runnable task) {
        mainHandler.post(task);
    }

    public static void postToMain(Runnable task) {
        mainHandler.post(task);
    }

    /* Messages */

    public static void toast(Context context, int messageRes) {
        // This must run on a thread with a looper, which is why pool tasks reach it through
        // runOnMainThread.
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int messageRes) {
        toast(context, messageRes);
    }

    public static void showMessage(Context context, int messageRes) {
        toast(context, messageRes);
    }

    /* Folders: each tool keeps its files in files/apps/<name>. */

    public static File getToolDir(Context context, String name) {
        File dir = new File(context.getFilesDir(), "apps/" + name);
        // The result of mkdirs is ignored. It is false when the folder already exists, and if the
        // folder cannot be made the File is still returned and later writes into it fail.
        dir.mkdirs();
        return dir;
    }

    public static File getDir(Context context, String name) {
        return getToolDir(context, name);
    }

    public static File getDataDir(Context context, String name) {
        return getToolDir(context, name);
    }

    public static File getStorageDir(Context context, String name) {
        return getToolDir(context, name);
    }

    public static File getWorkDir(Context context, String name) {
        return getToolDir(context, name);
    }

    public static File workDir(Context context, String name) {
        return getToolDir(context, name);
    }

    /** A file in the tool's cache folder (cache/apps/<folder>), which may be cleared at any time. */
    public static File createOutputFile(Context context, String folder, String name) {
        // The folder is made before the File is returned, so the caller can open it for writing
        // straight away.
        File dir = new File(context.getCacheDir(), "apps/" + folder);
        dir.mkdirs();
        return new File(dir, name);
    }

    /* Names and types */

    /** "Prefix_20261216_093015.ext": the name a saved file is offered under. */
    public static String createFileName(String prefix, String extension) {
        // The Locale.US format keeps the digits ASCII on any device locale. Because the stamp only
        // goes down to seconds, two saves with the same prefix in the same second get the same
        // name.
        return prefix + "_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + "." + extension;
    }

    public static String buildFileName(String prefix, String extension) {
        return createFileName(prefix, extension);
    }

    public static String newFileName(String prefix, String extension) {
        return createFileName(prefix, extension);
    }

    public static String getMimeType(Bitmap.CompressFormat format) {
        if (format == Bitmap.CompressFormat.PNG) return "image/png";
        if (format == Bitmap.CompressFormat.JPEG) return "image/jpeg";
        // Any format other than PNG or JPEG falls through to webp, which covers both WEBP and
        // WEBP_LOSSY from webpFormat.
        return "image/webp";
    }

    public static String mimeTypeOf(Bitmap.CompressFormat format) {
        return getMimeType(format);
    }

    @SuppressWarnings("deprecation")
    public static Bitmap.CompressFormat webpFormat() {
        // From API 30 plain WEBP is deprecated, so the explicit lossy variant is used there; older
        // releases only have WEBP.
        return Build.VERSION.SDK_INT >= 30 ? Bitmap.CompressFormat.WEBP_LOSSY : Bitmap.CompressFormat.WEBP;
    }

    /* Copying in */

    /** Copies the content of the uri into the file; false, with no file left, if that fails. */
    public static boolean copyUri(Context context, Uri uri, File file) {
        File parent = file.getParentFile();
        // The parent folder is made first so that FileOutputStream can create the file.
        if (parent != null) parent.mkdirs();
        // The output file is created, or truncated, before the input stream is checked, which is
        // why every failure path deletes it. Both streams are closed in reverse order even when an
        // error occurs.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // A null stream is turned into an IOException so that it takes the same
            // delete-and-return-false path as a read error.
            if (in == null) throw new IOException("no stream for " + uri);
            byte[] buffer = new byte[8192];
            // The loop copies in 8 KiB chunks until read returns -1.
            for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) out.write(buffer, 0, n);
            return true;
        } catch (IOException | RuntimeException e) {
            file.delete();
            return false;
        }
    }

    public static boolean copyToFile(Context context, Uri uri, File file) {
        return copyUri(context, uri, file);
    }

    public static boolean copyUriToFile(Context context, Uri uri, File file) {
        return copyUri(context, uri, file);
    }

    /* Decoding */

    /** Width and height of the image in the file, upright; {0, 0} if it is no image. */
    public static int[] readImageSize(File file) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // Only the header is read and no pixels are allocated. On failure the bounds stay
        // negative, and the Math.max calls below clamp them to 0.
        BitmapFactory.decodeFile(file.getPath(), bounds);
        int width = Math.max(0, bounds.outWidth);
        int height = Math.max(0, bounds.outHeight);
        int degrees = orientation(file);
        // A 4000x3000 file tagged 90 degrees reports {3000, 4000}. A 180-degree rotation keeps the
        // order.
        return degrees == 90 || degrees == 270 ? new int[]{height, width} : new int[]{width, height};
    }

    /** The clockwise rotation the file's EXIF data asks for. */
    public static int orientation(File file) {
        try {
            // The value is 0, 90, 180 or 270. Any read error counts as upright.
            return new ExifInterface(file.getPath()).getRotationDegrees();
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    /**
     * Decodes the file upright with its longer side at most maxSide (halving while it is twice
     * that, then scaling down); null if it cannot be decoded or memory runs out.
     */
    public static Bitmap decodeScaled(File file, int maxSide) {
        if (file == null || !file.isFile()) return null;
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), bounds);
            // Negative bounds mean the file is not a decodable image.
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null;
            int sample = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxSide) sample *= 2;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
            if (bitmap == null) return null;
            Matrix matrix = new Matrix();
            // The scale is capped at 1, so images already within maxSide are never enlarged.
            float scale = Math.min(1.0F, (float) maxSide / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            matrix.postScale(scale, scale);
            // Rotation is added after scaling. createBitmap maps the whole source through the
            // matrix, so at 90 or 270 degrees the width and height swap.
            matrix.postRotate(orientation(file));
            // At scale 1 with no rotation the decoded bitmap is returned as it is, with no second
            // copy.
            if (matrix.isIdentity()) return bitmap;
            Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // createBitmap can hand back the same object. Recycling only a distinct source keeps
            // the caller from receiving a recycled bitmap.
            if (upright != bitmap) bitmap.recycle();
            return upright;
        } catch (OutOfMemoryError tooLarge) {
            return null;
        }
    }

    public static Bitmap decodeBitmap(File file, int maxSide) {
        return decodeScaled(file, maxSide);
    }

    public static Bitmap decodeFile(File file, int maxSide) {
        return decodeScaled(file, maxSide);
    }

    /** The size scaled down, keeping its proportions, so the longer side is at most MAX_SIDE. */
    public static int[] fitSize(int width, int height) {
        // The inner Math.max(1, ...) avoids dividing by zero for a 0x0 size. Example: 8000x2000
        // gives scale 0.512 and {4096, 1024}. For 10000x1 the height rounds to 0 and is raised to
        // 1.
        float scale = Math.min(1.0F, (float) MAX_SIDE / Math.max(1, Math.max(width, height)));
        return new int[]{Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale))};
    }

    /* Writing out */

    public static boolean saveBitmap(File file, Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        try (OutputStream out = new FileOutputStream(file)) {
            // The result is whatever compress returns. Only an exception, such as the file failing
            // to open, deletes the file.
            return bitmap.compress(format, quality, out);
        } catch (IOException | RuntimeException e) {
            file.delete();
            return false;
        }
    }

    public static boolean saveBitmap(Context context, Uri uri, Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        // The mode "wt" truncates, so an existing document is replaced fully rather than partly
        // overwritten. A null stream gives false.
        try (OutputStream out = context.getContentResolver().openOutputStream(uri, "wt")) {
            return out != null && bitmap.compress(format, quality, out);
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    /**
     * Renders the image off the main thread and writes it to the picked document, then says
     * whether it was saved.
     */
    public static void saveImage(ToolActivity activity, Uri uri, Callable<Bitmap> renderer,
            Bitmap.CompressFormat format, int quality) {
        // The renderer is wrapped in render, so an exception or OutOfMemoryError inside it becomes
        // null instead of escaping. The application context is passed so the queued work keeps no
        // reference to the activity.
        runAsync(new BitmapSaveTask2(() -> render(renderer), activity.getApplicationContext(), uri, format, quality));
    }

    public static void saveBitmap(ToolActivity activity, Uri uri, Callable<Bitmap> renderer,
            Bitmap.CompressFormat format, int quality) {
        saveImage(activity, uri, renderer, format, quality);
    }

    public static void compressUriToFile(ToolActivity activity, Uri uri, Callable<Bitmap> renderer,
            Bitmap.CompressFormat format, int quality) {
        saveImage(activity, uri, renderer, format, quality);
    }

    public static void exportBitmap(ToolActivity activity, Uri uri, Callable<Bitmap> renderer,
            Bitmap.CompressFormat format, int quality) {
        saveImage(activity, uri, renderer, format, quality);
    }

    public static void writeBitmap(ToolActivity activity, Uri uri, Callable<Bitmap> renderer,
            Bitmap.CompressFormat format, int quality) {
        saveImage(activity, uri, renderer, format, quality);
    }

    /** Renders the image off the main thread and adds it to the gallery, in Pictures/<folder>. */
    @SuppressWarnings("deprecation")
    public static void saveBitmap(ToolActivity activity, String folder, Callable<Bitmap> renderer,
            Bitmap.CompressFormat format, int quality) {
        // The application context is used so the background task and its toast do not hold on to
        // the activity.
        Context context = activity.getApplicationContext();
        String extension = format == Bitmap.CompressFormat.PNG ? "png" : format == Bitmap.CompressFormat.JPEG ? "jpg" : "webp";
        // The name is fixed on the calling thread, so its timestamp is the time of the request.
        // The folder also serves as the name's prefix.
        String name = createFileName(folder, extension);
        runAsync(() -> {
            boolean saved = false;
            Bitmap bitmap = render(renderer);
            if (bitmap != null) {
                // On API 29 and later a MediaStore row with a relative path places the image under
                // Pictures/folder, and the bytes are then written through the uri it returns.
                if (Build.VERSION.SDK_INT >= 29) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
                    values.put(MediaStore.Images.Media.MIME_TYPE, getMimeType(format));
                    values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + folder);
                    Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    saved = uri != null && saveBitmap(context, uri, bitmap, format, quality);
                } else {
                    // Older releases write straight into the public Pictures folder and then
                    // broadcast a scan so the gallery indexes the new file.
                    File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder);
                    dir.mkdirs();
                    File file = new File(dir, name);
                    saved = saveBitmap(file, bitmap, format, quality);
                    if (saved) {
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    }
                }
                // The bitmap is recycled here, on the pool thread, so the renderer must hand over
                // a bitmap that nothing else still draws.
                bitmap.recycle();
            }
            // The result is copied into a final local so the lambda posted to the main thread can
            // read it.
            boolean ok = saved;
            runOnMainThread(() -> toast(context, ok ? R.string.ap_photokit_saved : R.string.ap_photokit_save_failed));
        });
    }

    public static Bitmap render(Callable<Bitmap> renderer) {
        try {
            return renderer.call();
        } catch (Exception | OutOfMemoryError e) {
            return null;
        }
    }

    /* Sharing */

    /** Offers the files, through the app's file provider, to the app the user picks. */
    public static void shareFiles(ToolActivity activity, List<File> files, String mimeType) {
        // An empty list does nothing: no chooser opens and no toast is shown.
        if (files.isEmpty()) return;
        ArrayList<Uri> uris = new ArrayList<>();
        for (File file : files) uris.add(activity.getFileUri(file));
        Intent send;
        // One file is sent with ACTION_SEND and a single stream extra; several use
        // ACTION_SEND_MULTIPLE with a list, the form each action's receivers read.
        if (uris.size() == 1) {
            send = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uris.get(0));
        } else {
            send = new Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        // The read grant lets the receiving app open the content uris. One MIME type applies to
        // all the files.
        send.setType(mimeType).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(Intent.createChooser(send, null));
        } catch (ActivityNotFoundException noApp) {
            toast(activity, R.string.ap_photokit_share_failed);
        }
    }

    public static void shareImages(ToolActivity activity, List<File> files, String mimeType) {
        shareFiles(activity, files, mimeType);
    }
}
