/*
 * Acts as one tagged holder for many unrelated roles: the byte kind set at construction says what
 * the untyped payload holds, and most methods cast payload to the single type they expect, so a
 * method only works on an instance built for its role. The largest role is a progress store over
 * one SharedPreferences file, where recordStat bumps a counter, awardBadges grants newly earned
 * badges and sets sync_dirty, and syncProgress later sends level, xp, streaks and badge ids to a
 * background task. A static parser turns path-data text into move, line, curve, arc and close
 * nodes using a growable float buffer kept in another holder's payload. processBlock runs an
 * in-place bit-mixing step over a CipherState, and the remaining methods are thin adapters for
 * settings files, caches, handlers, animations, launcher views, thumbnail queries, JSON output and
 * slider controls, with aliases at the end forwarding to the progress methods.
 */
package unnamed;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseIntArray;

import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.home.HomeScreenView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GameStateHolder implements AnimationCallback, OverlayListener, ThumbnailSource, InstanceProvider, ValueSupplier, PlayerEventSink, PinCallback, ProgressListener, EngineCallback, BlockProcessor, ObjectProvider, TableEntry {

    /**
     * Single-column projection used by the thumbnail query, so each returned row carries only the
     * thumbnail file path column.
     */
    public static final String[] DATA_COLUMN = { MediaStore.Video.Thumbnails.DATA };

    /**
     * Role tag fixed at construction; the constructors use it to decide what payload holds, and
     * setLevel, setProgress, build and toString switch on it, for example 10 for the progress
     * preferences and 26 for the handler executor.
     */
    public final byte kind;
    /**
     * Role-specific object whose type depends on kind; a mismatched cast fails with
     * ClassCastException. parsePathData reassigns a holder's payload when it grows the float
     * buffer, so callers must reread it after parsing rather than keep the old array.
     */
    public Object payload;
    /** Role 10's preferences, under the names the game screens read them by. */
    public Object store, prefs;

    /**
     * Pairs an already built payload with a caller-chosen kind; nothing checks that the two match,
     * so the caller must pick the kind the later methods expect.
     */
    public GameStateHolder(Object payload, byte kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Every entry is stored under the same ComponentKey.class key, so the map ends holding only
     * the component of the last entry the iteration reaches, and an empty set leaves the map
     * empty.
     */
    public GameStateHolder(Set set) {
        this.kind = 0;
        this.payload = new HashMap<>();
        for (ComponentEntry entry : (Set<ComponentEntry>) set) {
            HashMap map = (HashMap) this.payload;
            map.put(ComponentKey.class, entry.component);
        }
    }

    /**
     * Points at a settings cache file under the store's root directory; the file need not exist
     * yet, because readCachedSettings checks for it before opening.
     */
    public GameStateHolder(FileStore store) {
        this.kind = 5;

        this.payload = new File((File) store.rootDir, "com.crashlytics.settings.json");
    }

    /**
     * Opens the games_progress preference file in private mode; every progress method below reads
     * and writes this one object, and store and prefs are set to it as well so either name reaches
     * the same data.
     */
    public GameStateHolder(BaseActivity context) {
        this.kind = 10;

        payload = context.getApplicationContext().getSharedPreferences("games_progress", Context.MODE_PRIVATE);
        store = prefs = payload;
    }

    /**
     * The executor is built from this holder and the handler; deliverResponse later reaches
     * through it to post work onto that handler's thread.
     */
    public GameStateHolder(Handler handler) {
        kind = 26;

        payload = new HandlerExecutor(this, handler);
    }

    /**
     * Builds the payload a role needs from the tag alone: 4 an AtomicReference holding null, 6 the
     * LoaderCache that build wraps, 7 the queue that pollQueued drains and toString prints, 13 an
     * EntryPool over a 16-element array, 15 an IntervalTimer set up with 500, and 23 ends with the
     * SparseIntArray that resolveCachedIndex fills. Kind 16 leaves payload null and any other tag
     * gets the composite matcher.
     */
    public GameStateHolder(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 4:
                payload = new AtomicReference<>(null);
                break;
            case 6:
                payload = new LoaderCache();
                break;
            case 7:
                payload = new ConcurrentLinkedQueue<>();
                break;
            case 13:
                payload = new EntryPool(new PoolEntry[16]);
                break;
            case 15:
                payload = new IntervalTimer(500L, (byte) 0);
                break;
            case 16:
                break;
            case 23:
                payload = ApiAvailability.DEFAULT;
                payload = new SparseIntArray();
                break;
            default:
                int version = BuildInfo.VERSION;
                // Static fields are initialized when the class loads, before any constructor can
                // run, so DEFAULT_KEY is already set here even though it is declared further down.
                payload = new CompositeMatcher(new ValueMatcher[] { EmbeddedPdfPageFragment.DEFAULT_RULE, DEFAULT_KEY }, (byte) 7);
                break;
        }
    }

    /**
     * Second matcher of the default-kind composite, shared by all instances.
     */
    public static final KindMatcher DEFAULT_KEY = new KindMatcher((byte) 14);
    private final void onIdle(int value) {
    }

    /**
     * pathData is a scratch holder whose payload must already be a float[] of length at least one,
     * because the first number is stored before any growth check; the buffer is reused for every
     * command and left in the holder, possibly replaced by a larger array. Text that is empty or
     * only whitespace yields an empty list.
     */
    public static ArrayList parsePathData(GameStateHolder pathData, String path) {
        ArrayList commands = new ArrayList<>();
        int end = path.length();
        int i = 0;
        // Trim leading and trailing whitespace
        while (i < end && ComparisonUtils.compare(path.charAt(i), ' ') <= 0) {
            i++;
        }
        while (end > i && ComparisonUtils.compare(path.charAt(end - 1), ' ') <= 0) {
            end--;
        }
        // Counts how many numbers the current command has stored; it is reset for every command
        // that takes numbers, so values from one command never feed the next.
        int pointCount = 0;
        while (i < end) {
            int next;
            char command;
            // Find the next command letter; 'e' belongs to a number's exponent
            while (true) {
                next = i + 1;
                command = path.charAt(i);
                // OR-ing 0x20 folds ASCII upper case onto lower case, and the product of the
                // distances to 'z' and 'a' is at most zero only when the folded character lies in
                // a..z. For 'L' it folds to 'l', giving (−14)·11 = −154, so it is a command; '5'
                // already has that bit set and gives (−69)·(−44) = 3036, so it is skipped.
                int lowerCommand = command | 0x20;
                if ((lowerCommand - 'z') * (lowerCommand - 'a') <= 0 && lowerCommand != 'e') {
                    break;
                }
                // Reaching the end without a letter marks the rest as having no command; the outer
                // loop then moves i to next, which is already past the end, and stops.
                if (next >= end) {
                    command = '\0';
                    break;
                }
                i = next;
            }
            if (command != '\0') {
                // Close commands take no numbers, so the number loop is skipped and next stays
                // just past the letter.
                int lowerCommand = command | 0x20;
                if (lowerCommand != 'z') {
                    // Skip leading spaces.
                    while (next < end && ComparisonUtils.compare(path.charAt(next), ' ') <= 0) {
                        next++;
                    }
                    // The arc command is the one whose numbers include two flags that may be
                    // written as single digits.
                    boolean isArc = lowerCommand == 'a';
                    pointCount = 0;
                    float parsedNextFloat;
                    do {
                        long result;
                        // The fourth and fifth numbers of an arc, at pointCount 3 and 4, are read
                        // from one character each; with text "a5 5 0 1120 30" the numbers come out
                        // as 5, 5, 0, 1, 1, 20, 30.
                        if (isArc && 3 <= pointCount && pointCount < 5) {
                            // The arc flags may be written without separators
                            result = FloatParser.nextFloat(path, next, Math.min(next + 1, end));
                        } else {
                            result = FloatParser.nextFloat(path, next, end);
                        }
                        // nextFloat packs two results in one long: the high 32 bits are the index
                        // where scanning stopped and the low 32 bits are the float's raw bits, so
                        // the unsigned shift and the mask split them apart again.
                        next = (int) (result >>> 32);
                        parsedNextFloat = Float.intBitsToFloat((int) (result & 0xFFFFFFFFL));
                        // A NaN result means no number was read at this position; it is neither
                        // stored nor counted, and it ends the number loop.
                        if (!Float.isNaN(parsedNextFloat)) {
                            float[] array = (float[]) pathData.payload;
                            int nextArrayIndex = pointCount + 1;
                            array[pointCount] = parsedNextFloat;
                            // The buffer doubles as soon as the slot after the one just written
                            // would fall outside it, so there is always room for the next store; a
                            // 4-slot buffer grows to 8 right after its fourth number is written.
                            if (nextArrayIndex >= array.length) {
                                float[] grown = new float[nextArrayIndex * 2];
                                pathData.payload = grown;
                                System.arraycopy(array, 0, grown, 0, array.length);
                            }
                            pointCount = nextArrayIndex;
                        }
                        // Skip whitespace and comma
                        while (next < end && (ComparisonUtils.compare(path.charAt(next), ' ') <= 0 || path.charAt(next) == ',')) {
                            next++;
                        }
                    } while (next < end && !Float.isNaN(parsedNextFloat));
                }
                // Numbers are consumed in fixed-size groups per letter, upper case building
                // absolute nodes and lower case the Relative node classes; numbers left over that
                // do not fill a whole group are dropped, so "L 1 2 3 4 5" gives two line nodes and
                // ignores the 5.
                float[] points = (float[]) pathData.payload;
                switch (command) {
                    case 'A':
                        // Each arc takes seven numbers; the fourth and fifth become booleans that
                        // are false only when the number equals +0.0 under Float.compare.
                        for (int k = 0; k <= pointCount - 7; k += 7) {
                            commands.add(new ArcToNode(points[k], points[k + 1], points[k + 2], Float.compare(points[k + 3], 0.0F) != 0,
                                    Float.compare(points[k + 4], 0.0F) != 0, points[k + 5], points[k + 6]));
                        }
                        break;
                    case 'C':
                        for (int k = 0; k <= pointCount - 6; k += 6) {
                            commands.add(new CurveToNode(points[k], points[k + 1], points[k + 2], points[k + 3], points[k + 4], points[k + 5]));
                        }
                        break;
                    case 'H':
                        for (int k = 0; k <= pointCount - 1; k++) {
                            commands.add(new HorizontalToNode(points[k]));
                        }
                        break;
                    case 'L':
                        for (int k = 0; k <= pointCount - 2; k += 2) {
                            commands.add(new LineToNode(points[k], points[k + 1]));
                        }
                        break;
                    case 'M':
                        // The first pair is the move target and any further pairs become line
                        // nodes, so "M 0 0 10 10" yields one move then one line; fewer than two
                        // numbers add nothing.
                        if (pointCount - 2 >= 0) {
                            commands.add(new MoveToNode(points[0], points[1]));
                            for (int k = 2; k <= pointCount - 2; k += 2) {
                                commands.add(new LineToNode(points[k], points[k + 1]));
                            }
                        }
                        break;
                    case 'Q':
                        for (int k = 0; k <= pointCount - 4; k += 4) {
                            commands.add(new QuadToNode(points[k], points[k + 1], points[k + 2], points[k + 3]));
                        }
                        break;
                    case 'S':
                        for (int k = 0; k <= pointCount - 4; k += 4) {
                            commands.add(new ReflectiveCurveToNode(points[k], points[k + 1], points[k + 2], points[k + 3]));
                        }
                        break;
                    case 'T':
                        for (int k = 0; k <= pointCount - 2; k += 2) {
                            commands.add(new ReflectiveQuadToNode(points[k], points[k + 1]));
                        }
                        break;
                    case 'V':
                        for (int k = 0; k <= pointCount - 1; k++) {
                            commands.add(new VerticalToNode(points[k]));
                        }
                        break;
                    case 'Z':
                    // Both letters map to the one shared close node instance.
                    case 'z':
                        commands.add(CloseNode.INSTANCE);
                        break;
                    case 'a':
                        for (int k = 0; k <= pointCount - 7; k += 7) {
                            commands.add(new RelativeArcToNode(points[k], points[k + 1], points[k + 2], Float.compare(points[k + 3], 0.0F) != 0,
                                    Float.compare(points[k + 4], 0.0F) != 0, points[k + 5], points[k + 6]));
                        }
                        break;
                    case 'c':
                        for (int k = 0; k <= pointCount - 6; k += 6) {
                            commands.add(new RelativeCurveToNode(points[k], points[k + 1], points[k + 2], points[k + 3], points[k + 4], points[k + 5]));
                        }
                        break;
                    case 'h':
                        for (int k = 0; k <= pointCount - 1; k++) {
                            commands.add(new RelativeHorizontalToNode(points[k]));
                        }
                        break;
                    case 'l':
                        for (int k = 0; k <= pointCount - 2; k += 2) {
                            commands.add(new RelativeLineToNode(points[k], points[k + 1]));
                        }
                        break;
                    case 'm':
                        if (pointCount - 2 >= 0) {
                            commands.add(new RelativeMoveToNode(points[0], points[1]));
                            for (int k = 2; k <= pointCount - 2; k += 2) {
                                commands.add(new RelativeLineToNode(points[k], points[k + 1]));
                            }
                        }
                        break;
                    case 'q':
                        for (int k = 0; k <= pointCount - 4; k += 4) {
                            commands.add(new RelativeQuadToNode(points[k], points[k + 1], points[k + 2], points[k + 3]));
                        }
                        break;
                    case 's':
                        for (int k = 0; k <= pointCount - 4; k += 4) {
                            commands.add(new RelativeReflectiveCurveToNode(points[k], points[k + 1], points[k + 2], points[k + 3]));
                        }
                        break;
                    case 't':
                        for (int k = 0; k <= pointCount - 2; k += 2) {
                            commands.add(new RelativeReflectiveQuadToNode(points[k], points[k + 1]));
                        }
                        break;
                    case 'v':
                        for (int k = 0; k <= pointCount - 1; k++) {
                            commands.add(new RelativeVerticalToNode(points[k]));
                        }
                        break;
                    // Any other letter in a..z, such as 'b', is reported through ParseErrors.fail,
                    // and if that call returns, the whole parse yields null instead of a partial
                    // list.
                    default:
                        ParseErrors.fail(command, "Unknown command for: ");
                        return null;
                }
                // Scanning resumes at the first character the number loop did not consume.
                i = next;
            } else {
                i = next;
            }
        }
        return commands;
    }

    /**
     * Returns the parsed settings, or null when the file is missing, cannot be read, or does not
     * hold a JSON object; each failure is logged rather than thrown, and the stream goes to
     * closeOrLog on every path, including when it was never opened.
     */
    public JSONObject readCachedSettings() {
        // Level 3 is Log.DEBUG and level 2 below is Log.VERBOSE, so these messages only appear
        // when the tag is enabled at those levels.
        boolean debugLoggable = Log.isLoggable("FirebaseCrashlytics", 3);
        if (debugLoggable) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }

        FileInputStream fis = null;

        try {
            File settingsCacheFile = (File) this.payload;
            if (!settingsCacheFile.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
                }
            } else {
                fis = new FileInputStream(settingsCacheFile);
                String settingsJson = CommonUtils.streamToString(fis);
                return new JSONObject(settingsJson);
            }
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
        } finally {
            CommonUtils.closeOrLog(fis, "Error while closing settings cache file.");
        }

        return null;
    }

    /**
     * A streak counts only while the last recorded day is today or yesterday in epoch days: with
     * today 20000, last_day 19999 keeps the stored streak and 19998 reports 0. The Long.MIN_VALUE
     * default makes a never-set day count as broken, and the stored streak itself is left
     * unchanged.
     */
    public int getStreak() {
        SharedPreferences sp = (SharedPreferences) payload;
        long last = sp.getLong("last_day", Long.MIN_VALUE);
        long today = todayEpochDay();
        if (last >= today - 1) {
            return sp.getInt("streak", 0);
        }
        return 0;
    }

    /**
     * Sends a snapshot only when three gates pass in order: data changed since the last send
     * (sync_dirty), the settings hold a token, and at least 60000 ms have passed since sync_at.
     * Otherwise it returns quietly and the dirty flag stays set for a later call.
     */
    public void syncProgress(Context ctx) {
        long now = System.currentTimeMillis();
        SharedPreferences sp = (SharedPreferences) payload;
        if (!sp.getBoolean("sync_dirty", false))
            return;

        SharedPreferences settingsSp = BackgroundExecutors.getSettings(ctx);
        if (settingsSp.getString("token", null) == null)
            return;

        if (now - sp.getLong("sync_at", 0) < 60000)
            return;

        JSONObject data = new JSONObject();
        try {
            // Only badge ids are sent; the award times stored as values in the badge object are
            // dropped.
            JSONArray badges = new JSONArray();
            JSONObject badgesList = getBadges();
            Iterator<String> keys = badgesList.keys();
            while (keys.hasNext()) {
                badges.put(keys.next());
            }

            data.put("level", getLevel())
                .put("xp", sp.getInt("xp", 0))
                .put("streak", getStreak())
                .put("best_streak", sp.getInt("best_streak", 0))
                .put("badges", badges);
        } catch (JSONException ignored) {
            // A snapshot that cannot be built marks nothing as sent, so the next call tries again.
            return;
        }

        // The dirty flag is cleared and the time stamped before the work is submitted, so repeat
        // calls stop at the first gate until awardBadges marks the data dirty again, and even then
        // they wait out the 60000 ms.
        sp.edit().putLong("sync_at", now).putBoolean("sync_dirty", false).apply();

        PlayerCallback syncTaskRun = new PlayerCallback(this, (byte) 22);
        // The background work gets the application context instead of the caller's, whose lifetime
        // may be shorter.
        Context safeCtx = ctx.getApplicationContext();
        BackgroundExecutors.submit(syncTaskRun, new BoundAction(safeCtx, data, (byte) 21));
    }

    /**
     * Badges live in one JSON object string mapping badge id to the millisecond time it was
     * awarded; a missing key yields an empty object, and a string that fails to parse is treated
     * as empty too.
     */
    public JSONObject getBadges() {
        try {
            SharedPreferences sp = (SharedPreferences) payload;
            return new JSONObject(sp.getString("badges", "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * Caches one int per minimum version the client reports. A hit returns the cached value; on a
     * miss, a 0 already cached under any higher key is reused, and only otherwise is
     * ApiAvailability asked, with the answer cached under the client's key either way. With
     * {12000: 0} cached, a client needing 11000 gets 0 without a check and 11000 → 0 is added.
     */
    public int resolveCachedIndex(Context context, ApiClient client) {
        Checks.checkNotNull(context);
        Checks.checkNotNull(client);
        int i = client.getMinVersion();
        SparseIntArray array = (SparseIntArray) payload;
        synchronized (array) {
            int simpleKey = array.get(i, -1);
            if (simpleKey != -1) {
                return simpleKey;
            }
        }

        // The lookup and the fill take the lock separately, so two threads missing the same key
        // can both compute it; the later put then overwrites that same key.
        SparseIntArray array2 = (SparseIntArray) payload;
        synchronized (array2) {
            int copy = 0;
            int i3 = 0;

            while (true) {
                if (i3 >= array2.size()) {
                    copy = -1;
                    break;
                }
                int keyAt = array2.keyAt(i3);
                // copy starts at 0, so breaking out here returns 0; only a full scan without a
                // match sets the −1 that triggers the real availability check.
                if (keyAt > i) {
                    int valueAt = array2.get(keyAt);
                    if (valueAt == 0) {
                        break;
                    }
                }
                i3++;
            }
            if (copy == -1) {
                copy = ApiAvailability.INSTANCE.checkAvailability(context, i);
            }
            array2.put(i, copy);
            return copy;
        }
    }

    /**
     * Marks the request delivered under its own lock first, records the post-response marker, then
     * posts a task carrying the response and callback to the handler wrapped by the kind-26
     * payload, so that follow-up work runs on the handler's thread rather than the caller's.
     */
    public void deliverResponse(QueuedRequest request, RequestResponse response, CompletionCallback callback) {
        synchronized (request.lock) {
            request.delivered = true;
        }
        request.addMarker("post-response");
        ActivityTask run = new ActivityTask((byte) 18, request, response, callback, false);
        ((HandlerExecutor) this.payload).handler.post(run);
    }

	/**
	 * Animates from 0 over the full offset distance, pointed along the velocity: offset −120 with
	 * velocity 300 targets +120, and zero velocity targets 0 because signum(0) is 0. payload
	 * supplies the range parameters; a suspension marker is returned unchanged so the caller
	 * suspends too, and otherwise the result is the finished outcome.
	 */
	public Object approach(SnapScrollScope scope, Float offset, Float velocity, StepCallback onStep, CoroutineContinuation continuation) {
		float offsetValue = offset.floatValue();
		float velocityValue = velocity.floatValue();
		FloatAnimationState animationState = AnimationStates.create(0.0F, velocityValue, 28);
		float distance = Math.abs(offsetValue);
		// Move the full distance in the direction of the velocity
		Object d = PrayerCalculator.animateWithTarget(scope, Math.signum(velocityValue) * distance, offsetValue, animationState,
				(FloatRangeParams) payload, onStep, continuation);
		if (d == CoroutineMarkers.COROUTINE_SUSPENDED) {
			return d;
		} else {
			return (AnimationOutcome) d;
		}
	}

    @Override
    public void onListLoaded(ArrayList list) {
        // Each link of the start menu chain is null-checked, so a missing menu, panel or adapter
        // just skips that refresh; the side panel's adapter is used without a check whenever the
        // panel exists.
        MainActivity activity = ((ActivityHolder) payload).activity;
        StartMenuView startMenu = activity.startMenu;
        if (startMenu != null) {
            AppListPanel panel = startMenu.appListPanel;
            if (panel != null) {
                AppListAdapter adapter = panel.adapter;
                if (adapter != null) {
                    adapter.refresh();
                }
            }
        }
        SidePanel sidePanel = activity.sidePanel;
        if (sidePanel != null) {
            sidePanel.adapter.refresh();
        }
    }

    /**
     * The level is captured before the counter moves so the caller can compare it with the level
     * awardBadges stores afterwards. A missing key counts from 0, so the first call stores 1, and
     * since apply updates the in-memory values at once, awardBadges already sees the new count.
     */
    public XpProgress recordStat(String key) {
        XpProgress progress = new XpProgress();
        progress.previousLevel = getLevel();
        SharedPreferences sp = (SharedPreferences) payload;
        sp.edit().putInt(key, sp.getInt(key, 0) + 1).apply();
        awardBadges(progress);
        return progress;
    }

    /**
     * Does nothing, and never calls the consumer, when no passes are pending. If a pass is already
     * active, the pending list is discarded locally and the consumer is again not called; only
     * otherwise does the background sync run, with a callback that wraps the consumer.
     */
    public void syncPendingPasses(BaseActivity activity, Consumer consumer) {
        if (getPendingPasses().length() > 0) {
            if (PassUtils.isPassActive(activity.getApplicationContext())) {
                ((SharedPreferences) payload).edit().remove("pass_pending").apply();
                return;
            }
            PassSyncCallback callback = new PassSyncCallback(this, activity, consumer, (byte) 9);
            ExecutorService executor = BackgroundExecutors.EXECUTOR;
            Context appContext = activity.getApplicationContext();
            BackgroundExecutors.submit(callback, new PassSyncTask(appContext, (byte) 9));
        }
    }

    /**
     * Maps a stat name to its stored count. Several names differ from their keys
     * (continue→continues, daily→dailies, challenge→challenges); streak reports the larger of the
     * live and best streak so a broken streak still counts its record, event and variety count
     * distinct entries in string sets, and unknown names give 0.
     */
    public int getStatValue(String stat) {
        SharedPreferences sp = (SharedPreferences) payload;
        switch (stat) {
            case "posted":
                return sp.getInt("posted", 0);
            case "streak":
                return Math.max(getStreak(), sp.getInt("best_streak", 0));
            case "continue":
                return sp.getInt("continues", 0);
            case "bests":
                return sp.getInt("bests", 0);
            case "daily":
                return sp.getInt("dailies", 0);
            case "event":
                return sp.getStringSet("events", new HashSet<>()).size();
            case "games":
                return sp.getInt("games", 0);
            case "level":
                return getLevel();
            case "variety":
                return sp.getStringSet("played", new HashSet<>()).size();
            case "rewards":
                return sp.getInt("rewards", 0);
            case "challenge":
                return sp.getInt("challenges", 0);
            default:
                return 0;
        }
    }

    // Mixes the state words in place; the block arguments are not read.
    @Override
    public void processBlock(byte[] input, byte[] output) {
        // Every input is a field of the one CipherState and every output goes back into its
        // fields, so the statements must keep their order: a field read before it is overwritten
        // in this call contributes its previous value, while later uses of the same word go
        // through the local that holds the new value.
        CipherState state = (CipherState) payload;
        int j1 = state.j1;
        int a1 = state.a;
        int w0 = (j1 | a1) ^ state.o0;
        int c0 = state.c0;
        int w1 = state.w1 & c0 ^ state.J0 | a1;
        int w2 = ~state.K0 & c0 ^ state.w0 ^ state.N0;
        int w3 = ~state.O0 & c0;
        int w4 = ~a1;
        int w5 = state.p1 & c0 ^ state.H0;
        int w6 = c0 & state.b2 ^ state.y0;
        int t1 = state.t1;
        int h = state.h;
        int w7 = ~h;
        int x = state.x;
        int w8 = (t1 & w7 | x) ^ state.q1;
        int w9 = state.F;
        int w10 = w8 & w9;
        int w11 = state.T;
        int w12 = w11 ^ h;
        int w13 = state.I0 ^ w12 ^ state.r1;
        int w14 = state.D;
        int w15 = state.D1;
        int w16 = w15 ^ (w14 | w12);
        int w17 = w16 ^ state.A ^ state.v1;
        int w18 = state.L;
        int w19 = ~w17 & w18;
        int w20 = w16 ^ state.A0;
        int j0 = state.j0;
        int w21 = state.d2 ^ (j0 | w20);
        int w22 = w14 | h;
        int w23 = w22 ^ state.m1;
        int w24 = ~j0;
        int w25 = ~(state.L1 ^ w23 & w24) & w18;
        int w26 = state.N;
        int w27 = state.M0 ^ w26 & w7;
        int w28 = ~(w27 ^ state.P0) & w9;
        int w29 = state.q0 ^ w28;
        int w30 = w26 ^ h ^ state.i2 ^ w10 ^ state.W0 ^ state.G;
        // G now holds this call's value; w30 carries it through the rest of the step.
        state.G = w30;
        int f2 = state.f2;
        int w31 = w30 | f2;
        int e0 = state.e0;
        int w32 = e0 ^ (w30 | e0);
        int c1 = state.c;
        int w33 = c1 & w32;
        int w34 = state.O;
        int w35 = w30 | w34;
        int w36 = state.C1;
        int w37 = w36 ^ w35;
        int b1 = state.b1;
        int w38 = b1 ^ w35;
        int y = state.y;
        int w39 = ~c1;
        int w40 = ~y;
        int w41 = c1 & (f2 ^ (w30 | b1));
        int g1 = state.g1;
        int w42 = w30 | g1;
        int w43 = c1 & (w36 ^ w42);
        int e1 = state.e1;
        int w44 = e1 ^ w30;
        int w45 = w44 ^ state.B1;
        int w46 = e1 ^ w42 | c1;
        int w48 = ~w30;
        int w49 = b1 & w48;
        int w50 = y | w32 ^ (w36 ^ w49 | c1);
        int w51 = w31 ^ w30 & w39;
        int w52 = w34 & w48;
        int w53 = e0 ^ w52 ^ c1;
        int w54 = y | c1 & ~w52;
        int w55 = y | e0 ^ w35 ^ state.X1;
        int w56 = g1 ^ e1 & w48;
        int w110 = state.i1;
        int w57 = w110 ^ (c1 | w56);
        int w58 = y | w56 ^ w41;
        int w59 = c1 & (w110 ^ w49);
        int w60 = w110 ^ w35;
        int w61 = y | w60 & w39;
        int w62 = e0 ^ c1 & (g1 ^ w35);
        int c2 = state.c2;
        int w63 = state.V1 ^ w9 & (c2 ^ j0 & w7);
        int p = state.p;
        // Y is updated with XOR rather than replaced, so its old value still feeds the new one.
        int w64 = state.Y ^= w29 ^ w63 & ~p;
        int v0 = state.v0;
        int w65 = w64 & v0;
        int w66 = ~v0;
        int w67 = ~w14;
        int b0 = state.b0;
        int w68 = w21 ^ (state.K1 ^ h & w67 & b0 & w24) & w18 ^ state.e;
        state.e = w68;
        int u = state.u;
        int w69 = w68 | u;
        int w70 = state.K;
        int w71 = ~w70;
        int w72 = w70 & w69;
        int w74 = w68 ^ v0;
        int w75 = ~w68;
        int w76 = state.Z0;
        int w77 = ~w74;
        int w78 = w68 | v0;
        int w79 = ~w76;
        int w80 = w78 & w66;
        int w81 = ~w78;
        int w82 = w68 & w66;
        int w83 = w82 ^ w64 & w74;
        int w84 = w80 ^ w64 & w66;
        // b2 was already read near the top of this call, so the value written here first takes
        // effect on the next call.
        state.b2 = w84 ^ w83 & w79;
        int w85 = w68 & v0;
        int w86 = ~w80;
        int w87 = w64 & w85;
        int w88 = ~w85;
        int w89 = ~(v0 & w88);
        int w90 = v0 ^ w64 & w89;
        int w91 = w85 ^ w64;
        int w92 = w64 & w88;
        int w93 = w68 & u;
        int w94 = w70 & ~w93;
        int w95 = w68 ^ u;
        int w96 = v0 & w75;
        int w97 = w64 & w96;
        int w98 = w11 & w7;
        int w99 = w98 & w67;
        // The new w is computed from its old value at the end of the same expression and stored
        // before the local takes it.
        int w100 = state.w = state.h1 ^ ~b0 & (w98 ^ w99) ^ (j0 | w22 ^ (b0 | w15 ^ w99)) ^ w25 ^ state.w;
        int w101 = w13 ^ (w12 ^ w99 ^ state.r0) & w24 ^ w19 ^ state.q;
        state.q = w101;
        int w102 = w101 | w30;
        int w103 = ~w101;
        int w104 = w30 & w103;
        int w105 = w30 ^ w104;
        int w106 = y | w105;
        int w107 = y | w30 ^ w102;
        int w108 = w30 ^ w101;
        int w109 = state.F1 ^ (w27 ^ (c2 & w7 | x)) ^ state.n0 ^ state.C;
        state.C = w109;
        int w111 = ~w109;
        int w112 = w69 & w111;
        int w113 = w70 & (w95 ^ w93 & w111);
        int w114 = u & w111;
        int w115 = w95 & w111;
        int w116 = w68 ^ w115;
        int w117 = w68 ^ (w109 | w95);
        int w118 = w70 & ~(w69 ^ w112);
        int m = state.m;
        int w119 = w93 ^ (w109 | u) ^ w72;
        int w120 = ~(w117 ^ w94) & m;
        int w121 = m & (w117 ^ w69 & w71);
        int w122 = w70 & (w69 ^ (w109 | w69));
        int w123 = m & ~(w69 ^ w114 ^ w70 & (w69 ^ w115));
        int w124 = m & ~(w68 ^ w114 ^ w70 & w115);
        int w125 = state.Q;
        int w126 = state.J1 | w125;
        int w127 = state.H1;
        int w128 = w64 & w77;
        int w129 = w127 ^ w126;
        int g0 = state.g0;
        int w130 = w116 ^ w113;
        int w131 = w95 ^ w109 ^ w118;
        int w132 = w95 ^ w112;
        int w133 = state.o1 ^ ~w129 & g0 ^ state.s1 ^ state.L0 ^ state.V;
        state.V = w133;
        int l0 = state.l0;
        int w134 = l0 | w133;
        int w135 = ~w133;
        int w136 = w9 & w135;
        int w137 = state.p0 ^ w136;
        int w138 = ~l0;
        int w139 = ~w136;
        int w140 = w9 & w139;
        int w141 = l0 | w140 ^ w26;
        int d0 = state.d0;
        int w142 = w26 & w139;
        int w143 = l0 | w136 ^ w142;
        int w144 = w133 & w9;
        int w145 = w26 & w144;
        int w146 = w144 ^ state.Q0;
        int w147 = w146 & l0;
        int w148 = w26 & w135;
        int w149 = w133 | w9;
        int w150 = ~d0;
        int w151 = w133 ^ w9;
        int w152 = w9 ^ w26 & w151;
        int w153 = w26 & ~w149;
        int w154 = w26 & w133;
        int w155 = w149 ^ w154;
        int w156 = l0 | w155;
        int b = state.b;
        int w157 = l0 | w140 ^ w26 & ~w151;
        int w158 = w133 & ~w9;
        int w159 = w9 | w158;
        int w160 = w26 & w159;
        int w161 = w9 ^ w160;
        int w162 = ~b;
        int m0 = state.m0;
        int w163 = w119 ^ w124;
        int w164 = w132 ^ w122 ^ w120;
        int w165 = w131 ^ w123;
        int w166 = w130 ^ w121;
        int w167 = w82 ^ w87;
        int w168 = w74 ^ w128;
        int w169 = w159 ^ w148;
        int w170 = w169 ^ w157 ^ m0 ^ (w145 ^ w156 ^ (w144 ^ w145 ^ w146 & w138) & w150) & w162 ^ state.i;
        state.i = w170;
        int w171 = ~w170;
        int w172 = w108 ^ y & w171;
        int w173 = w30 ^ w170;
        int w174 = w173 ^ w104;
        int w175 = w170 & w48;
        int w176 = w175 ^ w104;
        int w177 = w176 & w40;
        int w178 = y & ~w176;
        int w179 = y | w170 & ~w175 ^ w104;
        int w180 = w170 ^ w102;
        int w181 = w170 & w30;
        int w182 = w181 & w103 & y;
        int w183 = (w170 ^ w175 & w103) & w40;
        int w184 = w30 ^ y & ~(w181 ^ (w101 | w173));
        int w185 = y & ~(w30 | w170);
        int w186 = w108 ^ w185;
        int w187 = w170 ^ w107;
        int w188 = w30 & w171;
        int w189 = w188 & w103;
        int w190 = (w188 ^ (w101 | w188)) & w40;
        int w191 = w188 ^ (w101 | w170);
        int w192 = w191 & y;
        int w193 = w191 ^ w106;
        int w194 = w26 & ~w158;
        int w195 = w137 & w138;
        int k = state.k;
        int w196 = w64 & w68;
        int w197 = w64 & w75;
        int w198 = w64 & w86;
        int w199 = w64 & w81;
        int w200 = w68 ^ w196;
        int w201 = w68 ^ w197;
        int w202 = state.k = w136 ^ w148 ^ (w159 ^ w153) & w138 ^ w141 & w150 ^ (w152 ^ w143 ^ (w194 ^ w195) & w150 | b)
                ^ k;
        int w203 = w151 ^ w160 ^ w169 & w138 ^ (d0 | w194 ^ state.d1)
                ^ (b | w140 ^ w154 ^ (w151 ^ w26 & w158) & w138 ^ (w161 ^ w195) & w150) ^ g0;
        // K1 was read above when e was computed, so that computation used the previous call's
        // value.
        state.K1 = w203;
        int w204 = state.b0 = w165 ^ w203 & w166 ^ b0;
        int w205 = ~w203;
        int w206 = state.X = w163 ^ w164 & w205 ^ state.X;
        int w207 = (w168 ^ w203 & w89) & w79;
        int w208 = (w167 ^ w203 & w78) & w79;
        int w209 = state.J;
        int w210 = (w155 ^ w147) & w150;
        int w211 = w151 ^ w142 ^ w134;
        int w212 = w96 ^ w198;
        int w213 = w74 ^ w92;
        int w214 = w85 ^ w196;
        int w215 = w74 ^ w199;
        int w216 = w163 ^ w203 & ~w164 ^ w209;
        state.J = w216;
        state.g1 = w74 ^ w97 ^ w203 & w64 ^ (w200 ^ w203 & w201 | w76);
        state.O1 = w91 ^ w203 & w213 ^ (w78 ^ w197 ^ w203 & ~w213) & w79;
        state.B1 = w65 ^ w203 & ~w90 ^ (w167 ^ w203 & w74) & w79;
        int w217 = (w78 ^ (w74 ^ w197) & w205) & w79;
        int w218 = w203 & w84;
        int w219 = state.e1 = (v0 ^ w203 & w87 | w76) ^ (w212 ^ w203 & ~w87);
        int w220 = w165 ^ (w166 | w203) ^ l0;
        state.A0 = w220;
        int w221 = w83 ^ w203 & ~w199;
        int w222 = w211 ^ (w169 ^ w133 & l0) & w150 ^ ((w133 ^ w148) & w138 ^ w210) & w162 ^ state.i0;
        state.i0 = w222;
        int w223 = state.M;
        int w224 = w222 | w223;
        int z0 = state.z0;
        int o = state.o;
        int w225 = ~o;
        int j2 = state.j2;
        int w226 = ~w222;
        int w227 = o | j2 & w226;
        int w228 = state.E;
        int w229 = w228 | o & ~(w222 | z0);
        int w230 = z0 ^ (w222 | state.Y0);
        int w231 = w223 ^ w224;
        int w232 = ~w228;
        int w233 = state.G1;
        int w234 = w222 | w233;
        int w235 = state.x0 ^ w234;
        int w236 = w100 & ~(z0 ^ (z0 ^ w224) & w225 ^ (w235 ^ state.c1 | w228));
        int w237 = state.F0 ^ (w222 ^ o & (w233 ^ w234)) & w232;
        int w238 = w109 & w226;
        int w239 = state.U1;
        int w240 = w233 & w226;
        int g = state.g;
        int w241 = w237 ^ w100 & (w222 ^ g & w226 & w225 ^ (w228 | w233 ^ w240)) ^ state.H;
        state.H = w241;
        // d0 was read above into a local and its complement, and those earlier uses keep the old
        // value; the XOR here folds that old value into the new one.
        int w242 = state.d0 = w230 ^ o & ~(w239 ^ w224) ^ w229 ^ w236 ^ d0;
        state.c1 = w242 & w220;
        int w243 = state.S;
        int w244 = state.a1 ^ w240;
        int w245 = w235 ^ o & w244 ^ (z0 ^ o & ~w244) & w232 ^ w100 & ~(w240 ^ w231 & w232) ^ w14;
        state.g2 = w245;
        int w246 = ~w243;
        int w247 = state.c2 = w204 & w245;
        int w248 = ~w245;
        state.U1 = w245 ^ w204 & w248;
        state.K0 = w245 ^ w247;
        int w249 = w109 ^ w238;
        int w250 = w222 | w109;
        int w251 = j2 ^ w222 ^ w227 ^ (w228 | z0 ^ (w222 | w239) ^ (g ^ w239 & w226) & w225)
                ^ w100 & (w230 ^ (g ^ z0 & w226) & w232) ^ state.Z;
        state.Z = w251;
        int w252 = w251 ^ w216;
        int w253 = w216 | w251;
        int w254 = ~w216;
        int w255 = state.R1 ^ w127 & ~w125;
        int w256 = state.I;
        int w257 = w129 ^ (w125 | state.B0) & ~g0 ^ (w255 | w256) ^ state.s0 ^ state.v;
        state.v = w257;
        int f = state.f;
        int w258 = w257 | f;
        int n = state.n;
        int w259 = w18 & (n | w258);
        int w260 = n | w257;
        int w261 = ~w258 & w18;
        int w262 = ~f & w257;
        int w263 = f | w262;
        int w264 = ~n;
        int w265 = w18 & (w263 & w264);
        int w266 = state.V0 ^ w257;
        int w267 = w257 ^ f;
        int e2 = state.e2;
        int w268 = w6 ^ w3 & w4;
        int w269 = w267 & w264;
        int w270 = w14 | w266 ^ w18 & w269;
        int w271 = w257 & f;
        int w272 = w271 ^ state.t0;
        int w273 = ~w257 & f;
        int w274 = ~w273 & f;
        int w275 = w18 & ~(w274 ^ w269);
        int w276 = state.X0 ^ w275;
        int w277 = w274 ^ (n | w267);
        int h0 = state.h0;
        int w278 = w262 ^ w260 ^ w18 & (w274 ^ (n | w274)) ^ (w277 ^ w261) & w67;
        int k0 = state.k0;
        int w279 = w267 ^ e2 ^ w259 ^ (w14 | w272 ^ w275);
        int w280 = w279 ^ h0 & w278 ^ k0;
        state.k0 = w280;
        int w281 = (w277 ^ w271 & ~w18) & w67;
        // f1 is read here and overwritten just below, so its old value feeds j0 while the new f1
        // is derived from the new j0.
        int w282 = w268 ^ (state.f1 | w280) ^ j0;
        state.j0 = w282;
        int w283 = w282 | w245;
        state.f1 = w283;
        state.Q0 = w283 & w248 ^ w247;
        state.a1 = w283 ^ w247;
        int w284 = w204 & ~w283;
        state.O0 = w283 ^ w284;
        int w285 = state.s0 = w204 & w283;
        int w286 = w282 ^ w245;
        state.H1 = w204 & w286;
        state.t0 = w283 ^ w204 & ~w286;
        state.p1 = w286 ^ w285;
        state.Q = w286 ^ w204;
        int w287 = w282 & w245;
        int w288 = w245 & ~w287;
        state.R0 = w287 ^ w204 & ~w288;
        state.X0 = w288 ^ w204 & w287;
        state.G1 = w287 ^ w247;
        int w289 = w282 & w248;
        state.C1 = w287 ^ w204 & w289;
        state.o0 = w289 ^ w204;
        state.g0 = w289 ^ w284;
        int w290 = ~w282;
        state.k1 = w287 ^ w204 & w290;
        state.S1 = w287 ^ w204 & w282;
        int w291 = w2 ^ (state.E1 | w280);
        state.j ^= w291;
        int w292 = w251 & w254;
        int w293 = w174 ^ w192;
        int w294 = w188 ^ w177;
        int w295 = w188 ^ w178;
        int w296 = w170 ^ w190;
        int w297 = w180 ^ w185;
        int w298 = w176 ^ w183;
        int w299 = w174 ^ w179;
        int w300 = ~w280;
        state.j1 = w5 ^ w1 ^ w0 & w300 ^ h0;
        int w301 = state.Q1 & w300;
        state.l = state.T0 ^ w301 ^ state.l;
        int w302 = w187 ^ (w280 | w188 ^ w189 ^ w182) ^ a1 & (w186 ^ w105 & w300) ^ state.u0;
        state.u0 = w302;
        int w303 = w206 & ~w302;
        state.r0 = w303;
        state.h2 = w303;
        state.h1 = w206 ^ w241 & w302;
        state.Q1 = w241 & w303;
        state.T0 = w303;
        state.q1 = (w302 ^ w303) & w241;
        state.I1 = a1 & (w295 & w300 ^ w297) ^ (w184 & w300 ^ w293) ^ n;
        int w304 = w172 ^ (w280 | w298) ^ a1 & ~(w294 ^ w299 & w300) ^ w9;
        state.F = w304;
        // The inner assignment stores m1 first and its value is then reused for m0; V1 and A below
        // follow the same pattern.
        state.m0 = ~(state.m1 = ~w220 & w304) & w304;
        state.W1 = w242 & (state.V1 = w220 & w304);
        int w305 = w282 ^ w304;
        state.w1 = w282 & w304;
        int w306 = ~w304;
        int w307 = w282 & w306;
        state.E1 = w307;
        int w308 = w304 & w290;
        int w309 = state.y0 = w304 | w282;
        state.z1 = (state.A = w306 & w220) | w304;
        state.a2 = w220 ^ w304;
        int w310 = state.B ^ (a1 & ~(w294 ^ w280 & w193) ^ (w172 ^ w296 & w280));
        state.B = w310;
        int w311 = ~w310;
        int w312 = w251 & w311;
        int w313 = w312 & w254;
        int w314 = w216 | w312;
        int w315 = w312 | w310;
        int w316 = w315 & w254;
        int w317 = w216 | w310;
        int w318 = w310 & w251 & w254;
        int w319 = w310 & w254;
        int w320 = state.u1 = w310 & ~w319;
        int w321 = w251 | w310;
        int w322 = w251 ^ w310;
        int w323 = w322 ^ w216;
        int w324 = w322 & w254;
        int w325 = w251 ^ w324;
        int w326 = w251 ^ (w216 | w322);
        int w327 = state.d2 = w216 ^ w310;
        int w328 = w216 & w311;
        int w329 = state.s1 = w328 | w310;
        int w330 = w310 & ~w251;
        int w331 = w216 | w330;
        int w332 = w330 & w254;
        int w333 = w330 ^ w216;
        int w334 = w310 & w216;
        int w335 = ~w330;
        int w336 = w279 ^ (w278 | h0) ^ state.a0;
        state.a0 = w336;
        int w337 = w336 & w111;
        state.D = w337;
        int w338 = w337 & w246;
        int w339 = (w336 ^ w238) & w243;
        int w340 = w109 | w336;
        int w341 = w340 & w246;
        int w342 = w340 ^ w238;
        int w343 = w222 | w340;
        int w344 = w243 | w109 ^ w343;
        int w345 = w340 & w111;
        int w346 = (w345 ^ w250) & w246;
        int w347 = w336 ^ w109;
        int w348 = w222 | w347;
        int w349 = g & ~(w340 ^ w243 & ~(w345 ^ w238));
        int w350 = w347 & w226;
        int w351 = w347 ^ w222;
        int w352 = state.x = w351 ^ w344 ^ g & w344 ^ (w348 ^ g & ~(w336 ^ w348 ^ w243)) & w71 ^ x;
        int w353 = w310 & w335;
        int w354 = w353 ^ w317;
        int w355 = w353 ^ w318;
        int w356 = w321 ^ w331;
        int w357 = w330 ^ w324;
        int w358 = w222 & w246;
        state.y2 = w282 ^ w352 & ~w307;
        int w359 = w352 & w307;
        state.v2 = w304 ^ w359;
        state.u2 = w359;
        state.A2 = w282 ^ w359;
        state.B2 = w352 & w305 ^ w307;
        int w360 = w352 & ~w308;
        state.C2 = w304 ^ w360;
        state.D2 = w352 & w282 ^ w308;
        int w361 = w352 & w290;
        state.E2 = w361;
        state.F2 = w282 ^ w361;
        state.G2 = w360 ^ w305;
        state.H2 = w305 ^ w361;
        state.I2 = w309 ^ w352;
        state.P1 = w352 & ~w305 ^ w308;
        int w362 = w336 & w109;
        int w363 = w340 ^ (w222 | w362);
        int w364 = w109 & ~w362;
        int w365 = state.t2 = w364 ^ w341;
        int w366 = w330 ^ w331;
        int w367 = w322 ^ w319;
        int w368 = w321 ^ w314;
        int w369 = w315 ^ w316;
        int w370 = w312 ^ w292;
        int w371 = w243 | (w222 | w364);
        int w372 = w70 | w339 ^ g & (w351 ^ w346);
        int w373 = (g & ((state.N0 = w337 ^ w362 & w226) ^ w338) ^ w365 | w70)
                ^ (g & ~((w337 ^ w336 & w226) & w243) ^ (w342 ^ w346)) ^ f;
        state.f = w373;
        state.s2 = w373 & w354 ^ w333;
        state.V0 = w313 ^ ~w357 & w373;
        state.F1 = w355 ^ ~w325 & w373;
        state.n2 = w318 ^ w373 & w332;
        state.d1 = w327 ^ w373 & w367;
        int w374 = ~w373;
        state.t1 = w367 ^ w355 & w374;
        state.k2 = w369 ^ w356 & w374;
        state.E0 = w373 & w335 ^ w312;
        state.o1 = w357 ^ w373 & w331;
        state.z0 = w367 ^ w252 & w374;
        state.r2 = w326 ^ ~(w353 ^ w319) & w373;
        state.H0 = w323 ^ w373 & w253;
        state.o2 = w368 ^ ~w333 & w373;
        state.r1 = w370 ^ ~w312 & w373;
        state.S0 = w366 ^ w373 & w369;
        int w375 = w109 & ~w336;
        int w376 = w375 & w226;
        int w377 = state.d = w362 ^ w343 ^ w243 ^ g & ~(w249 ^ (w375 ^ w350) & w246) ^ (w364 ^ w376 ^ w349 | w70) ^ state.d;
        int w378 = w363 ^ w358 ^ g & ~(w362 ^ w376 ^ w371) ^ w372 ^ state.r;
        state.r = w378;
        int w379 = w241 ^ w378;
        int w380 = ~w378 & w241;
        int w381 = ~w241;
        int w382 = w378 & w381;
        state.l2 = w382;
        int w383 = ~w382;
        int w384 = w241 & w378;
        int w385 = state.z2 = w378 | w241;
        int w386 = w276 ^ w270;
        int w387 = w62 ^ w55;
        int w388 = w60 ^ w59 ^ w61;
        int w389 = w53 ^ w58;
        int w390 = w45 ^ w57 & w40;
        int w391 = w44 ^ w43 ^ w54;
        int w392 = w38 ^ (w38 ^ w38 & w39) & w40;
        int w393 = w263 ^ w273 & w264 ^ w265 ^ w281;
        int w394 = state.W ^ (w386 ^ ~w393 & h0);
        state.W = w394;
        int w395 = state.t ^ (w37 ^ w46 ^ w51 & w40 ^ w394 & (w33 ^ w50));
        state.t = w395;
        int w396 = ~w395;
        int w397 = w216 & w396;
        state.q0 = w377 & ~w397;
        int w398 = w395 | w317;
        state.B0 = w328 ^ w319 & w396;
        int w399 = w327 ^ w397;
        state.J1 = w320 ^ w395;
        int w400 = state.R1 = w327 ^ (w395 | w310);
        int w401 = w378 | w380;
        int w402 = w378 & w383;
        int w403 = w215 ^ w218 ^ w207;
        int w404 = w395 | w216;
        state.w2 = w319 ^ w404;
        state.D1 = w216 ^ (w395 | w320);
        state.b1 = w329 ^ w395;
        int w405 = w328 & w396;
        state.l0 = w327 ^ w405;
        int w406 = w334 & w396;
        state.P = w317 ^ w404;
        state.D0 = w334 ^ w405;
        state.p2 = w310 ^ w406;
        state.n0 = w327 ^ w329 & w396;
        int w407 = state.L1 = w395 | w328;
        state.p = w389 ^ w394 & ~w392 ^ p;
        state.L = w394 & ~w387 ^ w390 ^ w18;
        int w408 = w391 ^ w394 & ~w388 ^ b;
        state.b = w408;
        int w409 = w408 & w241;
        state.i1 = w379 ^ w409;
        int w410 = w381 & w408;
        state.W0 = w401 ^ w410;
        int w411 = state.X1 = w408 & w401;
        state.f2 = ~w385 & w408;
        state.I0 = w408 & w379 ^ w382;
        state.M0 = w409;
        state.p0 = w380 ^ w410;
        state.C0 = w408 & w382 ^ w382;
        int w412 = w383 & w408;
        state.N1 = w384 ^ w412;
        int w413 = ~w380 & w408;
        state.q2 = w382 ^ w413;
        state.v1 = w384 ^ w413;
        state.L0 = w380 ^ w411;
        state.m2 = w402 ^ w409;
        state.x2 = w410;
        state.x0 = w408 & ~w379 ^ w384;
        state.F0 = w379 ^ w412;
        int w414 = w386 ^ w393 & ~h0 ^ w256;
        state.I = w414;
        state.h = (w414 | w403) ^ (w221 ^ w217) ^ h;
        int w415 = state.U0;
        int w416 = ~w414;
        int w417 = w415 & w416;
        int w418 = state.A1;
        state.Z1 = w418 ^ w417;
        int w419 = state.Y1 & w416;
        int y1 = state.y1;
        int s = state.s;
        int w420 = ~(y1 ^ w419) & s;
        state.e2 = ~(w418 ^ (w414 | w418)) & s;
        int w421 = w214 ^ w203 & w212 ^ w208;
        int l1 = state.l1;
        state.Y0 = w419 ^ l1;
        int w422 = w202 & ((w414 | l1) ^ y1 ^ state.n1);
        state.J0 = w417 ^ l1;
        int w423 = w415 ^ w414;
        state.x1 ^= w423;
        state.h0 = w423 ^ s & w414;
        int w424 = e0 & w416;
        state.U0 = w424;
        // M1 is read and written in one assignment, so the new value depends on the previous one.
        state.M1 = w202 & ~(state.M1 ^ w424);
        state.l1 = w424 & s;
        state.n1 = c1 & ((state.w0 = w424 ^ w420) ^ w422);
        int w425 = w219 ^ (w414 | w421) ^ state.f0;
        state.f0 = w425;
        state.i2 = w425 | w398;
        state.n = w399 ^ w425;
        state.P0 = w400 ^ w425;
        state.j2 = w406 & ~w425 ^ w407;
    }

	/**
	 * The first keyframe decides the type: static gives the point animation, anything else the
	 * path animation. The list must hold at least one keyframe, since the first is read without a
	 * size check.
	 */
	public KeyframeAnimation createAnimation() {
		ArrayList list = (ArrayList) payload;
		if (((Keyframe) list.get(0)).isStatic()) {
			return new PointAnimation(list, (byte) 1);
		} else {
			return new PathAnimation(list);
		}
	}

    @Override
    public Object get()
    {
        Dependency result;
        // The wrapped provider's result must be a Dependency, or the cast fails before anything is
        // wrapped.
        result = (Dependency) ((InstanceProvider) payload).get();
        return new DependencyWrapper(result);
    }

    public List getKeyframes()
    {
        // Returns the payload list itself rather than a copy, so changes made by the caller show
        // up in createAnimation and isStatic.
        return (ArrayList) payload;
    }

    @Override
	public void updateUsername() {
		// The username is read from preferences through the menu's activity on every call, so the
		// label shows the current stored value.
		StartMenuView startMenu = (StartMenuView) payload;
		String username = AppPrefs.getUsername(startMenu.activity);
		startMenu.usernameView.setText(username);
	}

	public ModelLoader build(LoaderRegistry registry) {
		// Tag 6 wraps the LoaderCache built by the tag-only constructor; every other tag expects
		// Resources as payload and pairs it with the registry's Uri-to-AssetFileDescriptor loader.
		switch (this.kind) {
			default:
				return new ResourceUriLoader((Resources) payload, registry.build(Uri.class, AssetFileDescriptor.class));
			case 6:
				return new CachedModelLoader((LoaderCache) payload, (byte) 1);
		}
	}

	public boolean isStatic() {
		ArrayList list = (ArrayList) payload;
		// True only for exactly one keyframe that is itself static; the size check short-circuits,
		// so an empty list gives false without reading get(0).
		return list.size() == 1 && ((Keyframe) list.get(0)).isStatic();
	}

    @Override
    public Cursor query(Uri uri)
    {
        // The last path segment of the Uri is taken as the video id and bound as a selection
        // argument instead of being joined into the SQL text; only MINI_KIND thumbnails match.
        // ContentResolver may return null, and the caller owns and must close any cursor it gets.
        String[] args = {uri.getLastPathSegment()};
        return ((ContentResolver) payload).query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, DATA_COLUMN,
                MediaStore.Video.Thumbnails.KIND + " = " + MediaStore.Video.Thumbnails.MINI_KIND + " AND " + MediaStore.Video.Thumbnails.VIDEO_ID + " = ?", args, null);
    }

    /**
     * True only when the stored daily choice was made on today's epoch day and names this game; a
     * stale day gives false whatever game was stored.
     */
    public boolean isDailyGame(GameApp game) {
        SharedPreferences sp = (SharedPreferences) payload;
        long saved = sp.getLong("daily_day", Long.MIN_VALUE);
        if (saved == todayEpochDay()) {
            return game.name().equals(sp.getString("daily_game", null));
        }
        return false;
    }

    /**
     * Epoch-day count of the current local date in the default time zone, so day comparisons roll
     * over at local midnight and consecutive days differ by exactly 1.
     */
    public static long todayEpochDay() {
        return LocalDate.now().toEpochDay();
    }
    public String toJson(final Object obj) {
        StringWriter stringWriter = new StringWriter();
        try {
            JsonConfig config = (JsonConfig) payload;
            // The four JsonConfig flags go straight into JsonOutput; an IOException is swallowed
            // and whatever had been written by then is returned.
            JsonOutput jsonWriter = new JsonOutput(stringWriter, config.serializeNulls, config.htmlSafe, config.lenient, config.prettyPrint);
            jsonWriter.write(obj);
            jsonWriter.finish();
            jsonWriter.out.flush();
        } catch (IOException ex) {}
        return stringWriter.toString();
    }
    /**
     * Stores the current level in p, then stamps each badge not yet held whose isEarned check
     * passes with the current millisecond time and adds it to p.newBadges; a JSONException skips
     * just that badge. sync_dirty is set on every call, so even a call that grants nothing enables
     * the next syncProgress, while the badge string is rewritten only when something changed.
     */
    public void awardBadges(XpProgress p) {
        p.level = getLevel();
        JSONObject list = getBadges();
        boolean changed = false;
        List<Reward> rewards = WeatherBadgeUtils.buildBadgeList();
        for (Reward reward : rewards) {
            if (list.has(reward.id))
                continue;
            if (reward.isEarned(this)) {
                try {
                    list.put(reward.id, System.currentTimeMillis());
                } catch (JSONException ignored) {
                    continue;
                }
                p.newBadges.add(reward);
                changed = true;
            }
        }

        SharedPreferences.Editor editor = ((SharedPreferences) payload).edit().putBoolean("sync_dirty", true);
        if (changed)
            editor.putString("badges", list.toString());
        editor.apply();
    }

    /**
     * Only these seven names read a stored flag; any other name, or a flag never written, gives
     * false.
     */
    public boolean isFlagSet(String flag) {
        SharedPreferences sp = (SharedPreferences) payload;
        switch (flag) {
            case "top10":
                return sp.getBoolean("top10", false);
            case "top100":
                return sp.getBoolean("top100", false);
            case "rank1":
                return sp.getBoolean("rank1", false);
            case "early":
                return sp.getBoolean("early", false);
            case "night":
                return sp.getBoolean("night", false);
            case "event_top":
                return sp.getBoolean("event_top", false);
            case "pass_first7":
                return sp.getBoolean("pass_first7", false);
            default:
                return false;
        }

    }

    /**
     * The change notification fires only when the scale actually differs, but the layout is
     * reapplied on every call.
     */
    public void setScale(final float clampedZoom) {
			ScalableView view = (ScalableView) payload;
			ScaleParams params = view.scaleModel.params;
			if (params.scale != clampedZoom) {
				params.scale = clampedZoom;
				params.notifyChanged(false);
			}
            view.applyLayout(view.layout);
    }

    @Override
    public void setLevel(int progress) {
        // Nothing is saved here; for tags 8 and 11, setProgress persists what this stores, so it
        // must run after this for the latest value to be kept.
        switch (kind) {
            case 8:
                DoodleView doodleView = (DoodleView) payload;
                doodleView.brushSize = progress;
                break;
            case 11:
                ImageResizePanel resizePanel = (ImageResizePanel) payload;
                resizePanel.scalePercent = progress;
                resizePanel.updateSizeLabels();
                break;
            default:
                break;
        }
    }

    /**
     * Level n needs at least 50·n·(n−1) xp, found by stepping up from level 1: 100 xp reaches 2,
     * 300 reaches 3 and 600 reaches 4, so 450 xp is level 3. The loop stops at 999, whose
     * threshold of 49850100 still fits in an int.
     */
    public int getLevel() {
        int xp = ((SharedPreferences) payload).getInt("xp", 0);

        int level = 1;
        while (level < 999) {
            int next = level + 1;
            if (xp < 50 * next * level) {
                break;
            }
            level = next;
        }
        return level;
    }

    @Override
    public String toString() {
        // Only the queue role prints its contents; every other tag falls back to the default
        // identity string.
        switch (kind) {
            case 7:
                return ((ConcurrentLinkedQueue)payload).toString();
            default:
                return super.toString();
        }
    }

    @Override
    public void setProgress(int progress) {
		// Tag 8 saves the brush size setLevel left on the view, not the progress argument; tag 11
		// leaves saving to the panel; any other tag treats payload as a BitmapView and swaps in a
		// copied source only when the value differs, so a repeated equal value causes no update.
		switch (kind) {
		case 8:
			DoodleView doodleView = (DoodleView) payload;
				doodleView.prefs.edit().putInt("size", doodleView.brushSize).apply();
				break;
			case 11:
				ImageResizePanel resizePanel = (ImageResizePanel) payload;
					resizePanel.savePreferences();
				break;
			default:
				BitmapView bitmapView = (BitmapView)this.payload;
				WallpaperSource source;
				if (progress != bitmapView.source.value) {
					source = bitmapView.copySource();
					source.value = progress;
					bitmapView.setSource(source);
				}

				return;
			}
    }

    /**
     * Appends the time since startTime to the shared latency list, logs the list's first entry,
     * and schedules the follow-up task after a delay in milliseconds read from the experiment
     * flags; that flag must hold an Integer, or the cast fails.
     */
    public void onEngineLoaded() {
        EngineLoadState loadState = (EngineLoadState) payload;
        long now = System.currentTimeMillis();
        long startTime = loadState.startTime;
        ArrayList latencies = loadState.latencies;
        latencies.add(now - startTime);
        AdsLog.logVerbose("LoadNewJavascriptEngine(onEngLoaded) latency is " + latencies.get(0) + " ms.");
        MainThread.HANDLER.postDelayed(new EngineLoadTask((JsEngine) loadState.engine, (EngineLoadCallback) loadState.loadCallback, (EngineReference) loadState.reference, latencies, startTime, (byte) 1),
                ((Integer) Experiments.INSTANCE.flags.get(AdSettingKeys.ENGINE_LOAD_DELAY)).intValue());
    }
    @Override
    public void refreshHome() {
        TaskHolder taskStruct = (TaskHolder) payload;
        ExplorerTask task = taskStruct.task;

        // In mode 2 with exactly three home pages, page 1 is rebuilt in place and the method
        // returns even if that page's view is missing; any other mode or page count, or a missing
        // home state counted as zero pages, opens the target item instead.
        if (task.mode == 2) {
            HomeState homeState = ((MainActivity) task.owner).homeState;
            if ((homeState != null ? homeState.pages.size() : 0) == 3) {
                HomeScreenView view = ((MainActivity) task.owner).getHomeScreen(1);
                if (view != null) {
                    view.removeAllViews();
                    view.populate(new HomeRefreshTask(this, (byte) 19));
                }
                return;
            }
        }
        DesktopItemUtils.openItem((MainActivity) task.owner, task.target, task.mode);
    }

    /**
     * Pending passes are a JSON array string; missing or unparsable data reads as an empty array,
     * which makes syncPendingPasses do nothing.
     */
    public JSONArray getPendingPasses() {
        try {
            SharedPreferences sp = (SharedPreferences) payload;
            return new JSONArray(sp.getString("pass_pending", "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    /**
     * Gives any named preference the same fallback as getBadges: missing or unparsable text yields
     * an empty object.
     */
    public JSONObject getJsonPrefs(String name) {
        try {
            SharedPreferences sp = (SharedPreferences) payload;
            return new JSONObject(sp.getString(name, "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
    public QueuedMessage pollQueued(SessionSocket socket) {
        // Returns null both when the queue is empty and when the polled item is the very object
        // held in IoSessionBase.y, compared by identity; in the latter case the socket is also
        // closed at once.
        QueuedMessage msg = (QueuedMessage) ((ConcurrentLinkedQueue) payload).poll();
        if (msg == org.apache.mina.core.session.IoSessionBase.y) {
            socket.closeNow();
            msg = null;
        }
        return msg;
    }

    @Override
    public Object wrapApplication() {
        // The wrapped provider's result must be an Application, or the cast fails before wrapping.
        Application app = (Application) ((ObjectProvider) payload).wrapApplication();
        return new ApplicationWrapper(app);

    }

    public static long today() {
        return todayEpochDay();
    }

    public JSONObject readJson(String name) {
        return getJsonPrefs(name);
    }

    public JSONArray pendingPasses() {
        return getPendingPasses();
    }

    public boolean hasFlag(String flag) {
        return isFlagSet(flag);
    }

    /** Whether the daily game was this game and was played today. */
    public boolean isDailyDone(GameApp game) {
        return isDailyGame(game);
    }

    public boolean playedToday(GameApp game) {
        return isDailyGame(game);
    }

    /** Counts one more of the named stat (a preference key) and awards any badge it earns. */
    public XpProgress count(String key) {
        return recordStat(key);
    }

    /**
     * Same as count; the key must name an int preference, since recordStat reads it with getInt.
     */
    public XpProgress awardFor(String key) {
        return recordStat(key);
    }

    /** The level now, kept in XpProgress.before so the level reached can be compared. */
    public Object currentProgress() {
        return getLevel();
    }

    /** Awards what the progress now earns; the level before is the one kept in progress.before. */
    public void applyUnlocks(XpProgress progress) {
        // A before value that is not an Integer, such as null, falls back to the current level, so
        // no level-up will show; with before 3 and the xp now at level 4, previousLevel is 3 and
        // awardBadges sets level to 4.
        progress.previousLevel = progress.before instanceof Integer ? (Integer) progress.before : getLevel();
        awardBadges(progress);
        // unlocks receives the full contents of newBadges, including any entries it already held
        // before this call.
        progress.unlocks.addAll(progress.newBadges);
    }

    public void publish(Context context) {
        // The same dirty, token and 60000 ms gates as syncProgress apply here and in sync.
        syncProgress(context);
    }

    public void sync(Context context) {
        syncProgress(context);
    }

    /** Claims the pending passes; the callback shows what they gave. */
    public void checkRewards(BaseActivity activity, StatsCallback callback) {
        // The consumer only casts and forwards, so whatever the pass sync delivers must be an
        // XpProgress; if nothing is pending or a pass is already active, the callback never runs.
        syncPendingPasses(activity, new Consumer() {
            @Override
            public void accept(Object progress) {
                callback.onRewards((XpProgress) progress);
            }
        });
    }

    /** Claims the pending passes; the consumer gets the progress they gave. */
    public void load(BaseActivity activity, Consumer consumer) {
        syncPendingPasses(activity, consumer);
    }
}
