package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.NumberPicker;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.activity.ThemeDetailActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * One task with several jobs, chosen by kind and by the constructor used. Some forms hand the
 * work to the task class that holds it: a context and kind run a StartupTask job, three objects
 * and a kind an ActivityTask job, and a count with an int tag a UiUpdateTask job. The others are
 * listed in run(); a kind without a case there (9, the customize panel's list of home items, which
 * nothing reads, and 20, the work-manager's rescheduling after a run) does nothing.
 */
public final class BackgroundTask implements Runnable {

    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final long value;
    /** The task that does the work of the delegating forms; null for the others. */
    public final Runnable delegate;

    /** Runs StartupTask's job of this kind with the context, such as the prayer-times refresh. */
    public BackgroundTask(Context context, byte kind) {
        this.kind = kind;
        this.first = context;
        this.second = null;
        this.third = null;
        this.fourth = null;
        this.value = 0L;
        this.delegate = new StartupTask(context, kind);
    }

    /** Runs ActivityTask's job of this kind, whose fields take the arguments in this order. */
    public BackgroundTask(Object owner, Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = owner;
        this.second = first;
        this.third = second;
        this.fourth = null;
        this.value = 0L;
        this.delegate = new ActivityTask(owner, first, second, kind);
    }

    /** Runs UiUpdateTask's job of this kind; tag is the request's serial. */
    public BackgroundTask(Object owner, Object first, Object second, int tag, byte kind) {
        this.kind = kind;
        this.first = owner;
        this.second = first;
        this.third = second;
        this.fourth = null;
        this.value = tag;
        this.delegate = new UiUpdateTask(owner, first, second, tag, kind);
    }

    public BackgroundTask(Object first, Object second, Object third, Object fourth, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.value = 0L;
        this.delegate = null;
    }

    /**
     * Listener of one signal source's future: records how long the source took, in
     * milliseconds since startedAt, under the source's id.
     */
    public BackgroundTask(LauncherDataStore store, long startedAt, SignalSource source, Bundle latencies) {
        this.kind = -1;
        this.first = store;
        this.second = source;
        this.third = latencies;
        this.fourth = null;
        this.value = startedAt;
        this.delegate = null;
    }

    @Override
    public final void run() {
        if (delegate != null) {
            delegate.run();
            return;
        }
        switch (kind) {
            case -1: {
                SignalSource source = (SignalSource) second;
                Bundle latencies = (Bundle) third;
                latencies.putLong(String.valueOf(source.id()), SystemClock.elapsedRealtime() - value);
                return;
            }
            case 12: {
                // The photos were copied as in0, in1 ... in the panel's folder. They replace the
                // earlier set under the names the panel reads, and the panel is rebuilt.
                ImageResizePanel panel = (ImageResizePanel) first;
                ArrayList<String> names = (ArrayList<String>) second;
                ArrayList uris = (ArrayList) third;
                Context context = (Context) fourth;
                if (names.isEmpty()) {
                    Toast.makeText(context, R.string.ap_photokit_open_failed, Toast.LENGTH_SHORT).show();
                    return;
                }
                for (int i = 0; i < panel.thumbnails.length; i++) {
                    panel.sourceFile(i).delete();
                }
                for (int i = 0; i < names.size(); i++) {
                    new File(panel.cacheDir, "in" + i).renameTo(panel.sourceFile(i));
                }
                panel.prefs.edit().putString("names", new JSONArray(names).toString()).apply();
                panel.loadSavedImages();
                panel.buildImageList();
                panel.updateContent();
                if (names.size() < uris.size()) {
                    Toast.makeText(context, R.string.ap_photokit_open_failed, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 13: {
                // Posted once the torch callback is registered: the torch on the flash camera is
                // turned on. Without a flash camera, or when that fails, the activity is told.
                MainActivity mainActivity = (MainActivity) first;
                CameraManager cameraManager = (CameraManager) second;
                String cameraId = (String) fourth;
                if (cameraId == null) {
                    mainActivity.runOnUiThread(new MainActivityTask(mainActivity, true, (byte) 2));
                    return;
                }
                new BackgroundTask3(mainActivity, cameraManager, cameraId, true).run();
                return;
            }
            case 14: {
                // The advertising id was read; it is shown in the dialog that asked for it.
                MainActivity mainActivity = (MainActivity) first;
                SpinDialog dialog = (SpinDialog) second;
                String id = (String) third;
                if (dialog == mainActivity.adInfo) {
                    dialog.setLoading(false);
                    dialog.setMessage(third == null ? "" : id);
                }
                return;
            }
            case 15: {
                // An icon pack's appfilter was read: the pack becomes the launcher's icon pack.
                MainActivity mainActivity = (MainActivity) first;
                mainActivity.iconPackPackage = (String) second;
                mainActivity.iconPackResources = (Resources) third;
                mainActivity.iconPackItems = (ArrayList) fourth;
                mainActivity.reloadIconPack();
                return;
            }
            case 17:
            case 18:
            case 27: {
                // A picked photo is copied to the panel's ".new" file on this thread; the panel
                // takes it over on the main thread, or reports that it could not be opened.
                ToolPanel panel = (ToolPanel) first;
                Context context = (Context) second;
                List uris = (List) third;
                File out = (File) fourth;
                boolean copied = !uris.isEmpty() && FileUtils.copyUri(context, (Uri) uris.get(0), out);
                byte done = kind == 17 ? (byte) 4 : kind == 18 ? (byte) 6 : (byte) 10;
                FileUtils.runOnMainThread(new BackgroundTask3(panel, copied, context, out, done));
                return;
            }
            case 22: {
                // The theme's icon pack is an installed package: the drawables that its appfilter
                // names are drawn into the cache folder as PNG files, then shown.
                ThemeDetailActivity activity = (ThemeDetailActivity) first;
                String theme = (String) second;
                File dir = (File) third;
                LauncherAdapter adapter = (LauncherAdapter) fourth;
                writePreviewIcons(activity, theme, dir);
                activity.runOnUiThread(new TaskRunnable4(adapter, dir, (byte) 26));
                return;
            }
            case 23: {
                // The pickers show the timer's default length.
                CountdownTimer timer = (CountdownTimer) first;
                long seconds = timer.defaultDurationMillis / 1000L;
                ((NumberPicker) second).setValue((int) Math.min(23L, seconds / 3600L));
                ((NumberPicker) third).setValue((int) (seconds / 60L % 60L));
                ((NumberPicker) fourth).setValue((int) (seconds % 60L));
                return;
            }
            case 28: {
                // The warranty form's months were typed: the form is shown anew while it is open.
                MonthsPrefsStore store = (MonthsPrefsStore) first;
                if (store.isAttachedToWindow()) store.reset();
                return;
            }
            default:
                return;
        }
    }

    /** The most preview icons written for one theme. */
    public static final int MAX_PREVIEW_ICONS = 24;

    /**
     * Writes up to MAX_PREVIEW_ICONS distinct drawables named in the package's appfilter into dir
     * as icon0.png, icon1.png ... A package that is not installed, or has no appfilter, writes
     * none.
     */
    public static void writePreviewIcons(Context context, String packageName, File dir) {
        try {
            Resources resources = context.getPackageManager().getResourcesForApplication(packageName);
            int filterId = resources.getIdentifier("appfilter", "xml", packageName);
            if (filterId == 0) return;
            dir.mkdirs();
            XmlResourceParser xml = resources.getXml(filterId);
            try {
            ArrayList<String> done = new ArrayList<>();
            for (int event = xml.next(); event != XmlResourceParser.END_DOCUMENT && done.size() < MAX_PREVIEW_ICONS;
                    event = xml.next()) {
                if (event != XmlResourceParser.START_TAG || !"item".equals(xml.getName())) continue;
                String name = xml.getAttributeValue(null, "drawable");
                if (name == null || done.contains(name)) continue;
                int id = resources.getIdentifier(name, "drawable", packageName);
                if (id == 0) continue;
                Drawable drawable = resources.getDrawable(id, null);
                int size = Math.max(1, Math.max(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));
                Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                drawable.setBounds(0, 0, size, size);
                drawable.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(new File(dir, "icon" + done.size() + ".png"))) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                bitmap.recycle();
                done.add(name);
            }
            } finally {
                xml.close();
            }
        } catch (Exception e) {
            Logger3.logError("ThemeDetailActivity", e);
        }
    }
}
