package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Kind 0 lists a zip's entries on a worker thread into its state: names are read as UTF-8, and
 * as the old DOS code page when that fails. The state then counts as finished and done runs.
 * Kind 14 refreshes the launcher's app lists after usage counts were reset.
 */
public final class ListTask implements Runnable {
    public final byte kind;
    public final Object owner;
    public final Object source;
    public final Object target;
    public final Runnable done;

    public ListTask(WorkSpecState state, ContentResolver resolver, Uri zip, Runnable done, byte kind) {
        this.kind = kind;
        this.owner = state;
        this.source = resolver;
        this.target = zip;
        this.done = done;
    }

    public ListTask(byte kind, TaskRunnable5 task, List<AppItem> items, boolean flag) {
        this.kind = kind;
        this.owner = task;
        this.source = items;
        this.target = null;
        this.done = null;
    }

    @Override
    public final void run() {
        if (kind == 14) {
            ((MainActivity) ((TaskRunnable5) owner).owner).refreshApps(false);
            return;
        }
        WorkSpecState state = (WorkSpecState) owner;
        ContentResolver resolver = (ContentResolver) source;
        Uri zip = (Uri) target;
        ArrayList<ZipEntryInfo> entries;
        try {
            try {
                entries = ZipUtils.listZipEntries(resolver, zip, state, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException malformedName) {
                entries = ZipUtils.listZipEntries(resolver, zip, state, Charset.forName("IBM437"));
            }
            state.tags = entries;
        } catch (IOException | IllegalArgumentException e) {
            if (state.backoffPolicy == 0) {
                state.backoffPolicy = R.string.unzipping_error;
            }
        }
        state.runAttemptCount = 1;
        if (done != null) {
            done.run();
        }
    }
}
