package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Picture files the launcher saves: a new file in the pictures folder, then used as the clock's picture. */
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

    /**
     * Makes the saved file the desktop clock's picture ("picture" in clock_widget_prefs) and shows
     * the picture face (3); the picture it replaces is deleted.
     */
    public static void registerImage(Context context, File file) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("clock_widget_prefs", 0);
        String previous = prefs.getString("picture", null);
        prefs.edit().putString("picture", file.getAbsolutePath()).putInt("face", 3).apply();
        if (previous != null && !previous.equals(file.getAbsolutePath())) {
            new File(previous).delete();
        }
    }
}
