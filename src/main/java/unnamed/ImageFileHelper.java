package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Picture files the launcher saves: a new file in the pictures folder, then made known to the gallery. */
public final class ImageFileHelper {

    /** The helper as a value for the providers that hand it on. */
    public static final ImageFileHelper DEFAULT = new ImageFileHelper();

    private ImageFileHelper() {
    }

    /** A new, not yet written JPEG file named by the time, in the app's pictures folder. */
    public static File createImageFile(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "pictures");
        }
        dir.mkdirs();
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
        return new File(dir, name);
    }

    /** Asks the media scanner to add the file to the gallery. */
    public static void registerImage(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
    }
}
