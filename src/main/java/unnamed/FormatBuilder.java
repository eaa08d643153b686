package unnamed;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import com.calroro.computerlauncher2.activity.WallpaperDetailActivity;
import com.calroro.computerlauncher2.depth.BitmapLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Three roles, each used through its own members:
 * <ul>
 * <li>builds a media track's {@link Format} (id, MIME types, language, caption settings);</li>
 * <li>made for a wallpaper screen, {@link #start} applies its loaded image: as the launcher's
 * wallpaper, or as the lock screen's when the second option is chosen, then runs the callback
 * on the main thread;</li>
 * <li>keeps entries by key that go away once their {@link QueuedReference} reaches
 * {@link #queue} ({@link #processEntry}).</li>
 * </ul>
 */
public final class FormatBuilder {
    public String id;
    public String containerMimeType;
    public String sampleMimeType;
    public String language;
    public int selectionFlags;
    public int accessibilityChannel = -1;
    public List<byte[]> initializationData;

    public final WallpaperDetailActivity activity;
    public final Runnable callback;

    public final ReferenceQueue<Object> queue = new ReferenceQueue<>();
    public final ConcurrentHashMap<Object, QueuedReference> entries = new ConcurrentHashMap<>();

    public FormatBuilder() {
        this.activity = null;
        this.callback = null;
    }

    public FormatBuilder(WallpaperDetailActivity activity, Runnable callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public FormatBuilder setContainerMimeType(String mimeType) {
        this.containerMimeType = mimeType;
        return this;
    }

    public FormatBuilder setSampleMimeType(String mimeType) {
        this.sampleMimeType = mimeType;
        return this;
    }

    public FormatBuilder setMimeType(String mimeType) {
        return setSampleMimeType(mimeType);
    }

    /** Drops the entry whose referent was collected, unless the key now holds another one. */
    public void processEntry(QueuedReference reference) {
        entries.remove(reference.key, reference);
    }

    /** Applies the screen's loaded image on a worker thread. */
    public void start() {
        WallpaperDetailActivity screen = this.activity;
        Bitmap image = screen.loadedImage;
        boolean lockScreen = screen.secondOptionSelected;
        new Thread(() -> {
            try {
                if (lockScreen) {
                    WallpaperManager.getInstance(screen).setBitmap(image, null, true, WallpaperManager.FLAG_LOCK);
                } else {
                    File dir = new File(screen.getFilesDir(), "wallpapers");
                    dir.mkdirs();
                    File file = new File(dir, "applied_wallpaper.jpg");
                    try (OutputStream out = new FileOutputStream(file)) {
                        image.compress(Bitmap.CompressFormat.JPEG, 95, out);
                    }
                    AppPrefs.setWallpaperPath(screen, file.getAbsolutePath());
                    // The picture takes over from any video, 3D, parallax or depth wallpaper.
                    AppPrefs.setVideoWallpaper(screen, null, false);
                    AppPrefs.setThreeDWallpaper(screen, false, null, null, 0.0f, 1.0f, false, 0, 0);
                    AppPrefs.setParallaxWallpaper(screen, false, null, null, null, 0.0f, 0.0f, 0.0f);
                    BitmapLoader.clear(screen);
                }
            } catch (IOException | RuntimeException e) {
                Logger3.logError("Wallpaper", e);
            }
            if (callback != null) {
                screen.runOnUiThread(callback);
            }
        }, "wallpaper-apply").start();
    }
}
