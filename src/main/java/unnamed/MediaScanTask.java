package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;
import java.util.ArrayList;

/**
 * Kind 4: sets a to-do item's due time, schedules its reminder and saves the list. Kind 5: has
 * the media scanner index the files under an extracted path that changed since the start time.
 */
public final class MediaScanTask implements Runnable {
    public final Object owner;
    public final Object target;
    public final long time;
    public final byte kind;

    public MediaScanTask(Context context, File file, long startTime, byte kind) {
        this.owner = context;
        this.target = file;
        this.time = startTime;
        this.kind = kind;
    }

    public MediaScanTask(PrefsHolder panel, PendingRename item, long dueAt, byte kind) {
        this.owner = panel;
        this.target = item;
        this.time = dueAt;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4) {
            PrefsHolder panel = (PrefsHolder) owner;
            PendingRename item = (PendingRename) target;
            item.due = time;
            panel.scheduleReminder(item);
            panel.saveTodos();
            panel.refreshItems();
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        collect((File) target, paths);
        if (!paths.isEmpty()) {
            MediaScannerConnection.scanFile((Context) owner, paths.toArray(new String[0]), null, null);
        }
    }

    private void collect(File file, ArrayList<String> paths) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                collect(child, paths);
            }
        } else if (file.isFile() && file.lastModified() >= time - 1000L) {
            paths.add(file.getAbsolutePath());
        }
    }
}
