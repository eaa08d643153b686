/*
 * Turns activity results into zip jobs. bindItems dispatches by request code, and opening a zip or
 * picking files leads to a second request, for a folder or a save location, that starts the real
 * work. Only one job is held at a time, in job, and results that arrive while it is set are
 * dropped. showProgress reposts itself every 200 ms while the job's runAttemptCount is 0 and
 * clears job once it is not. WorkSpecState's fields carry zip meanings here: for example,
 * backoffPolicy holds an error string and state holds the extracted count.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The zip tool. "Open a zip" lists a zip's files (ZipUtils.startExtraction) and extracts them all
 * into a folder the user picks (ZipUtils.extractZip); "Make a zip" packs picked files into a new
 * zip (TaskDispatcher's zip export). Each job runs on its own thread and reports through its
 * WorkSpecState, which the panel reads while it runs; Cancel stops it.
 */
public final class SpinnerTool extends ToolPanel {

    /**
     * Request codes handed to the activity and returned as bindItems' requestCode. REQUEST_ZIP
     * comes before REQUEST_FOLDER, and REQUEST_FILES comes before REQUEST_SAVE.
     */
    public static final int REQUEST_ZIP = 9901;
    public static final int REQUEST_FOLDER = 9902;
    public static final int REQUEST_FILES = 9903;
    public static final int REQUEST_SAVE = 9904;

    public final ToolActivity activity;
    public final LinearLayout actions;
    public final TextView status;
    public final TextView cancel;
    public final LinearLayout entries;
    public final TextView extract;
    /**
     * The last zip opened. REQUEST_FOLDER extracts it and ignores the result while it is null.
     */
    public Uri zip;
    /**
     * Files from REQUEST_FILES, kept until the save location arrives.
     */
    public ArrayList<Uri> picked = new ArrayList<>();
    /** The running job's state, null when none runs. */
    public WorkSpecState job;
    /** True while extracting or listing, false while packing. */
    public boolean unpacking;

    /**
     * A single instance, so that removeCallbacks can drop a pending poll before another is posted.
     */
    public final Runnable poll = new Runnable() {
        @Override
        public void run() {
            showProgress();
        }
    };

    public SpinnerTool(ToolActivity activity) {
        super(activity);
        this.activity = activity;
        ScrollView scroll = new ScrollView(activity);
        LinearLayout page = DialogHelper.createPage(activity);
        scroll.addView(page);
        addView(scroll);
        page.addView(ViewFactory2.createNote(activity, activity.getString(R.string.ap_zip_intro)));
        actions = ViewFactory2.createRow(activity);
        actions.addView(ViewFactory2.createButton(activity, activity.getString(R.string.ap_zip_open),
                v -> activity.launchOpenDocument(REQUEST_ZIP, "application/zip", "application/x-zip-compressed")),
                DialogHelper.weightParams());
        actions.addView(new View(activity), new LinearLayout.LayoutParams(dpToPx(12), 1));
        actions.addView(ViewFactory2.createTextButton(activity, activity.getString(R.string.ap_zip_make),
                v -> activity.launchForResult(REQUEST_FILES, ToolActivity.createOpenDocumentIntent("*/*")
                        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), true)), DialogHelper.weightParams());
        page.addView(actions);
        status = ViewFactory2.createText(activity, 15, R.color.tg_text_primary, false);
        status.setPadding(0, dpToPx(16), 0, dpToPx(8));
        page.addView(status);
        cancel = ViewFactory2.createTextButton(activity, activity.getString(R.string.ap_photokit_cancel), v -> {
            // showProgress reads flagged to report a cancelled extraction; cancelled is set along
            // with it.
            WorkSpecState running = job;
            if (running != null) {
                running.flagged = true;
                running.cancelled = true;
            }
        });
        cancel.setVisibility(GONE);
        page.addView(cancel, DialogHelper.wrapParams());
        extract = ViewFactory2.createButton(activity, activity.getString(R.string.ap_zip_extract),
                v -> activity.launchForResult(REQUEST_FOLDER, new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), false));
        extract.setVisibility(GONE);
        LinearLayout.LayoutParams extractParams = DialogHelper.wrapParams();
        extractParams.gravity = Gravity.CENTER_HORIZONTAL;
        page.addView(extract, extractParams);
        entries = ViewFactory2.createCard(activity);
        entries.setVisibility(GONE);
        page.addView(entries);
    }

    @Override
    public void bindItems(int requestCode, List uris) {
        // Empty results, and any result while a job is held, are ignored.
        if (uris.isEmpty() || job != null) return;
        ContentResolver resolver = activity.getContentResolver();
        switch (requestCode) {
            case REQUEST_ZIP -> {
                zip = (Uri) uris.get(0);
                unpacking = true;
                entries.setVisibility(GONE);
                extract.setVisibility(GONE);
                ZipUtils.startExtraction(activity, zip, () -> post(this::showProgress));
                // The job is ZipUtils' shared state, which showProgress recognises by identity as
                // a listing.
                job = ZipUtils.zipState;
                showProgress();
            }
            case REQUEST_FOLDER -> {
                if (zip == null) return;
                Uri tree = (Uri) uris.get(0);
                // Turns the picked tree into the document URI of its top folder.
                Uri folder = DocumentsContract.buildDocumentUriUsingTree(tree, DocumentsContract.getTreeDocumentId(tree));
                WorkSpecState state = new WorkSpecState(0, zip.toString());
                job = state;
                unpacking = true;
                // The thread uses the zip chosen now, even if zip is replaced later.
                Uri source = zip;
                new Thread(() -> {
                    try {
                        try {
                            // An IllegalArgumentException from the UTF-8 pass reruns the whole
                            // extraction with IBM437 names, on the same state.
                            ZipUtils.extractZip(resolver, source, folder, null, state, StandardCharsets.UTF_8);
                        } catch (IllegalArgumentException malformedName) {
                            ZipUtils.extractZip(resolver, source, folder, null, state, Charset.forName("IBM437"));
                        }
                    } catch (IOException | RuntimeException e) {
                        // An error the extraction already stored is kept; otherwise the general
                        // unzipping error is set.
                        if (state.backoffPolicy == 0) state.backoffPolicy = R.string.unzipping_error;
                    }
                    // Set after the catch, so a failed run also ends the polling; 1 marks the job
                    // finished.
                    state.runAttemptCount = 1;
                    post(this::showProgress);
                }, "zip-extract").start();
                showProgress();
            }
            case REQUEST_FILES -> {
                picked = new ArrayList<>();
                for (Object uri : uris) picked.add((Uri) uri);
                // Picking files only asks where to save; packing starts on REQUEST_SAVE.
                activity.createDocument(activity.getString(R.string.ap_zip_default_name), REQUEST_SAVE, "application/zip");
            }
            case REQUEST_SAVE -> {
                if (picked.isEmpty()) return;
                Uri out = (Uri) uris.get(0);
                ArrayList<String> names = new ArrayList<>();
                // Names are queried here on the view's thread, one per picked file and in the same
                // order.
                for (Uri uri : picked) names.add(DialogHelper.queryDisplayName(activity, uri));
                WorkSpecState state = new WorkSpecState(1, out.toString());
                job = state;
                unpacking = false;
                entries.setVisibility(GONE);
                extract.setVisibility(GONE);
                new Thread(() -> {
                    // showProgress is posted once the dispatcher returns, to show its outcome.
                    new TaskDispatcher(resolver, out, picked, state, names, null).run();
                    post(this::showProgress);
                }, "zip-export").start();
                showProgress();
            }
            default -> {
            }
        }
    }

    /** Shows how the running job goes, again and again until it ends, then its outcome. */
    public final void showProgress() {
        // Dropping the pending poll first keeps a posted call and the timer from running two
        // polls.
        removeCallbacks(poll);
        WorkSpecState state = job;
        if (state == null) return;
        // An extraction job has its own WorkSpecState, so it fails the identity check and reports
        // counts instead of listing entries.
        boolean listing = unpacking && state.type == 0 && state == ZipUtils.zipState;
        // A runAttemptCount of 0 means the job is still running.
        if (state.runAttemptCount == 0) {
            cancel.setVisibility(VISIBLE);
            // Unpacking shows the job's workName; packing shows currentName.
            String name = unpacking ? state.workName : state.currentName;
            status.setText(getContext().getString(R.string.ap_zip_working, name == null ? "" : name));
            postDelayed(poll, 200L);
            return;
        }
        // Clearing job lets bindItems accept new results.
        job = null;
        cancel.setVisibility(GONE);
        if (!unpacking) {
            // Worked cases: runAttemptCount 2 with errorRes set shows that error, and 3 shows
            // cancelled. Otherwise, with say 5 done and 1 failed, it shows the zipped count plus a
            // line with the unreadable count.
            int error = state.runAttemptCount == 2 ? state.errorRes : 0;
            status.setText(error != 0 ? getContext().getString(error)
                    : state.runAttemptCount == 3 ? getContext().getString(R.string.ap_zip_cancelled)
                    : getContext().getString(R.string.ap_zip_zipped, state.doneCount)
                    + (state.failedCount > 0 ? "\n" + getContext().getString(R.string.ap_zip_unreadable, state.failedCount) : ""));
            return;
        }
        // For unpacking, an error resource in backoffPolicy wins over both the cancel flag and the
        // result.
        if (state.backoffPolicy != 0) {
            status.setText(state.backoffPolicy);
            return;
        }
        if (state.flagged) {
            status.setText(R.string.ap_zip_cancelled);
            return;
        }
        if (listing) {
            showEntries(state);
        } else {
            // state is the extracted count and nextScheduleTime the skipped count, which adds a
            // second line only when it is above 0.
            status.setText(getContext().getString(R.string.ap_zip_extracted, state.state)
                    + (state.nextScheduleTime > 0 ? "\n" + getContext().getString(R.string.ap_zip_skipped, state.nextScheduleTime) : ""));
        }
    }

    /** Lists the zip's files with their sizes, under a line with their count and total size. */
    public final void showEntries(WorkSpecState state) {
        // tags holds ZipEntryInfo items; directories are left out of both the rows and the totals.
        ArrayList<?> listed = state.tags;
        entries.removeAllViews();
        int files = 0;
        long total = 0;
        if (listed != null) {
            for (Object item : listed) {
                ZipEntryInfo entry = (ZipEntryInfo) item;
                if (entry.directory) continue;
                files++;
                total += entry.size;
                // A row falls back to the raw entry name when no path is set.
                TextView size = ViewFactory2.addRow(entries, entry.path != null ? entry.path : entry.rawName);
                size.setText(Formatter.formatShortFileSize(getContext(), entry.size));
            }
        }
        status.setText(getContext().getString(R.string.ap_zip_entries, files,
                Formatter.formatShortFileSize(getContext(), total)));
        // A zip with no files hides both the list and the extract button.
        entries.setVisibility(files > 0 ? VISIBLE : GONE);
        extract.setVisibility(files > 0 ? VISIBLE : GONE);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the polling stops on detach; a running job's thread is not told.
        removeCallbacks(poll);
    }
}
