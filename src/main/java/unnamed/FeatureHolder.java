/*
 * A general-purpose holder with two slots, primary and secondary, that many constructors fill and
 * that methods later read back through casts. The kind byte records which setup was chosen and
 * steers the branches in onSuccess, onFailure and the kind-based constructors. Its roles include
 * fetching weather, air quality and ETag-aware JSON over HTTP, storing hidden apps and start menu
 * tiles in the app database, writing SharedPreferences, delivering message intents through a bound
 * service, handling cached crash reports, forwarding ad view and loader calls, parsing transport
 * stream tables, and keeping registries keyed by name or class pair. Each method expects the slots
 * to hold the objects set by its own role's constructor, so calling it on a holder built for
 * another role fails at a cast. Besides the slots, state lives in a few role-specific fields and
 * in one static service connector that every bind call shares.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.DeadObjectException;
import android.os.IInterface;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.DB.AppDatabase_Impl;
import com.calroro.computerlauncher2.activity.MainActivity;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Because it implements these interfaces, one instance can serve as an ad bridge, provider,
 * section reader, connection callback, task continuation and function, token source, callback
 * mapper or request handler. Each interface method reads the slots the way its role expects.
 */
public class FeatureHolder implements NativeAdBridge, InstanceProvider, SectionReader,
        ConnectionCallbacks, TaskContinuation, TaskFunction, TokenSource, CallbackMapper, RequestHandler {
    /**
     * Shared by every bind call in the process. It is created on first use while holding lock and
     * reused after that.
     */
    public static ServiceConnector connection;
    public static FeatureHolder instance;
    /**
     * Monitor for creating connection, so two threads binding at the same time still end up with
     * one connector.
     */
    public static final Object lock = new Object();
    /**
     * Set once at construction. onSuccess and onFailure branch on it: 20 selects the list screen
     * search path, and any other value selects the service client path.
     */
    public final byte kind;
    /**
     * Main object of the role. Its type depends on which constructor ran, so each method casts it
     * to what it needs.
     */
    public Object primary;
    /**
     * Second object of the role, cast by each method just as primary is. submitWith also replaces
     * it at runtime with the current channel helper.
     */
    public Object secondary;
    /** The rewarded ad's state, for a feature that shows one. */
    public Object dataHolder;
    /** The crash reporter whose cached reports are sent once the app settings arrive. */
    public Object reporter;

    /**
     * Forwards to the ad view controller in primary. stateJson, handleTouch and handleClick read
     * the same slot.
     */
    @Override
    public JSONObject clickJson() {
        return ((AdViewController) this.primary).clickJson();
    }

    /**
     * Leaves both slots null. The boolean only separates this constructor from the one that takes
     * a kind alone and fills the slots.
     */
    public FeatureHolder(byte kind, boolean ignored) {
        this.kind = kind;
    }

    /**
     * The arguments cross over: the first goes to secondary and the second goes to primary.
     */
    public FeatureHolder(Object primary, Object secondary, byte kind) {
        this.kind = kind;
        this.secondary = primary;
        this.primary = secondary;
    }

    public FeatureHolder(BinderClient client, Object primary, IInterface remote, byte kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = remote;
    }

    /**
     * Kind 23 request handler. submit and submitWith fall back to this dispatcher when no helper
     * with a request payload is present.
     */
    public FeatureHolder(RequestDispatcher dispatcher) {
        this.kind = 23;
        this.primary = dispatcher;
    }

    /**
     * Kind 17 section reader. primary is a four-byte scratch reader that consume refills for each
     * program entry, so one buffer serves the whole section.
     */
    public FeatureHolder(StreamExtractor extractor) {
        this.kind = 17;
        this.secondary = extractor;
        this.primary = new BitReader(4, new byte[4]);
    }

    /**
     * Kind 25 registry. Both builder maps are copied, so later changes to the builder do not reach
     * this holder. register adds to the copied constructor map.
     */
    public FeatureHolder(PrimitiveRegistryBuilder builder) {
        this.kind = 25;
        this.primary = new HashMap<>(builder.constructors);
        this.secondary = new HashMap<>(builder.wrapperFactories);
    }

    /**
     * Kind 25 gets hash maps for the primitive registry. Kind 29 gets tree maps, so runTriggers
     * visits keys in ascending order. Any other kind gets the name list and name-to-list map that
     * listFor and targetClasses use.
     */
    public FeatureHolder(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 25:
                this.primary = new HashMap();
                this.secondary = new HashMap();
                return;
            case 29:
                this.primary = new TreeMap();
                this.secondary = new TreeMap();
                return;
            default:
                this.primary = new ArrayList();
                this.secondary = new HashMap();
                return;
        }
    }

    /** As the start menu tiles' access object: primary, under the name the tile writers read. */
    public Object database;

    /**
     * Kind 0 database role. loadAll, getAll, delete and setEntryHidden query primary, and
     * executeAll queries database, which points to the same object.
     */
    public FeatureHolder(AppDatabase_Impl db) {
        this.kind = 0;
        this.primary = db;
        this.database = db;
        this.secondary = new ByteHolder((byte) 2);
    }

    /** Stores the start menu tiles, each given as a RequestState (see CapturingBlock). */
    public void executeAll(RequestState[] tiles) {
        // Passes the same pair of flags as delete and setEntryHidden, the reverse of the pair
        // loadAll passes.
        RoomQueryHelper.perform(database, false, true, new CapturingBlock(null, tiles, (byte) 27));
    }

    /**
     * Kind 6. secondary wraps the stored value lazily, and value() reads it through that wrapper.
     */
    public FeatureHolder(ValueSource source, StoredValue value) {
        this.kind = 6;
        this.primary = source;
        this.secondary = Lazies.of(value);
    }

    /**
     * Kind 10 HTTP role. primary is the client that executes requests, and secondary is the JSON
     * codec that fetchAirQuality and fetchWeather use to decode bodies.
     */
    public FeatureHolder(ClientConfig client) {
        this.kind = 10;
        this.primary = client;
        this.secondary = new JsonCodec(new JsonSetup((byte) 15));
    }

    /**
     * Kind 14. The format always shows exactly two fraction digits, so 3.5 prints as 3.50 and
     * 2.345 is rounded to two places; separators follow the default locale.
     */
    public FeatureHolder(MainActivity activity) {
        this.kind = 14;
        this.primary = activity;
        NumberFormat fmt = NumberFormat.getNumberInstance();
        this.secondary = fmt;
        fmt.setMinimumFractionDigits(2);
        fmt.setMaximumFractionDigits(2);
    }

    public FeatureHolder(byte kind, Object primary, Object secondary, boolean ignored) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Kind 4. Attaches a text watcher to the field and installs an editable factory that every
     * such field shares.
     */
    public FeatureHolder(EditText edit) {
        this.kind = 4;
        this.primary = edit;
        EditTextWatcher watcher = new EditTextWatcher(edit);
        this.secondary = watcher;
        edit.addTextChangedListener(watcher);
        // Double-checked creation. The unlocked check avoids the monitor once the factory exists,
        // and the second check under the lock stops two threads from each creating one.
        if (WatcherEditableFactory.instance == null) {
            synchronized (WatcherEditableFactory.lock) {
                if (WatcherEditableFactory.instance == null) {
                    WatcherEditableFactory factory = new WatcherEditableFactory();
                    try {
                        // Looks up the class without running its static initializer. If the lookup
                        // fails, the error is dropped and the factory is still installed.
                        WatcherEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, WatcherEditableFactory.class.getClassLoader());
                    } catch (Throwable ignored) {
                    }
                    WatcherEditableFactory.instance = factory;
                }
            }
        }
        edit.setEditableFactory(WatcherEditableFactory.instance);
    }

    /**
     * The kind picks the role: 28 builds the id client, 24 builds the per-app preferences store,
     * and any other kind keeps the context and an executor for process.
     */
    public FeatureHolder(Context ctx, byte kind) {
        this.kind = kind;
        switch (kind) {
            case 28: {
                AvailabilityChecker clock = AvailabilityChecker.DEFAULT;
                IdClient resolver = new IdClient(ctx, clock);
                IdCleanupScheduler cleanup;
                // There is one cleanup scheduler per process. The first kind 28 holder creates it
                // under the class lock, and later holders reuse it.
                synchronized (IdCleanupScheduler.class) {
                    cleanup = IdCleanupScheduler.instance;
                    if (cleanup == null) {
                        // The long-lived scheduler keeps the application context rather than the
                        // caller's context.
                        Context appCtx = ctx.getApplicationContext();
                        cleanup = new IdCleanupScheduler(0);
                        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
                        cleanup.scheduler = scheduler;
                        cleanup.executor = Executors.newSingleThreadExecutor();
                        cleanup.context = appCtx;
                        // Runs the cleanup task immediately, then every 86400 seconds (24 hours),
                        // on the single scheduler thread.
                        scheduler.scheduleAtFixedRate(new TaggedRunnable(cleanup, (byte) 29), 0L, 86400L, TimeUnit.SECONDS);
                        IdCleanupScheduler.instance = cleanup;
                    }
                }
                this.primary = resolver;
                this.secondary = cleanup;
                return;
            }
            case 24:
                this.primary = ctx.getPackageName();
                // Mode 0 is private mode, so only this app reads the file. store and remove write
                // to it, tagging log messages with the package name kept in primary.
                this.secondary = ctx.getSharedPreferences("paid_storage_sp", 0);
                return;
            default:
                this.primary = ctx;
                this.secondary = new SimpleExecutor((byte) 1);
        }
    }

    /**
     * Reads entry number field from the array under groupKey as a long. It returns 0 for a null
     * map, a missing key, an index past the end, or a value that does not parse. For example,
     * sunrise at field 0 gives the first day's sunrise.
     */
    public static long longAt(JsonMap map, String groupKey, int field) {
        if (map == null) return 0L;
        JsonNode groupJ = map.get(groupKey);
        if (groupJ == null) return 0L;
        // getOrNull gives null for an index outside the array, which leads to the 0 result below
        // instead of an exception.
        JsonNode vec = (JsonNode) ListUtils.getOrNull(field, JsonNodes.asArray(groupJ));
        if (vec == null) return 0L;
        JsonValue ex = JsonNodes.asPrimitive(vec);
        Long value = null;
        // Parse errors are swallowed, so a malformed number reads as 0, the same as a missing one.
        try {
            value = JsonNodes.toLong(ex);
        } catch (JsonException | NumberFormatException ignored) {
        }
        return value == null ? 0L : value;
    }

    /**
     * Reads a single value under groupKey, not an array. It serves the current weather fields,
     * where a missing or non-numeric value gives 0.
     */
    public static float floatOf(JsonMap map, String groupKey) {
        if (map == null) return 0f;
        JsonNode groupJ = map.get(groupKey);
        if (groupJ == null) return 0f;
        JsonValue ex = JsonNodes.asPrimitive(groupJ);
        Float value = NumberParsing.toFloatOrNull(ex.content());
        return value == null ? 0f : value;
    }

    /**
     * Same lookup as longAt, but parses the primitive's text as a float. For example,
     * temperature_2m_max at field 2 gives the third day's high, or 0 when the array has fewer than
     * three entries.
     */
    public static float floatAt(JsonMap map, String groupKey, int field) {
        if (map == null) return 0f;
        JsonNode groupJ = map.get(groupKey);
        if (groupJ == null) return 0f;
        JsonNode vec = (JsonNode) ListUtils.getOrNull(field, JsonNodes.asArray(groupJ));
        if (vec == null) return 0f;
        JsonValue ex = JsonNodes.asPrimitive(vec);
        Float value = NumberParsing.toFloatOrNull(ex.content());
        return value == null ? 0f : value;
    }

    /**
     * Sends the intent to the service through the shared connector. In wakeful mode it returns a
     * task that already holds -1 without waiting for delivery; otherwise it returns the send task
     * continued by a mapping function on an executor.
     */
    public static PendingTask bind(Context context, Intent intent, boolean wakeful) {
        // Level 3 is DEBUG in android.util.Log, so this line logs only when debug logging is
        // enabled for the tag.
        if (Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Binding to service");
        }
        ServiceConnector connector;
        synchronized (lock) {
            connector = connection;
            if (connector == null) {
                connector = new ServiceConnector(context);
                connection = connector;
            }
        }
        if (wakeful) {
            // If a wake lock cannot be held, the intent is still sent, but without the wake lock
            // or the marker extra.
            if (SharedState.getInstance().canHoldWakeLock(context)) {
                synchronized (WakeLocks.lock) {
                    WakeLocks.init(context);
                    // The extra marks an intent that already holds the wake lock, so sending the
                    // same intent again does not acquire the lock a second time. The completion
                    // listener is attached while still inside the wake lock monitor.
                    boolean alreadyHeld = intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false);
                    intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", true);
                    if (!alreadyHeld) {
                        WakeLocks.wakeLock.acquire();
                    }
                    connector.send(intent).addCompleteListener(new TaggedListener(intent, (byte) 27));
                }
            } else {
                connector.send(intent);
            }
            return TaskUtil.forResult(-1);
        }
        return connector.send(intent).continueWith(new SimpleExecutor((byte) 1), new BuildInfoProvider((byte) 1));
    }

    /**
     * Like longAt but for an int. Unlike longAt, map must be non-null here because it is
     * dereferenced immediately. For example, hourly is_day at field 5 gives the sixth hour's 1 or
     * 0.
     */
    public static int intAt(JsonMap map, String groupKey, int field) {
        JsonNode groupJ = map.get(groupKey);
        if (groupJ == null) return 0;
        JsonNode vec = (JsonNode) ListUtils.getOrNull(field, JsonNodes.asArray(groupJ));
        if (vec == null) return 0;
        Integer d = JsonNodes.toIntOrNull(JsonNodes.asPrimitive(vec));
        return d == null ? 0 : d;
    }

    /**
     * True when secondary is null. A non-null secondary must be a String to pass the cast.
     */
    public boolean isUnset() {
        return (String) this.secondary == null;
    }

    /**
     * For the context and executor role: converts base64 raw data to bytes, then either hands the
     * intent to the bound service or runs it on the executor with a fallback step.
     */
    public PendingTask process(Intent intent) {
        String rawData = intent.getStringExtra("gcm.rawData64");
        boolean foreground = false;
        if (rawData != null) {
            // Replaces the text extra with the decoded bytes under a new key, so receivers get the
            // payload in binary form. Flag 0 is Base64.DEFAULT.
            intent.putExtra("rawData", Base64.decode(rawData, 0));
            intent.removeExtra("gcm.rawData64");
        }
        Context context = (Context) this.primary;
        SimpleExecutor executor = (SimpleExecutor) this.secondary;
        boolean targetsO = context.getApplicationInfo().targetSdkVersion >= 26;
        // The bit tested here marks the intent as foreground.
        if ((intent.getFlags() & 0x10000000) != 0) {
            foreground = true;
        }
        // Background intents on newer targets are delivered through the bound service.
        if (targetsO && !foreground) {
            // foreground is always false on this path, so bind takes its non-wakeful branch, and
            // the returned task tracks the actual send.
            return bind(context, intent, foreground);
        }
        // Foreground intents, and every intent from an app targeting below 26, run IntentCall on
        // the executor first. Its task then feeds IntentFallback on the same executor.
        return TaskUtil.call(new IntentCall(context, intent, (byte) 1), executor)
                .continueWithTask(executor, new IntentFallback(context, intent, foreground));
    }

    @Override
    public JSONObject stateJson() {
        return ((AdViewController) this.primary).stateJson();
    }

    /**
     * For kind 20, primary holds the previous search text, value is the new search text, and
     * secondary is the list screen. For every other kind, value is a file descriptor that goes
     * back to the client callback in secondary.
     */
    @Override
    public void onSuccess(Object value) {
        switch (this.kind) {
            case 20: {
                String prevSearch = (String) this.primary;
                String newSearch = (String) value;
                ListController screen = (ListController) this.secondary;
                List selection = screen.selection();
                HeaderState header = screen.header;
                PopupState popup = screen.popup;
                // Rebuilds the full row list from the screen's source, filter, current selection,
                // header and popup together with both search strings, then submits it with the
                // screen's callback.
                ArrayList rows = screen.rowFactory.build(screen.source, screen.filter, false, prevSearch, newSearch, selection, header, popup);
                SubmitCallback callback = screen.callback;
                screen.adapter.submit(rows, callback);
                return;
            }
            default: {
                ClientCallback callback = (ClientCallback) this.secondary;
                ServiceRequest request = (ServiceRequest) this.primary;
                ParcelFileDescriptor descriptor = (ParcelFileDescriptor) value;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // When the descriptor-with-request flag is on, the client also receives the
                    // request. The start time is written into its extras only when the timing flag
                    // is also on and the extras exist.
                    Flag descriptorFlag = Flags.DESCRIPTOR_WITH_REQUEST;
                    FlagRegistry registry = FlagRegistry.INSTANCE;
                    if ((Boolean) registry.values.get(descriptorFlag)) {
                        Flag timingFlag = Flags.BINDER_CALL_TIMING;
                        if ((Boolean) registry.values.get(timingFlag)) {
                            BaseBundle extras = request.extras;
                            if (extras != null) {
                                // getClass only forces a null check on the clock. The timestamp
                                // itself comes from System.currentTimeMillis.
                                Services.clock.getClass();
                                extras.putLong("binder-call-start", System.currentTimeMillis());
                            }
                        }
                        callback.onResultWithRequest(descriptor, request);
                    } else {
                        callback.onResult(descriptor);
                    }
                } catch (RemoteException re) {
                    ClientLogs.error("Service can't call client", re);
                }
                return;
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {
        // For kind 20, rows are rebuilt using the previous search alone and submitted with no
        // callback. For other kinds, the error goes to the client callback as a message and code.
        switch (this.kind) {
            case 20: {
                ListController screen = (ListController) this.secondary;
                ArrayList rows = screen.rowFactory.build(screen.source, screen.filter, false, (String) this.primary, null, screen.selection(), screen.header, screen.popup);
                screen.adapter.submit(rows, null);
                return;
            }
            default:
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    ClientCallback callback = (ClientCallback) this.secondary;
                    ErrorInfo meta = CommonUtils.errorInfo(error);
                    // Uses the exception's own message when it has one. A null or empty message
                    // falls back to the message derived for the error, and the code always comes
                    // from there.
                    String message = TextChecks.isNullOrEmpty(error.getMessage()) ? meta.message : error.getMessage();
                    ErrorParcel release = new ErrorParcel(message, meta.code);
                    callback.onError(release);
                } catch (RemoteException re) {
                    ClientLogs.error("Service can't call client", re);
                }
                return;
        }
    }

    @Override
    public void onSuspended(int suspended) {
        // The capacity is the digit count plus 23, the length of the prefix. For a cause of 2 that
        // is 24 characters, exactly "onConnectionSuspended: 2".
        StringBuilder sb = new StringBuilder(String.valueOf(suspended).length() + 23);
        sb.append("onConnectionSuspended: ");
        sb.append(suspended);
        RuntimeException re = new RuntimeException(sb.toString());
        ((CompletionSource) this.primary).setException(re);
    }

    @Override
    public void onConnected() {
        try {
            if (false) {
                throw (DeadObjectException) null;
            }
            ServiceResponse sync = (ServiceResponse) ((RemoteService) ((ServiceHolder) this.secondary).service).fetch();
            ((CompletionSource) this.primary).setResult(sync);
        } catch (DeadObjectException re) {
            ((CompletionSource) this.primary).setException(re);
        }
    }

    /**
     * Builds the query, fetches through fetchBody so that a non-success status throws IOException,
     * and reads the current US AQI and PM2.5. Each value is null when its group or field is
     * missing, not 0 as in fetchWeather.
     */
    public AirQuality fetchAirQuality(double lat, double lon) throws IOException {
        UrlBuilder builder = new UrlBuilder((byte) 1);
        builder.parse(null, "https://air-quality-api.open-meteo.com/v1/air-quality");
        UrlBuilder qb = builder.build().newBuilder();
        qb.addQueryParameter("latitude", String.valueOf(lat));
        qb.addQueryParameter("longitude", String.valueOf(lon));
        // Both values are requested in a single current group, as a comma-separated list.
        qb.addQueryParameter("current", "us_aqi,pm2_5");
        qb.addQueryParameter("timezone", "auto");
        WebUrl url = qb.build();
        StringDecoder decoder = (JsonCodec) this.secondary;
        String body = fetchBody(url.text);
        // Decodes the body into a generic JSON tree with the codec in secondary, then takes its
        // current group.
        JsonNode currentGroup = JsonNodes.asMap((JsonNode) decoder.decode(JsonNodeSerializer.INSTANCE, body)).get("current");
        JsonMap fields = currentGroup == null ? null : JsonNodes.asMap(currentGroup);
        JsonNode aqiJ = fields == null ? null : fields.get("us_aqi");
        Integer aqi = aqiJ == null ? null : JsonNodes.toIntOrNull(JsonNodes.asPrimitive(aqiJ));
        JsonNode pmJ = fields == null ? null : fields.get("pm2_5");
        Float pm = pmJ == null ? null : NumberParsing.toFloatOrNull(JsonNodes.asPrimitive(pmJ).content());
        return new AirQuality(aqi, pm);
    }

    /**
     * Fetches current, daily and hourly weather in one request and folds them into one report.
     * Missing numbers become 0, missing lists become empty, and a non-success status throws
     * IOException from fetchBody.
     */
    public WeatherReport fetchWeather(double lat, double lon) throws IOException {
        UrlBuilder builder = new UrlBuilder((byte) 1);
        builder.parse(null, "https://api.open-meteo.com/");
        UrlBuilder qb = builder.build().newBuilder();
        // Adds the path one segment at a time. With its slash at index 2, the first pass adds v1
        // followed by a slash and the second adds forecast. The loop stops once start passes 11,
        // the length of the path.
        int start = 0;
        while (true) {
            int end = UrlParsing.delimiterOffset(start, 11, "v1/forecast", "/\\");
            qb.pushSegment("v1/forecast", start, end, end < 11, false);
            start = end + 1;
            if (start > 11) break;
        }
        qb.addQueryParameter("latitude", String.valueOf(lat));
        qb.addQueryParameter("longitude", String.valueOf(lon));
        qb.addQueryParameter("current", "temperature_2m,relative_humidity_2m,apparent_temperature,is_day,weather_code,wind_speed_10m");
        qb.addQueryParameter("daily", "weather_code,temperature_2m_max,temperature_2m_min,sunrise,sunset");
        qb.addQueryParameter("hourly", "temperature_2m,weather_code,is_day");
        // Asks for 62 hourly points, each with temperature, code and day flag.
        qb.addQueryParameter("forecast_hours", "62");
        // Wind comes in metres per second and times as unix seconds, which longAt reads back.
        qb.addQueryParameter("wind_speed_unit", "ms");
        qb.addQueryParameter("timeformat", "unixtime");
        qb.addQueryParameter("timezone", "auto");
        // coerceIn keeps the day count within 1 to 16, so 5 stays 5.
        int days = MathUtil.coerceIn(5, 1, 16);
        qb.addQueryParameter("forecast_days", String.valueOf(days));
        WebUrl url = qb.build();
        StringDecoder decoder = (JsonCodec) this.secondary;
        String body = fetchBody(url.text);
        JsonMap root = JsonNodes.asMap((JsonNode) decoder.decode(JsonNodeSerializer.INSTANCE, body));
        JsonNode currentGroup = root.get("current");
        JsonMap weather = currentGroup == null ? null : JsonNodes.asMap(currentGroup);
        JsonNode dailyGroup = root.get("daily");
        JsonMap daily = dailyGroup == null ? null : JsonNodes.asMap(dailyGroup);
        JsonNode hourlyGroup = root.get("hourly");
        JsonMap hourly = hourlyGroup == null ? null : JsonNodes.asMap(hourlyGroup);

        JsonNode codeJ = weather == null ? null : weather.get("weather_code");
        Integer code = codeJ == null ? null : JsonNodes.toIntOrNull(JsonNodes.asPrimitive(codeJ));
        int wxCode = code == null ? 0 : code;

        JsonNode dayJ = weather == null ? null : weather.get("is_day");
        Integer dayValue = dayJ == null ? null : JsonNodes.toIntOrNull(JsonNodes.asPrimitive(dayJ));
        // A missing is_day counts as 1, so the report falls back to day icons.
        int dayFlag = dayValue == null ? 1 : dayValue;
        boolean isDay = dayFlag == 1;

        float temp = floatOf(weather, "temperature_2m");
        float feel = floatOf(weather, "apparent_temperature");
        // Today's low and high are entry 0 of the daily arrays.
        float low = floatAt(daily, "temperature_2m_min", 0);
        float high = floatAt(daily, "temperature_2m_max", 0);

        JsonNode humidityJ = weather == null ? null : weather.get("relative_humidity_2m");
        Integer humidity = humidityJ == null ? null : JsonNodes.toIntOrNull(JsonNodes.asPrimitive(humidityJ));
        int humidityValue = humidity == null ? 0 : humidity;

        float wind = floatOf(weather, "wind_speed_10m");

        // Groups WMO weather codes into a main condition.
        String main;
        // For example, codes 2 and 3, and any code not listed, give Clouds, while 80 gives Rain.
        switch (wxCode) {
            case 0:
            case 1:
                main = "Clear";
                break;
            case 45:
            case 48:
                main = "Fog";
                break;
            case 51:
            case 53:
            case 55:
            case 56:
            case 57:
                main = "Drizzle";
                break;
            case 61:
            case 63:
            case 65:
            case 66:
            case 67:
            case 80:
            case 81:
            case 82:
                main = "Rain";
                break;
            case 71:
            case 73:
            case 75:
            case 77:
            case 85:
            case 86:
                main = "Snow";
                break;
            case 95:
            case 96:
            case 99:
                main = "Thunderstorm";
                break;
            default:
                main = "Clouds";
                break;
        }

        String condition = WeatherCommon.description(wxCode);
        String icon = WeatherCommon.iconName(wxCode, isDay);
        // Sunrise and sunset are taken from the first day only.
        long sunrise = longAt(daily, "sunrise", 0);
        long sunset = longAt(daily, "sunset", 0);

        // If the daily group or its time array is absent, the shared empty list stays in place.
        List dailyList = NoItems.INSTANCE;
        if (daily != null) {
            JsonNode timeJ = daily.get("time");
            if (timeJ != null) {
                // Loops over the indices of the time array, so its length sets the number of days.
                // Other arrays that are shorter give 0 for their missing entries through the
                // readers above.
                IndexRange range = CommonUtils.indices(JsonNodes.asArray(timeJ));
                ArrayList daysList = new ArrayList(CommonUtils.collectionSizeOrDefault(range, 10));
                IndexIterator it = range.iterator();
                while (it.hasMore) {
                    int index = it.nextInt();
                    // Daily times are scaled from seconds to milliseconds. Hourly times below stay
                    // in seconds.
                    long ts = longAt(daily, "time", index) * 1000L;
                    float min = floatAt(daily, "temperature_2m_min", index);
                    float max = floatAt(daily, "temperature_2m_max", index);
                    int code2 = intAt(daily, "weather_code", index);
                    // Daily icons always use the day variant, whatever the hour.
                    String cond = WeatherCommon.iconName(code2, true);
                    daysList.add(new DailyForecast(ts, min, max, cond));
                }
                dailyList = daysList;
            }
        }

        List hourlyList = NoItems.INSTANCE;
        if (hourly != null) {
            JsonNode timeJ = hourly.get("time");
            if (timeJ != null) {
                IndexRange range = CommonUtils.indices(JsonNodes.asArray(timeJ));
                ArrayList hoursList = new ArrayList(CommonUtils.collectionSizeOrDefault(range, 10));
                IndexIterator it = range.iterator();
                while (it.hasMore) {
                    int index = it.nextInt();
                    long ts = longAt(hourly, "time", index);
                    float temp2 = floatAt(hourly, "temperature_2m", index);
                    int code2 = intAt(hourly, "weather_code", index);
                    int day2 = intAt(hourly, "is_day", index);
                    // Each hour chooses its own day or night icon from its is_day value.
                    String cond = WeatherCommon.iconName(code2, day2 == 1);
                    hoursList.add(new HourlyForecast(temp2, code2, ts, cond));
                }
                hourlyList = hoursList;
            }
        }

        return new WeatherReport(temp, feel, low, high, humidityValue, wind, main, condition, icon, sunrise, sunset, dailyList, hourlyList);
    }

    /**
     * GETs JSON with an optional ETag and token. A 304 maps to NotModified, a success to the body
     * text plus the returned ETag, and any other status to a failure holding the status and the
     * body's first 300 characters.
     */
    public FetchResult fetch(String url, String etag) {
        RequestBuilder req = new RequestBuilder((byte) 8);
        req.url(url);
        req.get();
        req.header("Accept", "application/json");
        // Sends If-None-Match only for a non-null, non-empty etag, so a first fetch without one
        // cannot get a 304.
        if (etag != null && etag.length() != 0) {
            req.header("If-None-Match", etag);
        }
        String auth = (String) ((TokenSupplier) this.secondary).current();
        if (auth != null) {
            // A blank token counts as none, so no Authorization header is sent.
            String headerValue = StringUtils.isBlank(auth) ? null : auth;
            if (headerValue != null) {
                req.header("Authorization", headerValue);
            }
        }
        try {
            HttpRequest err = new HttpRequest(req);
            ClientConfig client = (ClientConfig) this.primary;
            HttpResponse response = new RequestCall(client, err).execute();
            FetchResult result;
            try {
                ResponseContent content = response.body;
                int status = response.code;
                if (status == 304) {
                    result = NotModified.INSTANCE;
                } else if (response.successful) {
                    String text = content.text();
                    String etagResp = response.headers.get("ETag");
                    result = new FetchSuccess(text, etagResp);
                } else {
                    result = new FetchFailure(status, StringUtils.take(300, content.text()));
                }
            } catch (Throwable t) {
                try {
                    throw t;
                } finally {
                    CloseUtil.closeFinally(response, t);
                }
            }
            // Closes the response on the normal path once the result is built.
            response.close();
            return result;
        } catch (IOException ex) {
            String msg = ex.getMessage();
            return new FetchFailure(-1, msg == null ? ex.getClass().getSimpleName() : msg);
        } catch (RuntimeException ex) {
            String msg = ex.getMessage();
            return new FetchFailure(-2, msg == null ? ex.getClass().getSimpleName() : msg);
        }
    }

    @Override
    public Object recover(PendingTask task) {
        if (task.getException() instanceof ServiceMissingException) {
            return ((InfoSubmitter) this.primary).submit(((AppInfoSource) this.secondary).appInfo());
        }
        if (task.getException() instanceof ApiError) {
            ApiError apiEx = (ApiError) task.getException();
            apiEx.getClass();
            if (apiEx.status.statusCode == 29514) {
                return ((InfoSubmitter) this.primary).submit(((AppInfoSource) this.secondary).appInfo());
            }
            return task;
        }
        return task;
    }

    /**
     * Reads the whole body before checking the status, so the error can quote it. A 500 reply, for
     * example, throws "Open-Meteo HTTP 500: " followed by up to 200 characters of the body. The
     * response is closed on both paths.
     */
    public String fetchBody(String url) throws IOException {
        RequestBuilder req = new RequestBuilder((byte) 8);
        req.url(url);
        req.get();
        HttpRequest err = new HttpRequest(req);
        ClientConfig client = (ClientConfig) this.primary;
        HttpResponse response = new RequestCall(client, err).execute();
        String body;
        try {
            body = response.body.text();
            if (!response.successful) {
                String snippet = StringUtils.take(200, body);
                throw new IOException("Open-Meteo HTTP " + response.code + ": " + snippet);
            }
        } catch (Throwable t) {
            try {
                throw t;
            } finally {
                CloseUtil.closeFinally(response, t);
            }
        }
        response.close();
        return body;
    }

    /**
     * Stores helper under this monitor so currentHelper sees it, and a null helper clears the
     * stored one. With a helper and a request payload, the request goes through the helper's
     * channel; otherwise the dispatcher in primary handles it.
     */
    public synchronized AdsListenableFuture submitWith(ToneHolder holder, ResultMapper2 mapper, ChannelHelper helper) {
        this.secondary = helper;
        if (helper != null) {
            ServiceRequest request = (ServiceRequest) holder.payload;
            if (request != null) {
                RequestChannel ch = helper.channel();
                return ch.submit(ch.prepare(SharedHelpers.wrap(request)));
            }
        }
        return ((RequestDispatcher) this.primary).dispatch(holder, mapper, helper);
    }

    @Override
    public PendingTask requestId() {
        IdClient resolver = (IdClient) this.primary;
        PendingTask token = resolver.requestId();
        RequestDispatcher mapper = new RequestDispatcher(this, (byte) 15);
        return token.continueWithTask(DirectExecutor.INSTANCE, mapper);
    }

    /** As a kind 28 app set client: the id request as a Task2, completed as requestId's task is. */
    public Task2 fetchTask() {
        Task2 task = new Task2();
        requestId().addCompleteListener((PendingTask.CompleteListener) done -> {
            if (done.isSuccessful()) {
                task.setResult(done.getResult());
            } else {
                task.setException(done.getException());
            }
        });
        return task;
    }

    @Override
    public AdsListenableFuture submit(ToneHolder holder, ResultMapper2 mapper) {
        // Passes no helper, which also clears any helper stored by an earlier submitWith.
        return submitWith(holder, mapper, null);
    }

    @Override
    public void init(TimeAdjuster adjuster, OutputSink output, TrackIds ids) {
    }

    @Override
    public void consume(ByteReader data) {
        StreamExtractor extractor = (StreamExtractor) this.secondary;
        SparseArray readers = extractor.readers;
        // Proceeds only when the first byte is 0 and the next byte has its top bit set. Both bytes
        // are consumed either way.
        if (data.readUnsignedByte() == 0 && (data.readUnsignedByte() & 0x80) != 0) {
            // Skips the rest of the header so that reading starts at the first entry.
            data.skipBytes(6);
            // Each program entry is four bytes: program number and PID.
            int count = data.bytesLeft() / 4;
            // Twelve remaining bytes give three entries. A trailing partial entry is dropped by
            // the integer division.
            for (int i = 0; i < count; i++) {
                BitReader bits = (BitReader) this.primary;
                data.readBytes(bits.data, 0, 4);
                bits.setPosition(0);
                // Layout of each entry: 16 bits of program number, 3 skipped bits, then a 13-bit
                // field, 32 bits in all.
                int programNumber = bits.readBits(16);
                bits.skipBits(3);
                // An entry with program number 0 skips its 13-bit field and gets no reader.
                if (programNumber == 0) {
                    bits.skipBits(13);
                } else {
                    int pid = bits.readBits(13);
                    // A program ID that already has a reader is left alone, so a repeated section
                    // does not reset its state.
                    if (readers.get(pid) == null) {
                        PmtReaderState state = new PmtReaderState();
                        state.extractor = extractor;
                        byte[] buffer = new byte[5];
                        state.bits = new BitReader(5, buffer);
                        state.readers = new SparseArray<>();
                        state.counts = new SparseIntArray();
                        state.pid = pid;
                        readers.put(pid, new SectionBuffer(state));
                    }
                }
            }
            // After the entries are read, removes the reader stored at key 0.
            readers.remove(0);
        }
    }

    @Override
    public Object get() {
        Context context = ((ContextHolder) this.primary).context;
        Backend backend = (Backend) ((InstanceProvider) this.secondary).get();
        return new BackendClient(context, backend);
    }

    @Override
    public void onResponse(Object response) {
        String body = (String) response;
        MainActivity activity = (MainActivity) this.secondary;
        try {
            String current = ((AutoCompleteTextView) activity.findViewById(R.id.ac_tv_search_cortana)).getText().toString()
                    .trim();
            // Drop responses for a query that is no longer in the search box.
            if (!((String) this.primary).equals(current)) {
                return;
            }
            // The suggestions are the second element of the response array. For ["ab",["x","y"]]
            // this gives ["x","y"].
            JSONArray array = new JSONArray(body).getJSONArray(1);
            ArrayList<String> suggestions = new ArrayList<>();
            // Shows at most 9 suggestions, so a reply with 12 shows only the first 9.
            for (int i = 0; i < array.length() && i < 9; i++) {
                suggestions.add(array.getString(i));
            }
            activity.suggestionsView.setSuggestions(suggestions);
        } catch (Exception e) {
            ErrorLog.log("MainActivity", e);
        }
    }

    @Override
    public ChannelHelper currentHelper() {
        // Reads under the same monitor that submitWith writes under.
        synchronized (this) {
            return (ChannelHelper) this.secondary;
        }
    }

    /**
     * Registers name once, in the order names are first seen, and returns its list, creating an
     * empty list on the first request. Callers add pairs to the returned list directly.
     */
    public synchronized List listFor(String name) {
        if (!((ArrayList) this.primary).contains(name)) {
            ((ArrayList) this.primary).add(name);
        }

        List list = (List) ((HashMap) this.secondary).get(name);
        if (list == null) {
            list = new ArrayList();
            ((HashMap) this.secondary).put(name, list);
        }
        return list;
    }

    /**
     * Keys each constructor by its key class and primitive class. Registering again under an
     * existing key passes only when it is the same object; anything else throws. A null argument
     * is reported through nullArgument.
     */
    public void register(ConstructorEntry ctor) throws GeneralSecurityException {
        if (ctor == null) {
            BuildInfoProvider.nullArgument("primitive constructor must be non-null");
            return;
        }
        ConstructorIndex wrapper = new ConstructorIndex(ctor.keyClass, ctor.primitiveClass);
        HashMap map = (HashMap) this.primary;
        if (!map.containsKey(wrapper)) {
            map.put(wrapper, ctor);
        } else {
            ConstructorEntry existing = (ConstructorEntry) map.get(wrapper);
            if (!existing.equals(ctor) || ctor != existing) {
                throw new GeneralSecurityException("Attempt to register non-equal PrimitiveConstructor object for already existing object of type: " + wrapper.toString());
            }
        }
    }

    /**
     * Walks the names in registration order and collects each pair's target class when the pair's
     * source accepts retType and paramType accepts the target, keeping each class once. For
     * example, a pair from Object to String matches retType Integer with paramType CharSequence
     * and adds String.
     */
    public synchronized ArrayList targetClasses(Class retType, Class paramType) {
        ArrayList out = new ArrayList();
        ArrayList keys = (ArrayList) this.primary;
        for (int i = 0; i < keys.size(); i++) {
            String key = (String) keys.get(i);
            List list = (List) ((HashMap) this.secondary).get(key);
            if (list == null) continue;
            for (ClassPair ev : (List<ClassPair>) list) {
                boolean match = ev.from.isAssignableFrom(retType) && paramType.isAssignableFrom(ev.to);
                if (match && !out.contains(ev.to)) {
                    out.add(ev.to);
                }
            }
        }
        return out;
    }

    /**
     * Evaluates the conditional triggers in ascending key order, then evaluates the triggers of
     * the second map in the same order.
     */
    public void runTriggers(SharedState graph, ScriptContext ctx) {
        ApiWrapper api = new ApiWrapper(ctx);
        TreeMap conditionals = (TreeMap) this.primary;

        for (Integer key : (Set<Integer>) conditionals.keySet()) {
            // Takes a snapshot before each evaluation, so a rollback undoes only that one
            // trigger's changes.
            StateMap backup = ((StateMap) ctx.state).clone();
            ScriptValue metaI = ((Trigger) conditionals.get(key)).evaluate(graph, Collections.singletonList(api));
            int metaType = metaI instanceof NumberValue ? ScriptValues.typeOf(((NumberValue) metaI).value) : -1;
            // State from a trigger is kept only when its result is a number whose type is neither
            // 2 nor -1. Otherwise the snapshot is restored.
            if (metaType != 2 && metaType != -1) continue;
            ctx.state = backup;
        }

        TreeMap others = (TreeMap) this.secondary;
        for (Integer key : (Set<Integer>) others.keySet()) {
            ScriptValue other = ((Trigger) others.get(key)).evaluate(graph, Collections.singletonList(api));
            if (other instanceof NumberValue) {
                ScriptValues.typeOf(((NumberValue) other).value);
            }
        }
    }

    /**
     * Runs the converter query on the database in primary and returns its list, which getAll
     * passes through.
     */
    public List loadAll() {
        AppDatabase_Impl db = (AppDatabase_Impl) this.primary;
        return (List) RoomQueryHelper.runQuery(db, true, false, new ValueConverter((byte) 0));
    }

    /** Every hidden app, as stored. */
    public List<HiddenAppEntry> getAll() {
        return loadAll();
    }

    /** Drops an app of one user from the hidden apps. */
    public void delete(String pkg, boolean isCurrentUser) {
        AppDatabase_Impl db = (AppDatabase_Impl) this.primary;
        // Removes only rows that match both the package and the user flag, stored as 1 for the
        // current user and 0 otherwise.
        RoomQueryHelper.runQuery(db, false, true, (CollectionPredicate) database -> {
            Statement statement = ((Database) database).prepare(
                    "DELETE FROM HiddenAppPackageTable WHERE Package = ? AND isCurrentUser = ?");
            try {
                statement.bindString(1, pkg);
                statement.bindLong(2, isCurrentUser ? 1L : 0L);
                statement.step();
                return null;
            } finally {
                // The statement is closed in finally, even when step throws.
                statement.close();
            }
        });
    }

    /** Hides an app of the current user (once), or shows it again. */
    public void setEntryHidden(String pkg, boolean hidden) {
        // Deleting first keeps at most one current-user row per package. Unhiding consists of the
        // delete alone.
        delete(pkg, true);
        if (!hidden) {
            return;
        }
        AppDatabase_Impl db = (AppDatabase_Impl) this.primary;
        RoomQueryHelper.runQuery(db, false, true, (CollectionPredicate) database -> {
            Statement statement = ((Database) database).prepare(
                    "INSERT INTO HiddenAppPackageTable (Name, Package, isCurrentUser) VALUES (?, ?, 1)");
            try {
                statement.bindString(1, pkg);
                statement.bindString(2, pkg);
                statement.step();
                return null;
            } finally {
                statement.close();
            }
        });
    }

    public StoredValue value() {
        // Reads through the lazy wrapper built by the kind 6 constructor.
        return (StoredValue) ((LazyValue) this.secondary).getValue();
    }

    /**
     * Writes with commit, which saves synchronously and returns whether it succeeded. Only String,
     * Long, Boolean and Integer values are accepted. Any other type is logged and then also
     * reported as a failed store.
     */
    public void store(Object value, String key) {
        String appId = (String) this.primary;
        SharedPreferences prefs = (SharedPreferences) this.secondary;
        boolean ok = false;
        if (value instanceof String) {
            ok = prefs.edit().putString(key, (String) value).commit();
        } else if (value instanceof Long) {
            ok = prefs.edit().putLong(key, (Long) value).commit();
        } else if (value instanceof Boolean) {
            ok = prefs.edit().putBoolean(key, (Boolean) value).commit();
        } else if (value instanceof Integer) {
            ok = prefs.edit().putInt(key, (Integer) value).commit();
        } else {
            String type = String.valueOf(value.getClass());
            // 33 is the combined length of "Unexpected object class " and " for app ".
            StringBuilder sb = new StringBuilder(type.length() + 33 + String.valueOf(appId).length());
            sb.append("Unexpected object class ");
            sb.append(type);
            sb.append(" for app ");
            sb.append(appId);
            Log.e("GpidLifecycleSPHandler", sb.toString());
        }
        if (!ok) {
            // 25 is the combined length of "Failed to store " and " for app ".
            StringBuilder sb = new StringBuilder(key.length() + 25 + String.valueOf(appId).length());
            sb.append("Failed to store ").append(key).append(" for app ").append(appId);
            BuildInfoProvider.warn(sb.toString());
        }
    }

    /**
     * Removes key with a synchronous commit and warns when the commit reports failure.
     */
    public void remove(String key) {
        String appId = (String) this.primary;
        SharedPreferences prefs = (SharedPreferences) this.secondary;
        boolean ok = prefs.edit().remove(key).commit();
        if (!ok) {
            // 26 is the combined length of "Failed to remove " and " for app ".
            StringBuilder sb = new StringBuilder(key.length() + 26 + String.valueOf(appId).length());
            sb.append("Failed to remove ").append(key).append(" for app ").append(appId);
            BuildInfoProvider.warn(sb.toString());
        }
    }

    @Override
    public Object apply(Object callback) {
        AdLoaderService loader = (AdLoaderService) this.primary;
        LoadCallback cb = (LoadCallback) callback;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            loader.setListener(new ListenerAdapter(cb, (byte) 0));
        } catch (RemoteException re) {
            ClientLogs.warn("", re);
        }
        Prefetcher prefetcher = (Prefetcher) this.secondary;
        return new PrefetchHandle(prefetcher);
    }

    @Override
    public void onError(AdLoadError error) {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            AdLoaderService loader = (AdLoaderService) this.primary;
            loader.onAdFailed(error.toParcel());
        } catch (RemoteException re) {
            ClientLogs.warn("", re);
        }
    }

    @Override
    public void handleTouch(MotionEvent event) {
        ((AdViewController) this.primary).onTouch(null, event);
    }

    @Override
    public void onComplete(PendingTask task) {
        ListenerRegistry resolver = (ListenerRegistry) this.primary;
        TaskSource listener = (TaskSource) this.secondary;
        synchronized (resolver.lock) {
            resolver.listeners.remove(listener);
        }
    }

    @Override
    public PendingTask then(Object signal) {
        Boolean allow = (Boolean) signal;
        CrashController crash = (CrashController) this.secondary;

        if (!allow.booleanValue()) {
            // Level 2 is VERBOSE in android.util.Log.
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null);
            }
            FileStore storage = crash.fileStore;
            CrashFileFilter filter = CrashController.CRASH_FILE_FILTER;
            // In the files directory, only files that pass the crash filter are deleted. The three
            // report directories below are emptied completely.
            File[] files = ((File) storage.filesDir).listFiles(filter);
            List<File> items = FileStore.listOf(files);
            for (File f : items) {
                f.delete();
            }

            FileStore reports = crash.reportManager.sender.store;

            File[] x = ((File) reports.reportsDir).listFiles();
            List<File> xs = FileStore.listOf(x);
            FileCleaner.deleteAll(xs);

            File[] y = ((File) reports.priorityReportsDir).listFiles();
            List<File> ys = FileStore.listOf(y);
            FileCleaner.deleteAll(ys);

            File[] z = ((File) reports.nativeReportsDir).listFiles();
            List<File> zs = FileStore.listOf(z);
            FileCleaner.deleteAll(zs);

            // Completing this task lets anything waiting on unsent reports continue after the
            // deletion.
            crash.unsentReportsTask.trySetResult(null);
            return TaskUtil.forResult(null);
        }

        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null);
        }

        boolean bool = allow.booleanValue();
        DataCollectionState sdk = crash.dataCollection;
        if (!bool) {
            AdLogger.logWarning("An invalid data collection token was used.");
            return null;
        }

        TaskSource waiter = sdk.tokenWaiter;
        // Releases whatever is waiting on the data collection token before sending begins.
        waiter.trySetResult(null);
        // The sending step runs on the crash worker's executor, and only after primary's task
        // succeeds.
        return ((PendingTask) this.primary).onSuccessTask(crash.worker.executor, new TaggedWrapper(this, (byte) 5));
    }

    /**
     * Validates the product list in primary. An empty list, a null list or a null entry logs an
     * error and returns null.
     */
    public PurchaseParams buildParams() {
        ArrayList list = (ArrayList) this.primary;
        if (list == null || list.isEmpty()) {
            AdLogger.logError("Details of the products must be provided.");
            return null;
        }

        ArrayList details = (ArrayList) this.primary;
        if (details != null) {
            for (Object obj : details) {
                ProductParams item = (ProductParams) obj;
                if (item == null) {
                    AdLogger.logError("ProductDetailsParams cannot be null.");
                    return null;
                }
            }
        }

        PurchaseParams params = new PurchaseParams((byte) 0);
        // Set when the first product's JSON has a non-empty packageName. optString returns an
        // empty string when the key is missing.
        boolean hasPackage = !((ProductParams) ((ArrayList) this.primary).get(0)).details.json.optString("packageName").isEmpty();
        params.hasPackageName = hasPackage;

        UpdateParams info = (UpdateParams) this.secondary;
        // getClass works as a null check, so a null secondary throws here.
        info.getClass();

        boolean hasOldPurchase = !TextUtils.isEmpty(null) || !TextUtils.isEmpty(null);
        boolean noExternalId = TextUtils.isEmpty(null);
        if (hasOldPurchase && !noExternalId) {
            AdLogger.logError("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            return null;
        }

        if (!info.allowsNoPrevious && !hasOldPurchase && noExternalId) {
            AdLogger.logError("Old SKU purchase information(token/id) or original external transaction id must be provided.");
            return null;
        }

        ParamsHolder update = new ParamsHolder((byte) 17);
        params.updateParams = update;
        params.purchases = new ArrayList();

        ItemList items;
        ArrayList provided = (ArrayList) this.primary;
        if (provided != null) {
            items = ItemList.copyOf(provided);
        } else {
            ItemIterator empty = ItemList.EMPTY_ITERATOR;
            items = ArrayItemList.EMPTY;
        }

        params.products = items;
        return params;
    }

    @Override
    public void handleClick() {
        ImmutableStrings allowed = AssetKeys.CLICKABLE;
        AdViewController holder = (AdViewController) this.primary;

        // Without a map of asset views, the click is ignored.
        Map elements = holder.assetViews();
        if (elements == null) return;

        // Clicks only count when one of the clickable assets is present.
        int size = allowed.size;
        int i = 0;
        // Checks the clickable keys in order and forwards a single click, with the container in
        // secondary, for the first one whose view is present. If no view is present, no click is
        // sent.
        while (i < size) {
            Object view = elements.get(allowed.get(i));
            i++;
            if (view != null) {
                holder.onClick((ViewGroup) this.secondary);
                return;
            }
        }
    }
}
