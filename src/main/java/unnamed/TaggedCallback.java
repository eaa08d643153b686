/*
 * Implements many single-method interfaces in one object that holds two untyped operands and a
 * kind tag. Each method casts first and second to the types its branch expects, so the
 * constructor's arguments must match both the kind and the interface the object is used through,
 * or a ClassCastException follows. fill, onTextChanged, getIcon and k branch on kind; the other
 * methods have a single body. The behaviours cover applying loaded JSON lists to views,
 * event-store reads and deletes, an autofocus trigger sequence, a cooldown check, renaming
 * recordings, executor hand-off and a consent-status check.
 */
package unnamed;

import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.view.View;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.LauncherSettingsActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/** Callback shared by several interfaces; {@code kind} selects which behaviour a call runs. */
public final class TaggedCallback implements
        Consumer2, java.util.function.Consumer, JsonArrayFiller, ImageSource, EventStoreFunction, NameCallback, CompleterResolver, CooldownCheck, CameraSessionAction, IconProvider, CriticalSection, EventListener2  {

    /**
     * Any value not matched by a case runs that method's default branch; for example, fill with
     * kind 3 takes the first branch.
     */
    public final byte kind;
    public final Object first;
    public final Object second;

    public TaggedCallback(Object a, Object b, byte kind) {
        this.kind = kind;
        this.first = a;
        this.second = b;
    }

    @Override
    public void fill(JSONArray array, int loadState) {
        // The view branches drop the result when the view is detached or its current category no
        // longer equals second, so a late load for an old category does not overwrite the screen.
        switch (kind) {
            default:
                WouldYouRatherView view = (WouldYouRatherView) first;
                String key = (String) second;
                if (!view.detached && key.equals(view.category)) {
                    // Keeps only objects whose option_a and option_b are both non-empty.
                    JSONArray cleaned = new JSONArray();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject q = array.optJSONObject(i);
                        if (q != null && !JsonUtils.optString("option_a", q).isEmpty()
                                && !JsonUtils.optString("option_b", q).isEmpty()) cleaned.put(q);
                    }
                    view.questions = cleaned;
                    view.loadState = loadState;
                    // The saved position is clamped into the list. A saved 12 with 10 questions
                    // gives 9; an empty list gives min(…, −1) = −1, which max lifts to 0.
                    view.index = Math.max(0, Math.min(view.prefs.getInt("at_" + view.category, 0), cleaned.length() - 1));
                    view.render();
                }
                break;
            case 1:
                MultiModeToolView view1 = (MultiModeToolView) first;
                String phantomKey = (String) second;
                // Applies only while useOunces is false and second equals mainData read as a
                // String.
                if (!view1.useOunces && phantomKey.equals((String) view1.mainData)) {
                    view1.payload = array;
                    view1.selected = loadState;
                    view1.buildPhrasebookUi();
                }
                break;
            case 4:
                QuotesPanel panel = (QuotesPanel) first;
                String phantomKey1 = (String) second;
                if (!panel.detached && phantomKey1.equals(panel.selectedCategory)) {
                    panel.categoryQuotes = array;
                    panel.categoryStatus = loadState;
                    panel.render();
                }
                break;
            case 7:
                RiddleQuizState state = (RiddleQuizState) first;
                String phantomKey2 = (String) second;
                if (!state.detached && phantomKey2.equals(state.category)) {
                    // Keeps only entries that have both a non-empty riddle and a non-empty answer.
                    JSONArray riddles = new JSONArray();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject q = array.optJSONObject(i);
                        if (q != null && !JsonUtils.optString("riddle", q).isEmpty()
                                && !JsonUtils.optString("answer", q).isEmpty()) riddles.put(q);
                    }
                    state.questions = riddles;
                    state.loadState = loadState;
                    // Same clamp as the first branch, keyed by the riddle category.
                    state.index = Math.max(0, Math.min(state.prefs.getInt("at_" + state.category, 0), riddles.length() - 1));
                    state.render();
                }
                break;
            case 11:
                TriviaGame game = (TriviaGame) first;
                String phantomKey3 = (String) second;
                // The current time is stored under the key only for loadState 0 with at least one
                // item; other results leave the old timestamp.
                if (loadState == 0 && array.length() > 0)
                    game.prefs.edit().putLong(phantomKey3, System.currentTimeMillis()).apply();
                break;
        }
    }

    @Override
    public Object apply(Object a) {
        // Calls repo.j first for request itself with limit.b, then for every other Priority in
        // declaration order with request.b(source) and the room left, stopping once that room
        // reaches zero. Metadata for all the collected ids is then read in one query and merged
        // into the rows.
        SQLiteEventStore repo = (SQLiteEventStore) first;
        EventDestination request = (EventDestination) second;
        SQLiteDatabase db = (SQLiteDatabase) a;
        EventStoreConfig limit = repo.H;
        ArrayList<PersistedEvent> rows = repo.j(db, request, limit.b);
        for (Priority source : Priority.values()) {
            if (source == request.c) continue;
            // With limit.b of 200 and 150 rows so far, the next call is given 50.
            int remaining = limit.b - rows.size();
            if (remaining <= 0) break;
            rows.addAll(repo.j(db, request.b(source), remaining));
        }
        HashMap<Long, Set<MetadataEntry>> metadata = new HashMap<Long, Set<MetadataEntry>>();
        StringBuilder where = new StringBuilder("event_id IN (");
        for (int i = 0; i < rows.size(); i++) {
            where.append(rows.get(i).a);
            if (i < rows.size() - 1) where.append(',');
        }
        where.append(')');
        // event_metadata rows are grouped into one set per event_id.
        Cursor rs = db.query("event_metadata", new String[]{"event_id", "name", "value"}, where.toString(),
                null, null, null, null);
        try {
            while (rs.moveToNext()) {
                long id = rs.getLong(0);
                Set<MetadataEntry> set = metadata.get(id);
                if (set == null) metadata.put(id, set = new HashSet<MetadataEntry>());
                set.add(new MetadataEntry(rs.getString(1), rs.getString(2)));
            }
        } finally {
            // The cursor is closed even if reading throws.
            rs.close();
        }
        ListIterator<PersistedEvent> it = rows.listIterator();
        while (it.hasNext()) {
            PersistedEvent row = it.next();
            long id = row.a;
            // Rows with no metadata are kept unchanged.
            if (!metadata.containsKey(id)) continue;
            PersistedEvent.Builder mb = row.c.c();
            for (MetadataEntry v : metadata.get(id)) mb.a(v.a, v.b);
            // it.set replaces the row in place with one rebuilt from row.c plus its metadata.
            it.set(new PersistedEvent(id, row.b, mb.b()));
        }
        return rows;
    }

    @Override
    public void onEvent(String a) {
        MonthsPrefsStore store = (MonthsPrefsStore) first;
        BackgroundTask loadTask = (BackgroundTask) second;
        // apply updates the in-memory preferences at once, so loadTask sees the new value even
        // before the disk write ends.
        store.preferences.edit().putString("ed_months", a).apply();
        loadTask.run();
    }

    @Override
    public void triggerAutoFocus(CameraSession session) {
        FocusController focusController = (FocusController) first;
        MeteringRectangle[] regions = (MeteringRectangle[]) second;
        try {
            session.requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_CANCEL);
            session.captureSession.capture(session.requestBuilder.build(), null, session.backgroundHandler);
            session.requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_AUTO);
            session.requestBuilder.set(CaptureRequest.CONTROL_AF_REGIONS, regions);
            if (session.callback.regionCount > 0) session.requestBuilder.set(CaptureRequest.CONTROL_AE_REGIONS, regions);
            session.requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_START);
            session.captureSession.capture(session.requestBuilder.build(), null, session.backgroundHandler);
            session.requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_IDLE);
            focusController.onFocusTriggered(session);
        } catch (CameraAccessException | IllegalStateException | IllegalArgumentException ignored) {
        }
    }

    @Override
    public boolean checkCooldown() {
        CooldownTimer holder = (CooldownTimer) first;
        CooldownTimer holder1 = (CooldownTimer) second;
        // Once holder.done is true it is returned with no further work.
        if (!holder.done) {
            holder.prepare();
            long now = holder1.lastTime = CooldownTimer.nextTime(holder.clock, holder1.lastTime);
            // The result is stored in done, so a true result sticks for later calls.
            return (holder.done = !holder.hasElapsed(holder.start, now + holder1.intervalMs));
        } else {
            return holder.done;
        }
    }

    /** The text a prompt was answered with (java.util.function.Consumer). */
    @Override
    public void accept(Object value) {
        // A non-String value throws ClassCastException.
        onTextChanged((String) value);
    }

    public void onTextChanged(String a) {
        // The default branch covers every kind except 5.
        switch (kind) {
            default:
                PrefsHolder toolPanelView3 = (PrefsHolder) first;
                PendingRename rename = (PendingRename) second;
                rename.text = a;
                // The reminder is rescheduled only for an unfinished item due in the future;
                // saving and refreshing always happen.
                if (rename.due > System.currentTimeMillis() && !rename.done) toolPanelView3.scheduleReminder(rename);
                toolPanelView3.saveTodos();
                toolPanelView3.refreshItems();
                break;
            case 5:
                RecorderSheet sheet = (RecorderSheet) first;
                File file = (File) second;
                SharedPreferences prefs = sheet.prefs;
                // Replaces each of \ / : * ? " < > | with an underscore, then trims; for example
                // "a/b?" becomes "a_b_".
                String name = a.replaceAll("[\\\\/:*?\"<>|]", "_").trim();
                File target = new File(sheet.recordingsDir, name + ".m4a");
                // A blank name or one that already exists only shows a toast and renames nothing.
                if (name.isEmpty() || target.exists()) {
                    Toast.makeText(sheet.getContext(), R.string.ap_recorder_name_taken, Toast.LENGTH_SHORT).show();
                } else {
                    // The player is released first if it is using the file being renamed.
                    if (file.equals(sheet.playingFile)) sheet.releasePlayer();
                    // Length and timestamp are read before the rename, since the length is keyed
                    // by the old name; −1 marks a missing length.
                    long secs = prefs.getLong("len:" + file.getName(), -1);
                    long time = file.lastModified();
                    if (file.renameTo(target)) {
                        // Restores the old modification time on the renamed file.
                        target.setLastModified(time);
                        prefs.edit().remove("len:" + file.getName()).putLong("len:" + target.getName(), secs).apply();
                    }
                    // The list is refreshed whether or not renameTo succeeded.
                    sheet.refreshList();
                }
                break;
        }
    }

    @Override
    public Object h(CallbackCompleter completer) {
        Executor delegate = (Executor) first;
        ValueSupplier2 task = (ValueSupplier2) second;
        // One cancel flag is shared by the ExecutorCancelable passed to completer.c's f, with
        // SameThreadExecutor.INSTANCE, and by the task handed to delegate. The method returns
        // KotlinUnit.a without waiting for the task.
        AtomicBoolean cancelled = new AtomicBoolean(false);
        ExecutorCancelable executorListener = new ExecutorCancelable(cancelled, (byte) 1);
        final SimpleListenableFuture cancellationFuture = completer.c;
        if (cancellationFuture != null) cancellationFuture.f(executorListener, SameThreadExecutor.INSTANCE);
        delegate.execute(new CancelableCallbackTask(cancelled, completer, task, (byte) 1));
        return KotlinUnit.a;
    }

    @Override
    public Drawable getIcon() {
        // Kind 2 loads a shortcut icon through LauncherUtil; every other kind loads
        // iconSource.resId from resolver.context.
        switch (kind) {
            case 2:
                ShortcutIconLoader loader = (ShortcutIconLoader) first;
                ShortcutInfo info = (ShortcutInfo) second;
                return LauncherUtil.getShortcutIcon(loader.activity, loader.launcherApps, info);
            default:
                WidgetPickerAdapter resolver = (WidgetPickerAdapter) first;
                IconSource iconSource = (IconSource) second;
                return resolver.context.getDrawable(iconSource.resId);
        }
    }

    @Override
    public Object k() {
        switch (kind) {
            default:
                SdkComponentHolder task = (SdkComponentHolder) first;
                HashMap<String, Integer> toDeleteMap = (HashMap<String, Integer>) second;
                // For each map entry, passes its count and key to l on the store held in task.i,
                // with reason INVALID_PAYLOD.
                for (Map.Entry<String, Integer> entry : toDeleteMap.entrySet()) {
                    SQLiteEventStore instance = (SQLiteEventStore) task.i;
                    long max = entry.getValue();
                    String key = entry.getKey();
                    instance.l(max, LogEventDroppedReason.INVALID_PAYLOD, key);
                }
                return null;
            case 12:
                SdkComponentHolder task1 = (SdkComponentHolder) first;
                Iterable<Long> toDelete = (Iterable<Long>) second;
                SQLiteEventStore repo = (SQLiteEventStore) task1.c;
                // Nothing is compiled for an empty id list; otherwise the statement is closed even
                // if execute throws.
                if (toDelete.iterator().hasNext()) {
                    String foo = "DELETE FROM events WHERE _id in " + SQLiteEventStore.q(toDelete);
                    SQLiteStatement statement = repo.b().compileStatement(foo);
                    try {
                        statement.execute();
                    } finally {
                        statement.close();
                    }
                }
                return null;
        }
    }

    public void m() {
        ClickCallback cb = (ClickCallback) first;
        ConsentInformationImpl consentInfo = (ConsentInformationImpl) second;
        boolean ready;
        synchronized (consentInfo.d) {
            // f is read under the lock d; when it is false, status stays 1 and preferences are not
            // read.
            ready = consentInfo.f;
        }
        // 1 = unknown, 2 = not required, 3 = required, 0 = unreadable
        int status;
        if (ready) {
            String string = consentInfo.a.b.getString("privacy_options_requirement_status", "UNKNOWN");
            if (string != null) {
                if (string.equals("UNKNOWN")) {
                    status = 1;
                } else if (string.equals("NOT_REQUIRED")) {
                    status = 2;
                } else if (string.equals("REQUIRED")) {
                    status = 3;
                } else {
                    // An unmatched string falls to status 0 after Errors.illegalArgument.
                    Errors.illegalArgument("No enum constant com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus."
                            .concat(string));
                    status = 0;
                }
            } else {
                NullChecks.fail("Name is null");
                status = 0;
            }
        } else {
            status = 1;
        }
        // cb.host must be a LauncherSettingsActivity.
        LauncherSettingsActivity activity1 = (LauncherSettingsActivity) cb.host;
        // Only status 3 installs a ConsentCallback, refreshes consentInformation and shows
        // tv_consent when that view exists; other statuses leave the activity unchanged.
        if (status == 3) {
            activity1.consentCallback = new ConsentCallback((byte) 20);
            activity1.consentInformation = (ConsentInformationImpl) ((ConsentInformationProvider) SdkComponentHolder.c(activity1.context).h).zzb();
            View c = activity1.findViewById(R.id.tv_consent);
            if (c != null) c.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void forwardTo(Future2 antibinding) {
        Consumer2 f = (Consumer2) first;
        Consumer2 s = (Consumer2) second;
        // Forwards the same argument to first, then to second.
        f.forwardTo(antibinding);
        s.forwardTo(antibinding);
    }

    public Object r(TaskCompletionSource other) {
        PendingWorkHolder callback = (PendingWorkHolder) first;
        String key = (String) second;
        // Removes key from callback.G while holding callback's monitor, then returns other
        // unchanged.
        synchronized (callback) {
            callback.G.remove(key);
            return other;
        }
    }
}
