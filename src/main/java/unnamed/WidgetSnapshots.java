package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The last picture of each home screen widget, kept as a PNG file by widget id. */
public final class WidgetSnapshots {
    private WidgetSnapshots() {
    }

    public static File fileOf(Context context, int widgetId) {
        return new File(context.getFilesDir(), "widget_snapshot_" + widgetId + ".png");
    }

    /** Stores the picture; null deletes the stored one. */
    public static void store(Context context, int widgetId, Bitmap snapshot) {
        File file = fileOf(context, widgetId);
        if (snapshot == null) {
            file.delete();
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            snapshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            file.delete();
        }
    }
}
