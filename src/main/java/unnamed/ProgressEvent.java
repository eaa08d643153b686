package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;

/**
 * Shows how saving resized images goes, on the UI thread: before each image, its number out of
 * the total; at the end, whether every image was saved, after which the panel may save again.
 */
public class ProgressEvent implements Runnable {
    public final ImageResizePanel panel;
    public final Context context;
    public final int index;
    public final int saved;
    public final int count;
    public final boolean finished;

    /** Progress: the image at index (from 0) is being saved. */
    public ProgressEvent(ImageResizePanel panel, Context context, int index, int count) {
        this.panel = panel;
        this.context = context;
        this.index = index;
        this.saved = 0;
        this.count = count;
        this.finished = false;
    }

    /** The end: saved of count images were written. */
    public ProgressEvent(ImageResizePanel panel, int saved, int count, Context context) {
        this.panel = panel;
        this.context = context;
        this.index = count;
        this.saved = saved;
        this.count = count;
        this.finished = true;
    }

    @Override
    public void run() {
        if (!finished) {
            panel.totalLabel.setText((index + 1) + " / " + count);
            return;
        }
        panel.processing = false;
        panel.updateSizeLabels();
        boolean all = count > 0 && saved == count;
        Toast.makeText(context, all ? R.string.ap_photokit_saved : R.string.ap_photokit_save_failed, Toast.LENGTH_SHORT).show();
    }
}
