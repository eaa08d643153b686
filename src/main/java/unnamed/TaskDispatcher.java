/*
 * A single Runnable carries a kind byte and five untyped argument slots, and run() casts the slots
 * back and performs one of twelve unrelated jobs chosen by kind. The jobs are: dilution solving,
 * interstitial or house-ad display, window bar styling, resistor band solving, option row
 * rebuilding, flashcard face refresh, moving a desktop item into a folder, an icon background
 * dialog, a traced task, filling a shortcut popup, and zip export. Each constructor must put every
 * argument in the slot its case casts from, or run() fails with a ClassCastException. The file
 * shares no state of its own; each job mutates the objects passed in.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.RemoteException;
import android.os.Trace;
import android.provider.DocumentsContract;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.DB.AppDatabase_Impl;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;

import desktop.Entity.ViewItem;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class TaskDispatcher implements Runnable {
    /**
     * Picks the branch in run(); any value outside 0 to 10 falls to the default zip export branch.
     */
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * Kind 6 flashcard refresh: the face TextView goes into fifth, not first, because case 6 reads
     * the panel from first.
     */
    public TaskDispatcher(FlashcardPanel panel, TextView textView, Card card, TextView textView2, TextView textView3) {
        this.kind = (byte) 6;
        this.first = panel;
        this.fifth = textView;
        this.second = card;
        this.third = textView2;
        this.fourth = textView3;
    }

    /**
     * Kind 4 resistor solve: the slot order differs from the parameter order (editText in first,
     * calculator in second), matching the casts in case 4.
     */
    public TaskDispatcher(ResistorSet calculator, EditText editText, TextView textView, Context context, CalcTask onChange) {
        this.kind = (byte) 4;
        this.second = calculator;
        this.first = editText;
        this.fifth = textView;
        this.third = context;
        this.fourth = onChange;
    }

    /**
     * General form, where the caller chooses kind and must order the arguments exactly as that
     * case reads them.
     */
    public TaskDispatcher(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
    }

    /**
     * Kind 11 has no case of its own and is served by the default zip export branch.
     */
    public TaskDispatcher(ContentResolver contentResolver, Uri uri, ArrayList arrayList, WorkSpecState state, ArrayList arrayList2, DelayedTask5 task) {
        this.kind = (byte) 11;
        this.first = contentResolver;
        this.second = uri;
        this.third = arrayList;
        this.fourth = state;
        this.fifth = arrayList2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Dilution equation C1·V1 = C2·V2 over four fields. A negative findBlank result gets
            // the leave-one-blank message, and a layout rejected by isValidLayout gets the
            // positive-values message.
            case 0: {
                EditText[] textFields = {(EditText) this.first, (EditText) this.second, (EditText) this.third, (EditText) this.fourth};
                TextView result = (TextView) this.fifth;
                int blank = FormulaEditorHolder.findBlank(textFields);
                if (blank < 0) {
                    result.setText(R.string.tl_chem_leave_one_short);
                    return;
                } else if (!FormulaEditorHolder.isValidLayout(textFields, blank)) {
                    result.setText(R.string.tl_chem_positive);
                    return;
                } else {
                    // Every field is parsed, but the blank one's value is never read by the
                    // formula chosen below. For example, C1=2, V1=10, C2=4 with V2 blank gives
                    // 2·10/4 = 5.
                    double[] values = new double[4];
                    for (int i = 0; i < textFields.length; i++)
                        values[i] = NumberParser.parseValue(textFields[i]);
                    String[] labels = {"C\u2081", "V\u2081", "C\u2082", "V\u2082"};
                    double answer;
                    switch (blank) {
                        case 0:
                            answer = values[2] * values[3] / values[1];
                            break;      // C1 = C2*V2/V1
                        case 1:
                            answer = values[2] * values[3] / values[0];
                            break;      // V1 = C2*V2/C1
                        case 2:
                            answer = values[0] * values[1] / values[3];
                            break;      // C2 = C1*V1/V2
                        default:
                            answer = values[0] * values[1] / values[2];
                            break;     // V2 = C1*V1/C2
                    }
                    // Prefixes the answer with the label of the blank field, such as "V₂ = 5".
                    result.setText(labels[blank] + " = " + NumberParser.format(answer, 5));
                    return;
                }
            }
            // Dismisses the loading dialog and ignores any error. If the activity is finishing or
            // destroyed, onDone continues the flow at once; otherwise it registers a content
            // callback and shows the interstitial.
            case 1: {
                Dialog dialog = (Dialog) this.first;
                Activity activity = (Activity) this.second;
                TaskWithContext onDone = (TaskWithContext) this.third;
                InterstitialHolder interstitial = (InterstitialHolder) this.fourth;
                Context context = (Context) this.fifth;
                if (dialog != null) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                    }
                }
                if (activity.isFinishing() || activity.isDestroyed()) {
                    onDone.run();
                    return;
                }
                // The callback wraps onDone in both a ready listener and a background task, so the
                // flow resumes through whichever the ad reports.
                ResultCallback callback = CallbackFactory.create(new ReadyListener(context, onDone), new BackgroundTask2(onDone, context, (byte) 29));
                try {
                    RemoteService service = ((InterstitialImpl) interstitial).remoteService;
                    if (service != null) {
                        service.setContentCallback(new RemoteCallbackWrapper(callback));
                    }
                } catch (RemoteException e2) {
                    AdsLog.logException("#007 Could not call remote method.", e2);
                }
                try {
                    interstitial.show(activity);
                    return;
                } catch (Exception e) {
                    Logger3.error("DetailInterstitial", e);
                    onDone.run();
                    return;
                }
            }
            // House-ad variant. runnable is handed to tryShow and also runs when the activity is
            // gone, while runnable2 runs only when tryShow reports that nothing was shown.
            case 2: {
                Dialog dialog = (Dialog) this.first;
                Activity activity = (Activity) this.second;
                Runnable runnable = (Runnable) this.third;
                AdResult houseAd = (AdResult) this.fourth;
                Runnable runnable2 = (Runnable) this.fifth;
                if (dialog != null) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                    }
                }
                if (activity.isFinishing() || activity.isDestroyed()) {
                    runnable.run();
                    return;
                } else if (InterstitialHelper.tryShow(activity, houseAd, "interstitial", 0, null, runnable)) {
                    // Counters are written only after a successful show, in the "house_ads"
                    // preferences.
                    SharedPreferences prefs = activity.getApplicationContext().getSharedPreferences("house_ads", 0);
                    String today = PendingTasks.today();
                    int count;
                    // The daily count restarts when the stored day differs from today. If
                    // yesterday's day had count 5, the stored count becomes 1; on the same day it
                    // becomes 6.
                    if (today.equals(prefs.getString("day", ""))) {
                        count = prefs.getInt("count", 0);
                    } else {
                        count = 0;
                    }
                    SharedPreferences.Editor editor = prefs.edit()
                            .putLong("last_interstitial", System.currentTimeMillis()).putString("day", today)
                            .putInt("count", count + 1);
                    // A second clock read, so it can differ by a few milliseconds from
                    // last_interstitial.
                    long now = System.currentTimeMillis();
                    // keep only the show times of the last 24 hours, then add this one
                    StringBuilder recent = new StringBuilder();
                    ArrayList shown = PendingTasks.readRecent(prefs);
                    int size = shown.size();
                    for (int i = 0; i < size; i++) {
                        long time = (Long) shown.get(i);
                        // Drops future entries and entries 24 hours old or older. With
                        // now=100000000, a time of 20000000 (difference 80000000) is kept and a
                        // time of 10000000 (difference 90000000) is dropped.
                        if (now - time < 86400000L && time <= now) {
                            recent.append(time);
                            recent.append(',');
                        }
                    }
                    // Stores a comma-separated list ending with now, such as "t1,t2,now"; a single
                    // apply commits all four keys.
                    editor.putString("recent", recent.append(now).toString()).apply();
                    return;
                } else {
                    runnable2.run();
                    return;
                }
            }
            // Evaluates each DrawParams' dark-mode check against the view's resources and passes
            // both results to setUp, the status-bar result first and the navigation result second.
            case 3: {
                WindowStyler styler = (WindowStyler) this.first;
                DrawParams drawParams2 = (DrawParams) this.second;
                DrawParams drawParams3 = (DrawParams) this.third;
                Activity activity = (BaseActivity) this.fourth;
                View view = (View) this.fifth;
                Window window = activity.getWindow();
                ResourceFlag statusCheck = drawParams2.darkModeCheck;
                Resources resources = view.getResources();
                boolean b1 = (Boolean) statusCheck.test(resources);
                ResourceFlag navigationCheck = drawParams3.darkModeCheck;
                Resources resources2 = view.getResources();
                styler.setUp(drawParams2, drawParams3, window, view, b1, (Boolean) navigationCheck.test(resources2));
                return;
            }
            // Resistor band solving from a typed resistance. The updating flag blocks re-entry
            // while onChange refreshes the band views, so a change that feeds back into this text
            // task returns at once.
            case 4: {
                ResistorSet calculator = (ResistorSet) this.second;
                EditText editText = (EditText) this.first;
                TextView textView = (TextView) this.fifth;
                Context context = (Context) this.third;
                CalcTask onChange = (CalcTask) this.fourth;
                // Only the outer test returns silently; an empty field clears the result text.
                if (!calculator.updating) {
                    double resistance = NumberParser.parseValue(editText);
                    if (NumberParser.isEmpty(editText)) {
                        textView.setText("");
                        return;
                    }
                    // NaN or non-positive input skips the solver and falls through to the
                    // out-of-range message.
                    int[] combination = (Double.isNaN(resistance) || resistance <= 0.0)
                            ? null
                            : ResistanceCalculator.solveValues(resistance, calculator.bands.length);
                    if (combination != null) {
                        // A 4-band resistor takes the first 3 solved values and any other band
                        // count takes 4, which overwrites only the leading bands of
                        // calculator.bands.
                        System.arraycopy(combination, 0, calculator.bands, 0, calculator.bands.length == 4 ? 3 : 4);
                        double computed = ResistanceCalculator.computeValue(calculator.bands);
                        String rounded = "";
                        // Relative tolerance of 1e-9. If 4712 was typed and computeValue returned
                        // 4700, the difference of 12 exceeds 4.712e-6, so the rounded note shows
                        // 4700 Ω; an exact match leaves the text empty.
                        if (Math.abs(computed - resistance) > resistance * 1e-9) {
                            rounded = context.getString(R.string.tl_elec_rounded,
                                    NumberParser.formatWithUnit(computed, "Ω"));
                        }
                        textView.setText(rounded);
                        // Set before and cleared after onChange, so callbacks raised during
                        // onChange see updating=true.
                        calculator.updating = true;
                        onChange.run();
                        calculator.updating = false;
                        return;
                    }
                    textView.setText(R.string.tl_elec_out_of_range);
                    return;
                }
                return;
            }
            // Rebuilds the yearly/monthly toggle: booleanArrays[0] marks yearly, and the monthly
            // row is checked when it is false, so exactly one row appears selected.
            case 5: {
                ValueFormatter formatter = (ValueFormatter) this.first;
                LinearLayout linearLayout = (LinearLayout) this.second;
                Context context = (Context) this.third;
                boolean[] booleanArrays = (boolean[]) this.fourth;
                Runnable[] runnables = (Runnable[]) this.fifth;
                linearLayout.removeAllViews();
                // Both listeners share the same booleanArrays and runnables, so a toggle in either
                // row changes the state the other reads.
                linearLayout.addView(formatter.createOption(context.getString(R.string.tl_calcs_yearly), booleanArrays[0],
                        new ModeToggleListener(formatter, booleanArrays, runnables, (byte) 0)), formatter.optionLayoutParams());
                linearLayout.addView(formatter.createOption(context.getString(R.string.tl_calcs_monthly_rows), !booleanArrays[0],
                        new ModeToggleListener(formatter, booleanArrays, runnables, (byte) 1)), formatter.optionLayoutParams());
                return;
            }
            case 6: {
                FlashcardPanel panel = (FlashcardPanel) this.first;
                TextView textView = (TextView) this.fifth;
                Card card = (Card) this.second;
                TextView textView2 = (TextView) this.third;
                TextView textView3 = (TextView) this.fourth;
                textView.setText(panel.showingBack ? card.back : card.front);
                textView2.setText(panel.showingBack ? R.string.ap_flash_back : R.string.ap_flash_front);
                // 4 is View.INVISIBLE and 0 is View.VISIBLE, so the hint keeps its layout space
                // while the back is shown.
                textView3.setVisibility(panel.showingBack ? 4 : 0);
                return;
            }
            // Moves a desktop item into a named folder. The checks and the submission run under
            // ActivityResolver.lock, so two moves cannot both pass the capacity and duplicate
            // checks before either is queued.
            case 7: {
                String folderLabel = (String) this.first;
                HomeItem homeItem = (HomeItem) this.second;
                ViewItem item = (ViewItem) this.third;
                Activity activity = (Activity) this.fourth;
                MoveResultListener resultListener = (MoveResultListener) this.fifth;
                synchronized (ActivityResolver.lock) {
                    LauncherDataStore store = FileExplorerApp.services().dataStore();
                    int blockReason = 0;
                    boolean moved = false;
                    try {
                        List<ViewItem2> existing = store.itemsInFolder(homeItem.containerId, folderLabel);
                        List<ViewItem2> records = store.findById(item.mID);
                        ViewItem2 desktopRecord = null;
                        if (!records.isEmpty()) {
                            desktopRecord = records.get(0);
                        }
                        // The folder counts as present when a folder-icon row with this label
                        // exists in the item's container.
                        boolean folderMissing = ((List) RoomQueryHelper.run((AppDatabase_Impl) store.database, true, false,
                                new FolderQuery(folderLabel, "AppFolderIcon", homeItem.containerId, (byte) 4))).isEmpty();
                        // Defaults to the generic error, and is cleared to 0 only when every check
                        // below passes.
                        blockReason = R.string.something_went_wrong;
                        // the folder must exist and the item must still be on the desktop
                        if (!folderMissing && desktopRecord != null
                                && "Desktop".equals(desktopRecord.location)
                                && DesktopItemUtils.isSameItem(activity, desktopRecord, item)) {
                            // Capacity of 20: a folder holding 19 entries accepts the item, while
                            // one holding 20 yields the limit message.
                            if (existing.size() < 20) {
                                blockReason = 0;
                                for (int i = 0; i < existing.size(); i++) {
                                    if (DesktopItemUtils.isSameItem(activity, existing.get(i), item)) {
                                        blockReason = R.string.Shortcut_already_present;
                                        break;
                                    }
                                }
                            } else {
                                blockReason = R.string.shortcut_limit_reached;
                            }
                        }
                        // A zero reason here implies desktopRecord was found, because 0 is
                        // reachable only inside the check above.
                        if (blockReason == 0) {
                            ViewItem2 record = DesktopItemUtils.toItemRecord(folderLabel, item);
                            int sourceId = desktopRecord.id;
                            int parentId = -1;
                            // The source's parent id is forwarded only when the source is itself a
                            // folder icon in another container and the new record has a payload;
                            // otherwise -1 is passed.
                            if ("AppFolderIcon".equals(desktopRecord.type) && desktopRecord.parentId != homeItem.containerId
                                    && record.payload != null)
                                parentId = desktopRecord.parentId;
                            FileExplorerApp.services().submit(new SubmittedTask(
                                    new BackgroundTask6(parentId, record, store, sourceId, homeItem),
                                    (byte) 16));
                            // moved means the move was queued on the service's executor, not that
                            // it has finished.
                            moved = true;
                        }
                    } catch (Exception e3) {
                        // An exception reports reason 0 with moved=false, which differs from a
                        // rejected move that carries a message id.
                        blockReason = 0;
                        Log.e("HomeRepository", "move into folder failed", e3);
                    }
                    // The result is handed to the UI thread while the lock is still held; the
                    // listener runs later on that thread.
                    activity.runOnUiThread(new UiResultRunnable(blockReason, activity, resultListener, moved, (byte) 2));
                }
                return;
            }
            // Shows the icon background chooser only if the activity is alive and the current skin
            // still equals the one the bitmaps were built for; a stale result is dropped.
            case 8: {
                IconHost iconDialog = (IconHost) this.first;
                BoundAction action = (BoundAction) this.second;
                Bitmap bitmap1 = (Bitmap) this.third;
                Bitmap bitmap2 = (Bitmap) this.fourth;
                Bitmap bitmap3 = (Bitmap) this.fifth;
                Activity activity = (Activity) iconDialog.context;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    String skinName = ((MainActivity) action.first).getCurrentSkin();
                    if (((String) action.second).equals(skinName)) {
                        // Previews fall back to bitmap1: the mask preview uses bitmap2 when
                        // present, and the background preview uses bitmap3 when present.
                        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_icon_background, null, false);
                        ((ImageView) dialogView.findViewById(R.id.icon_background_preview_mask)).setImageBitmap(bitmap2 == null ? bitmap1 : bitmap2);
                        ((ImageView) dialogView.findViewById(R.id.icon_background_preview_background)).setImageBitmap(bitmap3 != null ? bitmap3 : bitmap1);
                        iconDialog.maskOption = dialogView.findViewById(R.id.icon_background_option_mask);
                        iconDialog.backgroundOption = dialogView.findViewById(R.id.icon_background_option_background);
                        ((View) iconDialog.maskOption).setOnClickListener(new IconOptionClickListener(iconDialog, (byte) 0));
                        ((View) iconDialog.backgroundOption).setOnClickListener(new IconOptionClickListener(iconDialog, (byte) 1));
                        ((View) iconDialog.maskOption).setBackground(iconDialog.selectionDrawable(!iconDialog.backgroundSelected));
                        ((View) iconDialog.backgroundOption).setBackground(iconDialog.selectionDrawable(iconDialog.backgroundSelected));
                        AlertDialogBuilder builder = new AlertDialogBuilder(new ContextThemeWrapper(activity, R.style.AlertDialogCustom));
                        ((DialogParams) builder.params).view = dialogView;
                        ((DialogParams) builder.params).cancelable = true;
                        builder.setPositiveButton(R.string.done, new DialogButtonListener((byte) 2));
                        builder.create().show();
                        return;
                    }
                    return;
                }
                return;
            }
            // Runs a supplier inside an optional trace section and reports the outcome to both the
            // handler and the listener.
            case 9: {
                String traceName = (String) this.second;
                ValueSupplier2 task = (ValueSupplier2) this.third;
                ResultHandler resultHandler = (ResultHandler) this.fourth;
                CompletionListener listener = (CompletionListener) this.fifth;
                // Tracing is sampled once, so endSection in the finally block pairs with the begin
                // even if tracing is toggled meanwhile.
                boolean isTracing = Tracing.isTracing();
                try {
                    if (isTracing) {
                        Trace.beginSection(Tracing.traceName(traceName));
                    }
                    try {
                        // The supplier's return value is discarded; success is reported as
                        // Outcome.DONE.
                        task.get();
                        Outcome outcome = Outcome.DONE;
                        resultHandler.set(outcome);
                        listener.onSuccess(outcome);
                    } catch (Throwable runTask) {
                        resultHandler.set(new AppBusyException(runTask));
                        listener.onFailure(runTask);
                    }
                } finally {
                    if (isTracing)
                        Trace.endSection();
                }
                return;
            }
            // Fills an app shortcut popup only when the activity is alive and the popup is still
            // the one DialogUtils.popupRef points to and is showing. A popup that has been
            // replaced, dismissed or collected is left alone and onShown does not run.
            case 10: {
                Activity activity = (Activity) this.first;
                PopupWindow basePopupWindow = (PopupWindow) this.second;
                View contentView = (View) this.third;
                List pkgNames = (List) this.fourth;
                DeferredAction2 onShown = (DeferredAction2) this.fifth;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    Reference<PopupWindow> ref = DialogUtils.popupRef;
                    PopupWindow basePopupWindow1 = null;
                    if (ref != null) {
                        basePopupWindow1 = ref.get();
                    }
                    if (basePopupWindow1 == basePopupWindow && basePopupWindow.isShowing()) {
                        RecyclerView recyclerView = contentView.findViewById(R.id.rv_app_shortcut);
                        contentView.findViewById(R.id.ll_app_shortcut).setVisibility(View.VISIBLE);
                        recyclerView.setAdapter(new ShortcutAdapter(activity, pkgNames, basePopupWindow));
                        onShown.run();
                        return;
                    }
                    return;
                }
                return;
            }
            // Writes the selected documents into one zip at outUri and reports progress and status
            // through the shared WorkSpecState, which another thread can cancel.
            default: {
                ContentResolver resolver = (ContentResolver) this.first;
                Uri outUri = (Uri) this.second;
                ArrayList<Uri> uris = (ArrayList<Uri>) this.third;
                WorkSpecState state = (WorkSpecState) this.fourth;
                ArrayList<String> names = (ArrayList<String>) this.fifth;
                // Tracks the entry names already used, so uniqueName can keep two files with the
                // same name from colliding.
                HashSet<String> usedNames = new HashSet<>();
                byte[] buffer = new byte[65536];
                // Mode "wt" truncates any existing content at outUri before writing.
                try (java.io.OutputStream raw = resolver.openOutputStream(outUri, "wt")) {
                    if (raw == null)
                        throw new java.io.IOException("no stream");
                    try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(new java.io.BufferedOutputStream(raw, 65536))) {
                        for (int i = 0; i < uris.size(); i++) {
                            // Cancellation is checked before each file and between buffer reads,
                            // so a cancel during a large file stops that entry early.
                            if (state.cancelled)
                                break;
                            // A slash in a display name would create folder levels inside the
                            // archive, so it is flattened to an underscore.
                            String entryName = names.get(i).replace('/', '_');
                            entryName = ZipUtils.uniqueName(entryName, usedNames);
                            state.currentName = entryName;
                            try (java.io.InputStream in = resolver.openInputStream(uris.get(i))) {
                                // A null input stream counts as a failure, and no entry is started
                                // for that file.
                                if (in == null) {
                                    state.failedCount++;
                                    continue;
                                }
                                zip.putNextEntry(new java.util.zip.ZipEntry(entryName));
                                int read;
                                while ((read = in.read(buffer)) > 0 && !state.cancelled) {
                                    zip.write(buffer, 0, read);
                                    state.bytesWritten += read;
                                }
                                zip.closeEntry();
                                state.doneCount++;
                            } catch (java.io.FileNotFoundException | SecurityException e) {
                                state.failedCount++;
                            }
                        }
                    }
                    // runAttemptCount doubles as the status: 1 finished, 3 cancelled, 2 write
                    // error.
                    state.runAttemptCount = state.cancelled ? 3 : 1;
                } catch (java.io.IOException | RuntimeException e) {
                    state.errorRes = R.string.ap_zip_write_failed;
                    state.runAttemptCount = 2;
                }
                // a cancelled export leaves no partial archive behind
                if (state.runAttemptCount == 3) {
                    try {
                        DocumentsContract.deleteDocument(resolver, outUri);
                    } catch (java.io.IOException | RuntimeException e) {
                    }
                }
                return;
            }
        }
    }
}
