package unnamed;

import android.view.View;

import com.calroro.computerlauncher2.activity.ThemeDetailActivity;

import java.io.File;

/**
 * The theme screen's download button: fetches the theme's icon pack into the file on the theme
 * executor. Kind 0 updates a pack already downloaded, any other kind downloads it the first time.
 */
public final class ThemeFileListener implements View.OnClickListener {

    public final ThemeDetailActivity activity;
    public final File file;
    public final byte kind;

    public ThemeFileListener(ThemeDetailActivity activity, File file, byte kind) {
        this.activity = activity;
        this.file = file;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // One download at a time; the button stays off until it finishes.
        if (activity.isDownloading) return;
        activity.isDownloading = true;
        activity.downloadButton.setEnabled(false);
        ThemeDetailActivity.executor.execute(new DeferredAction3((byte) 4, activity, file, kind == 0));
    }
}
