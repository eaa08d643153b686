package unnamed;

import android.content.Context;
import android.net.Uri;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.io.File;
import java.util.List;

/**
 * Kind 5: makes the picked image the doodle's background. It is copied to temp off the main
 * thread and only then replaces the background file, so a failed copy keeps the old one.
 */
public final class ImportTask implements Runnable {
    public final DoodleView doodle;
    public final Context context;
    public final List uris;
    public final File temp;
    public final byte kind;

    public ImportTask(DoodleView doodle, Context context, List uris, File temp, byte kind) {
        this.doodle = doodle;
        this.context = context;
        this.uris = uris;
        this.temp = temp;
        this.kind = kind;
    }

    @Override
    public final void run() {
        boolean copied = FileUtils.copyUri(context, (Uri) uris.get(0), temp)
                && FileUtils.readImageSize(temp)[0] > 0;
        if (copied) {
            doodle.backgroundFile.delete();
            copied = temp.renameTo(doodle.backgroundFile);
        } else {
            temp.delete();
        }
        final boolean ok = copied;
        doodle.post(() -> {
            if (!ok) {
                FileUtils.showToast(context, R.string.ap_photokit_open_failed);
                return;
            }
            doodle.rebuildControls();
            doodle.loadBackground();
        });
    }
}
