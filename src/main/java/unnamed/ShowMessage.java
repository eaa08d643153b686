package unnamed;

import android.view.View;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.ThemeDetailActivity;

import java.io.File;

/**
 * Theme download steps. Kind 0 (main thread): the download failed with this message; the
 * download state is cleared. Kind 1 (background): the downloaded icon pack with this id is
 * extracted.
 */
public final class ShowMessage implements Runnable {
    public final ThemeDetailActivity activity;
    public final String text;
    public final byte kind;

    public ShowMessage(ThemeDetailActivity activity, String text, byte kind) {
        this.activity = activity;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            activity.isDownloading = false;
            activity.applyProgress.setVisibility(View.GONE);
            activity.downloadButton.setEnabled(true);
            // An exception without a message still tells the user something went wrong.
            if (text == null || text.isEmpty()) {
                ToastMaker.make(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
            } else {
                ToastMaker.make(activity, text, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        File dir = ThemePackDirs.getExtractionDir(activity, text);
        ThemeDetailActivity.extractIconPack(activity.packFile(), dir);
    }
}
