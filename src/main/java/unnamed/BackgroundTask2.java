/*
 * Runs one of many small jobs, picked by a byte kind, against two untyped slots: a target object
 * and a payload. Callers build an instance with the kind and the two objects and hand it to a
 * thread, executor or handler. run() casts the slots to the types that kind expects and does the
 * job. Some kinds chain to others: kind 8 makes an HTTP call and posts a new kind 9 instance to
 * the main handler to deliver the result, and kind 28 builds tiles and posts a DispatchRunnable3
 * back to the UI thread. Kinds with no case of their own fall to the default branch.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.work.impl.WorkDatabase;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.ClockSettingsActivity;
import com.calroro.computerlauncher2.activity.MainActivity;

import java.io.IOException;
import java.lang.reflect.Method;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BackgroundTask2 implements Runnable {
    /**
     * Selects the branch in run(); if the stored target or payload does not match the types that
     * kind expects, the cast fails with a ClassCastException.
     */
    public final byte kind;
    public final Object target;
    public final Object payload;

    /**
     * Always creates a kind 25 task; the signal argument is not stored, so only the list and the
     * operation reach run().
     */
    public BackgroundTask2(ArrayList operations, AnimatorOperation animatorOperation, OperationSignal signal) {
        this.kind = 25;
        this.target = operations;
        this.payload = animatorOperation;
    }

    /**
     * General constructor whose third argument becomes the kind, so new BackgroundTask2(callback,
     * response, (byte) 9) later runs the case 9 branch.
     */
    public BackgroundTask2(Object object, Object key, byte keyType) {
        this.kind = keyType;
        this.target = object;
        this.payload = key;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                NetworkStatus networkStatus = (NetworkStatus) this.target;
                Context context = (Context) this.payload;
                // Builds the network details from the context; on failure the exception is logged
                // and networkDetails keeps whatever value it had before.
                try {
                    networkStatus.networkDetails = new NetworkDetails(context);
                } catch (Exception e) {
                    Log.e("NetState", "Could not read the network details", e);
                }
                return;
            }
            case 1: {
                BatteryChangeReceiver batteryChangeReceiver = (BatteryChangeReceiver) this.target;
                Intent intent = (Intent) this.payload;
                try {
                    // The receiver's networkReceiver must be a NetworkStatus, and the intent is
                    // applied only after case 0 has set networkDetails; until then it is ignored.
                    NetworkStatus networkStatus = (NetworkStatus) batteryChangeReceiver.networkReceiver;
                    if (networkStatus.networkDetails != null) {
                        networkStatus.update(intent);
                    }
                } catch (Exception e) {
                    Log.e("NetState", "Could not update the network details", e);
                }
                return;
            }
            case 2:
                AppMetrics.fill((SnapshotSource) this.target, (LongSparseArray) this.payload);
                return;
            case 3: {
                ResourceReleaser releaser = (ResourceReleaser) this.target;
                Runnable runnable = (Runnable) this.payload;
                // release() sits in finally so it runs even when the runnable throws; the
                // exception still propagates after the release.
                try {
                    runnable.run();
                } finally {
                    releaser.release();
                }
                return;
            }
            case 4: {
                BatteryStatusView batteryView = (BatteryStatusView) this.target;
                Context context = (Context) this.payload;
                String methodName = "getBatteryCapacity";
                double capacity;
                try {
                    // Reads the battery design capacity from the hidden PowerProfile class by
                    // reflection; any reflective, runtime or linkage failure, or a result that is
                    // not a Number, leaves capacity at 0.
                    Class<?> cls = Class.forName("com.android.internal.os.PowerProfile");
                    Object newInstance = cls.getConstructor(new Class[]{Context.class}).newInstance(new Object[]{context});
                    Method method = cls.getMethod(methodName, new Class[0]);
                    Object invoke = method.invoke(newInstance, new Object[0]);
                    capacity = invoke instanceof Number ? ((Number) invoke).doubleValue() : 0.0d;
                } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
                    capacity = 0.0d;
                }
                // Values at or below 1000 are posted as 0, e.g. a reported 900 becomes 0 while
                // 3000 is posted as is; the view update goes through the view's UI handler rather
                // than being applied on this thread.
                if (capacity <= 1000.0d) {
                    capacity = 0.0d;
                }
                batteryView.uiHandler.post(new PowerDisplayUpdate(batteryView, capacity));
                return;
            }
            case 5: {
                WorkDatabase workDatabase = (WorkDatabase) this.target;
                WorkTaskContext workContext = (WorkTaskContext) this.payload;
                WorkSpecDao2 workSpecDao = workDatabase.z();

                // getClass() only forces a NullPointerException if the DAO is null; the query then
                // yields a list of strings, and each one is cancelled in turn through the work
                // context.
                workSpecDao.getClass();
                Iterator it = ((List<String>) RoomQueryHelper.query(workSpecDao.db, true, false, new WorkSpecQuery((byte) 12))).iterator();
                while (it.hasNext()) {
                    SectionBuilder.cancel(workContext, (String) it.next());
                }
                return;
            }
            case 6: {
                WorkTaskContext workContext = (WorkTaskContext) this.target;
                // Cancels a single item by the string form of its UUID, the same cancel path that
                // case 5 uses for each queried string.
                String uuid = ((UUID) this.payload).toString();
                SectionBuilder.cancel(workContext, uuid);
                return;
            }
            case 7: {
                JsonListHolder listHolder = (JsonListHolder) this.target;
                JSONObject entry = (JSONObject) this.payload;
                JSONArray items = listHolder.items;
                // Remove the entry by identity, not by content.
                for (int index = 0; index < items.length(); index++) {
                    if (items.optJSONObject(index) == entry) {
                        items.remove(index);
                        break;
                    }
                }
                // Only the first element that is the very same object is removed, and when none
                // is, the array is unchanged; saving and the "list" change notice still happen
                // either way.
                listHolder.save();
                listHolder.notifyChanged("list");
                return;
            }
            case 8: {
                HttpRequester requester = (HttpRequester) this.target;
                ResponseCallback callback = (ResponseCallback) this.payload;
                DateFormatter response;
                try {
                    // Maps each outcome to a response: a successful run gives its body with code
                    // 200, an HttpException its own message and code, an IOException "offline"
                    // with code 0, and any other exception "internal_error" with 500. Catch
                    // clauses are tried in order, so an exception goes to the first clause that
                    // matches it.
                    response = new DateFormatter(requester.run(), null, 200, (byte) 3);
                } catch (HttpException e) {
                    response = new DateFormatter(null, e.message, e.code, (byte) 3);
                } catch (IOException e) {
                    response = new DateFormatter(null, "offline", 0, (byte) 3);
                } catch (Exception e) {
                    response = new DateFormatter(null, "internal_error", 500, (byte) 3);
                }
                // The callback is not called here; a kind 9 task is posted to the main handler so
                // that onResult runs on that handler's thread.
                MainHandler.handler.post(new BackgroundTask2(callback, response, (byte) 9));
                return;
            }
            case 9:
                ((ResponseCallback) this.target).onResult((DateFormatter) this.payload);
                return;
            case 10: {
                ChallengeInfo challenge = (ChallengeInfo) this.target;
                Runnable onDone = (Runnable) this.payload;

                // Once completed is set the challenge is left alone, but onDone runs in every
                // case. With no current state, or with the sort order "time_asc", the challenge is
                // marked completed and finished; otherwise a copy of the current state with its
                // first flag false is prepared and loaded.
                if (!challenge.completed) {
                    GameState gameState = challenge.source.current();
                    if (gameState == null || "time_asc".equals(challenge.sortOrder)) {
                        challenge.completed = true;
                        ChallengeUtils.finish(challenge.challengeId, challenge.challengeTag);
                    } else {
                        GameState gameState2 = new GameState(false, gameState.mode, gameState.level, gameState.turn);
                        challenge.load(challenge.prepare(gameState2));
                    }
                }
                onDone.run();
                return;
            }
            case 11: {
                FormulaEditorHolder formulaEditor = (FormulaEditorHolder) this.target;
                EditText text = (EditText) this.payload;

                // apply() writes the preference asynchronously, so this returns before the value
                // reaches disk.
                formulaEditor.prefs.edit().putString("formula", text.getText().toString()).apply();
                return;
            }
            case 12: {
                HorizontalScrollView scrollView = (HorizontalScrollView) this.target;
                View view = (View) this.payload;
                int[] faceLabels = ClockSettingsActivity.faceLabelIds;
                int width = scrollView.getWidth();
                // Scrolls only when the view's right edge passes the scroll view's width or its
                // left edge is left of the current scroll position. The target centres the view
                // and is clamped at 0: with width 300 and a view of width 100 at left 500, it
                // scrolls to 500 - 100 = 400, and a view at left 50 would give -50, which becomes
                // 0.
                if (view.getRight() > scrollView.getWidth() || view.getLeft() < scrollView.getScrollX()) {
                    scrollView.scrollTo(Math.max(0, view.getLeft() - ((width - view.getWidth()) / 2)), 0);
                }
                return;
            }
            case 13: {
                ComponentActivityBase activity = (ComponentActivityBase) this.target;
                LazyValue2 lazyValue2 = (LazyValue2) this.payload;

                // The lambda captures lazyValue2 and the activity, so each lifecycle callback
                // passes both along with the owner and the event.
                activity.E.a((LifecycleEventObserver) (owner, event) -> ComponentActivityBase.s(lazyValue2, activity, owner, event));
                return;
            }
            case 14: {
                SingleProducer singleProducer = (SingleProducer) this.target;
                Future2 provider = (Future2) this.payload;

                // Allows a single provide: once value is no longer UNSET, a further call goes to
                // raiseState. Under the lock the consumer is taken and cleared and value is set,
                // but onProvided is called only after the lock is released.
                if (singleProducer.value == SingleProducer.UNSET) {
                    Consumer2 consumer;
                    synchronized (singleProducer) {
                        consumer = singleProducer.consumer;
                        singleProducer.consumer = null;
                        singleProducer.value = provider;
                    }
                    consumer.onProvided(provider);
                } else {
                    Logger2.raiseState("provide() can be called only once.");
                }
                return;
            }
            case 15: {
                LazySetProvider mutableResolvedSetFuture = (LazySetProvider) this.target;
                Future2 provider = (Future2) this.payload;

                synchronized (mutableResolvedSetFuture) {
                    // While resolved is still null, each provider is queued in pending; after
                    // that, each provider is resolved at once with get() and its result added, all
                    // under the same lock.
                    if (mutableResolvedSetFuture.resolved == null) {
                        mutableResolvedSetFuture.pending.add(provider);
                    } else {
                        mutableResolvedSetFuture.resolved.add(provider.get());
                    }
                }
                return;
            }
            case 16: {
                AdConfigHolder adConfigHolder = (AdConfigHolder) this.target;
                ConfigPayload configPayload = (ConfigPayload) this.payload;

                LayoutResult assignmentState = adConfigHolder.tracker;
                // Blocks on get() until the analytics object is available; a null result ends the
                // task with nothing logged.
                AnalyticsSession analytics = (AnalyticsSession) ((Future2) assignmentState.future).get();
                if (analytics != null) {
                    JSONObject personalization = configPayload.personalization;
                    // Both objects must be non-empty, and the personalization must hold an
                    // "appMarket4" object with a non-empty choiceId; if any of these is missing
                    // the task ends silently.
                    if (personalization.length() >= 1) {
                        JSONObject configs = configPayload.configs;
                        if (configs.length() >= 1) {
                            JSONObject choice = personalization.optJSONObject("appMarket4");
                            if (choice != null) {
                                String choiceId = choice.optString("choiceId");
                                if (!choiceId.isEmpty()) {
                                    Map map = (Map) assignmentState.assignments;
                                    // The check and the put share the map's lock, so a repeat of
                                    // the recorded choiceId for "appMarket4" returns before any
                                    // event is logged, while a different choiceId replaces it and
                                    // logs again.
                                    synchronized (map) {
                                        if (choiceId.equals(((Map) assignmentState.assignments).get("appMarket4"))) {
                                            return;
                                        }
                                        ((Map) assignmentState.assignments).put("appMarket4", choiceId);
                                    }
                                    // Logs two events: a personalization assignment carrying the
                                    // arm value from configs, the personalization id, the arm
                                    // index (-1 when absent) and the group, then a second event
                                    // carrying only the choiceId.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("arm_key", "appMarket4");
                                    bundle.putString("arm_value", configs.optString("appMarket4"));
                                    bundle.putString("personalization_id", choice.optString("personalizationId"));
                                    bundle.putInt("arm_index", choice.optInt("armIndex", -1));
                                    bundle.putString("group", choice.optString("group"));
                                    AnalyticsLogger logger = (AnalyticsLogger) analytics;
                                    logger.logEvent("fp", "personalization_assignment", bundle);
                                    Bundle bundle2 = new Bundle();
                                    bundle2.putString("_fpid", choiceId);
                                    logger.logEvent("fp", "_fpc", bundle2);
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 17: {
                Iterator it2 = ((List) this.target).iterator();
                FlowSource flowSource = (FlowSource) this.payload;

                while (it2.hasNext()) {
                    ColorEntry pair = (ColorEntry) it2.next();
                    // Each entry gets its own result: ColorFound with the matcher's color when it
                    // accepts the current flow value, otherwise the shared ColorNone.INSTANCE. The
                    // getClass() call throws only if the sink is null, and it runs before emit.
                    ColorResult result = (pair.matcher.matches(flowSource.value)) ? new ColorFound(pair.matcher.color()) : ColorNone.INSTANCE;
                    pair.sink.getClass();
                    pair.sink.emit(result);
                }
                return;
            }
            case 18: {
                TextView tv = (TextView) this.target;
                Context ctx = (Context) this.payload;

                // Acts only when the text view's parent's parent is a HorizontalScrollView.
                if ((tv.getParent() instanceof View) && (((View) tv.getParent()).getParent() instanceof HorizontalScrollView)) {
                    HorizontalScrollView scrollView = (HorizontalScrollView) ((View) tv.getParent()).getParent();
                    int margin = ViewFactory2.dpToPx(24.0f, ctx);
                    // Scrolls when the view plus a 24 dp margin on either side does not fit in the
                    // visible window. With a margin of 60 px, scrollX 0 and width 1000, a view
                    // spanning 950 to 1100 fails because 1160 > 1000, so the view scrolls to 950 -
                    // 60 = 890; the target is clamped at 0.
                    if (((tv.getLeft() - margin) < scrollView.getScrollX()) || (tv.getRight() + margin) > (scrollView.getScrollX() + scrollView.getWidth())) {
                        // scroll to make this card visible
                        scrollView.scrollTo(Math.max(0, tv.getLeft() - margin), 0);
                    }
                }
                return;
            }
            case 19: {
                EventList eventList = (EventList) this.target;
                String label = (String) this.payload;
                SharedPreferences pref = eventList.preferences;
                long edit = pref.getLong("edit", 0);
                ReminderSchedule target = null;
                // Finds the event whose lastShownMillis equals the stored "edit" value; every
                // event is checked, so when several match, the last one wins.
                for (Object entry : eventList.events) {
                    ReminderSchedule schedule = (ReminderSchedule) entry;
                    if (schedule.lastShownMillis == edit) {
                        target = schedule;
                    }
                }
                // With no match a new event is stamped with the current time and added, so the
                // label always ends up on exactly one event.
                if (target == null) {
                    target = new ReminderSchedule();
                    target.lastShownMillis = System.currentTimeMillis();
                    eventList.events.add(target);
                }
                target.label = label;
                // Each field comes from the draft preferences with a default: today's epoch day
                // for the date, palette entry 1 for the colour, and false for both yearly and
                // notify.
                target.anchorDate = LocalDate.ofEpochDay(pref.getLong("d_date", LocalDate.now().toEpochDay()));
                target.colorIndex = pref.getInt("d_colour", ColorPalette.palette[1]);
                target.yearly = pref.getBoolean("d_yearly", false);
                target.enabled = pref.getBoolean("d_notify", false);
                // The notification is scheduled from the updated event, then the list view is
                // refreshed and the events are saved.
                EventList.scheduleNotification(eventList.getContext(), target);
                eventList.updateList();
                eventList.saveEvents();
                return;
            }
            case 20:
                ((CrashReporter) this.target).setCustomKey((String) this.payload, Boolean.FALSE);
                return;
            case 21: {
                CrashContext crashContext = (CrashContext) this.target;
                String focus = (String) this.payload;
                CrashReporter reporter = crashContext.reporter;
                reporter.getClass();
                try {
                    // Stores the focus string under "stale_focus". If that throws an
                    // IllegalArgumentException, the exception is rethrown when the app info has
                    // the debuggable flag (bit 2) set; otherwise, or when there is no context, it
                    // is logged and ignored.
                    reporter.metadata.holder.put("stale_focus", focus);
                    return;
                } catch (IllegalArgumentException e) {
                    Context appContext = reporter.appContext;
                    if (appContext == null || (appContext.getApplicationInfo().flags & 2) == 0) {
                        Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null);
                        return;
                    } else {
                        throw e;
                    }
                }
            }
            case 22: {
                CrashContext crashContext = (CrashContext) this.target;
                ThreadInfo error = (ThreadInfo) this.payload;
                Map unmodifiableMap = Collections.EMPTY_MAP;
                CrashReporter reporter = crashContext.reporter;
                Thread currentThread = Thread.currentThread();
                reporter.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                ReportSession session = reporter.session;
                // Persists only when there is no session or it is not open; with an open session
                // the branch returns without writing. The timestamp is in whole seconds, e.g.
                // 12345 ms gives 12.
                if (session == null || !session.isOpen.get()) {
                    long timestampSeconds = currentTimeMillis / 1000;
                    String sessionId = reporter.currentSessionId();
                    // With no current session id the event is dropped with a warning, since the
                    // metadata needs an id.
                    if (sessionId == null) {
                        Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null);
                        return;
                    }
                    EventMetadata eventMetadata = new EventMetadata(sessionId, timestampSeconds, unmodifiableMap);
                    EventPersister persister = reporter.persister;
                    String message = "Persisting non-fatal event for session " + sessionId;
                    // The verbose message is written only when that level is enabled for the tag.
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", message, null);
                    }
                    persister.persist(error, currentThread, "error", eventMetadata, false);
                    return;
                }
                return;
            }
            case 23: {
                ThreadPriorityTask priorityTask = (ThreadPriorityTask) this.target;
                Runnable runnable2 = (Runnable) this.payload;

                // Sets this thread's priority and, when a policy is given, its StrictMode policy
                // before running the task; neither is restored afterwards.
                android.os.Process.setThreadPriority(priorityTask.priority);
                if (priorityTask.policy != null) {
                    StrictMode.setThreadPolicy(priorityTask.policy);
                }
                runnable2.run();
                return;
            }
            case 24:
                ((ConnectionSpecBuilder) this.target).navigateTo((String) this.payload);
                return;
            case 25: {
                ArrayList animators = (ArrayList) this.target;
                AnimatorOperation animatorOperation = (AnimatorOperation) this.payload;

                // The contains check makes this step take effect at most once per operation, since
                // a later run finds the operation already removed and skips; the icon view and the
                // index are then passed to StringFormatter.apply.
                if (animators.contains(animatorOperation)) {
                    animators.remove(animatorOperation);
                    View iconView = animatorOperation.owner.iconView;
                    int position = animatorOperation.index;

                    StringFormatter.apply(iconView, position);
                }
                return;
            }
            case 26: {
                Callable callable = (Callable) this.target;
                ContentInfoHolder contentInfoHolder = (ContentInfoHolder) this.payload;

                DelayedScheduledFuture delayedScheduledFuture = (DelayedScheduledFuture) contentInfoHolder.primary;
                try {
                    // The callable's value completes the future; any Exception thrown by call() or
                    // complete() fails the future instead of leaving run().
                    delayedScheduledFuture.complete(callable.call());
                    return;
                } catch (Exception e) {
                    delayedScheduledFuture.fail(e);
                    return;
                }
            }
            case 27: {
                SensorEventListener sensorWatcher = (SensorEventListener) this.target;
                ((SensorManager) this.payload).unregisterListener(sensorWatcher);
                return;
            }
            case 28: {
                DesktopTilePanel panel = (DesktopTilePanel) this.target;
                HomeGrid grid = (HomeGrid) this.payload;

                MainActivity activity = panel.activity;
                // Keep the usable cached tiles first, then fill up with launcher apps.
                final int MAX_TILES = 16;
                ArrayList<HomeItem> fresh = new ArrayList<>(MAX_TILES);
                HashSet<String> usedKeys = new HashSet<>();

                // Cached tiles are kept, up to 16, only if they are kind 1 with a live,
                // non-recycled icon; their keys go into usedKeys so that the launcher scan below
                // does not add the same package again.
                if (panel.tiles != null) {
                    for (int idx = 0; idx < panel.tiles.size() && fresh.size() < MAX_TILES; idx++) {
                        HomeItem item = (HomeItem) panel.tiles.get(idx);
                        if (item.kind == 1 && item.icon != null && !item.icon.isRecycled()) {
                            fresh.add(item);
                            if (item.key != null) {
                                usedKeys.add(item.key);
                            }
                        }
                    }
                }

                if (fresh.size() < MAX_TILES) {
                    // Icons are drawn at 1.5 times the grid icon size, rounded, so 40 gives 60 px;
                    // a size of 0 or less yields no bitmap, and the app is then skipped.
                    final int iconPx = Math.round(grid.iconSize * 1.5f);
                    PackageManager pm = activity.getPackageManager();
                    Intent launcherQuery = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
                    List<ResolveInfo> found = pm.queryIntentActivities(launcherQuery, 0);
                    for (int index = 0; index < found.size() && fresh.size() < MAX_TILES; index += 1) {
                        ResolveInfo info = found.get(index);
                        String pkg = info.activityInfo.packageName;
                        // The app's own package is skipped first; otherwise usedKeys.add returns
                        // false for a package already present, so this one test skips both
                        // packages kept from the cache and repeats within the query.
                        if (pkg.equals(activity.getPackageName()) || !usedKeys.add(pkg)) {
                            continue;
                        }
                        Drawable drawable = info.loadIcon(pm);
                        Bitmap icon;
                        if (drawable != null && iconPx > 0) {
                            icon = Bitmap.createBitmap(iconPx, iconPx, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(icon);
                            drawable.setBounds(0, 0, iconPx, iconPx);
                            drawable.draw(canvas);
                        } else {
                            icon = null;
                        }
                        if (icon != null) {
                            HomeItem item = new HomeItem();
                            item.kind = 1;
                            item.title = String.valueOf(info.loadLabel(pm));
                            item.key = pkg;
                            item.icon = icon;
                            String col = null;
                            if (!icon.isRecycled()) {
                                Bitmap small = null;
                                try {
                                    // The colour is sampled from a 48 x 48 scaled copy, which is
                                    // recycled afterwards unless createScaledBitmap returned the
                                    // icon itself, since the icon must stay usable; a
                                    // RuntimeException while sampling leaves col null.
                                    small = Bitmap.createScaledBitmap(icon, 48, 48, true);
                                    Integer color = ColorSampler.dominantColor(small);
                                    if (color != null) {
                                        col = ColorHexFormatter.toHex(color);
                                    }
                                } catch (RuntimeException ignored) { /* keep fallback */ } finally {
                                    if (small != null && small != icon) {
                                        small.recycle();
                                    }
                                }
                            }
                            if (col == null) {
                                // Without a sampled colour, one of 15 palette entries is chosen
                                // from the title's hash; floorMod keeps the index non-negative,
                                // e.g. a hash of -7 gives 8.
                                col = ColorHexFormatter.toHex(ColorSampler.palette[Math.floorMod(item.title.hashCode(), 15)]);
                            }
                            item.colorHex = col;
                            fresh.add(item);
                        }
                    }
                }

                final List<HomeItem> finalFresh = fresh;
                if (finalFresh.isEmpty()) {
                    // Fall back to a single sample tile when nothing was found.
                    HomeItem fb = new HomeItem();
                    fb.kind = 1;
                    fb.title = activity.getString(R.string.desktop_style_sample);
                    Drawable fbDrawable = activity.getDrawable(R.mipmap.ic_launcher);
                    // Uses the same 1.5x rounded size as the launcher icons, so the sample tile
                    // matches them; a non-positive size leaves its icon null.
                    final int fbPx = Math.round(grid.iconSize * 1.5f);
                    Bitmap fbIcon;
                    if (fbDrawable != null && fbPx > 0) {
                        fbIcon = Bitmap.createBitmap(fbPx, fbPx, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(fbIcon);
                        fbDrawable.setBounds(0, 0, fbPx, fbPx);
                        fbDrawable.draw(canvas);
                    } else {
                        fbIcon = null;
                    }
                    fb.icon = fbIcon;
                    finalFresh.add(fb);
                }
                // The finished list goes to the UI thread as a kind 12 DispatchRunnable3, which shows the dialog.
                activity.runOnUiThread(new DispatchRunnable3(panel, grid, finalFresh, (byte) 12));
                return;
            }
            default: {
                TaskWithContext task = (TaskWithContext) this.target;
                Context context = (Context) this.payload;

                // The task runs first, and then an interstitial ad load is started with the
                // context.
                task.run();
                InterstitialAds.loadInterstitial(context);
                return;
            }
        }
    }

    /**
     * Fixes the kind at 22, so run() persists the error through the crash context.
     */
    public BackgroundTask2(CrashContext crashContext, ThreadInfo error) {
        this.kind = 22;
        Map emptyMap = Collections.EMPTY_MAP;
        this.target = crashContext;
        this.payload = error;
    }
}
