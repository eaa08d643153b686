/*
 * Gathers many unrelated jobs behind four untyped fields, database, items, cache and handler, and
 * the constructor used decides what they hold. The jobs are desktop item queries over a Room
 * database, a currency rate feed read from and written back to JSON, ad server responses and
 * signal collection, fragment bookkeeping, an HTTP request builder, key and parser registries, a
 * disk cache with per-key write locks, an AEAD key builder and a bitmap subtitle decoder. Each
 * method casts the fields to the types its layout stores, so callers must only use methods that
 * match the constructor that built the instance. Shared state is guarded per layout: by the
 * fragment list's monitor, the ReceiverEvent lock, the cache object for timeouts, or the instance
 * itself for the lazy disk cache.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.JsonReader;
import android.util.Log;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.DB.AppDatabase_Impl;
import com.calroro.computerlauncher2.home.HomeScreenView;

import desktop.Entity.ViewItem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.zip.Inflater;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The interfaces it implements are served by different layouts: call, apply, buildSnapshot,
 * callJs, postResult, onFailure and onLimitResult each read the four slots as the objects their
 * own callers stored there through the Object constructor.
 */
public final class LauncherDataStore implements DiskCacheApi, PayloadParser, ResultCallback, SnapshotProvider,
        InstanceSource, ResultListener, PromiseCallback, AsyncTransform {
    /**
     * What each slot holds depends on the layout. Examples are the database handle for item
     * queries, the rate date in the rates layout, the key parameters in the key layout and the
     * attached fragment list in the fragment layout.
     */
    public Object database;
    public Object items;
    public Object cache;
    public Object handler;

    /**
     * Unpacks the four slots as handler holder, reference, ad request data and load params, and
     * delegates to the holder's handler. The argument carries nothing and is only cast to Void.
     */
    @Override
    public Object call(Object obj) throws RetryException, ProcessingException2 {
        ActionHandlerHolder holder = (ActionHandlerHolder) database;
        DualRef ref = (DualRef) items;
        AdRequestData config = (AdRequestData) cache;
        LoadParams params = (LoadParams) handler;
        Void v = (Void) obj;
        return ((ActionHandler2) holder.handler).handle(ref, config, params);
    }

    /**
     * Stores the values in slot order. For example, parseRates passes date, extras date, extras
     * set and rate map, which serializeRates later reads from the same slots.
     */
    public LauncherDataStore(Object p1, Object p2, Object p3, Object p4) {
        this.database = p1;
        this.items = p2;
        this.cache = p3;
        this.handler = p4;
    }

    /**
     * Signal layout for collectSignals. The set goes into items and the executor into cache, which
     * is not the parameter order.
     */
    public LauncherDataStore(Context context, SignalExecutor executor, Set set, TraceReporter reporter) {
        this.database = context;
        this.cache = executor;
        this.items = set;
        this.handler = reporter;
    }

    /**
     * Each registry map is copied, so later register calls on this store leave the RegistryState's
     * maps unchanged, and the reverse is also true.
     */
    public LauncherDataStore(RegistryState state) {
        HashMap hashMap = new HashMap(state.serializers);
        this.database = hashMap;
        HashMap hashMap2 = new HashMap(state.parsers);
        this.items = hashMap2;
        HashMap hashMap3 = new HashMap(state.legacySerializers);
        this.cache = hashMap3;
        HashMap hashMap4 = new HashMap(state.legacyParsers);
        this.handler = hashMap4;
    }

    /**
     * The getClass calls reject a null holder or null extras at once with a NullPointerException.
     * The new ReceiverEvent is the lock that getOrCreateInstance synchronizes on.
     */
    public LauncherDataStore(AppContextHolder hot, InstanceFactory factory, ExtrasSource extras) {
        hot.getClass();
        extras.getClass();
        this.database = hot;
        this.items = factory;
        this.cache = extras;
        this.handler = new ReceiverEvent((byte) 3);
    }

    /**
     * Picks an empty layout by code. 8 prepares request state for setMethod, setHeader,
     * setCacheControl and normalizeUrl. 15 prepares the readers and cue state for decodeVp8Frames.
     * 26 nulls every field. 27 creates four empty registries for the register methods. Any other
     * value creates a fragment list with two maps.
     */
    public LauncherDataStore(byte b) {
        int i = b;
        switch (i) {
            case 8:
                // GET is the starting method, the same value setMethodGet stores. database stays
                // null until normalizeUrl stores a built URL.
                this.handler = Defaults.EMPTY;
                this.items = "GET";
                HeaderList headers = new HeaderList((byte) 0);
                this.cache = headers;
                return;

            case 15:
                // handler is left null here, so decodeVp8Frames creates its Inflater on first use
                // and keeps it.
                ByteReader reader = new ByteReader();
                this.database = reader;
                ByteReader reader2 = new ByteReader();
                this.items = reader2;
                CueBuilder cueBuilder = new CueBuilder();
                this.cache = cueBuilder;
                return;

            case 26:
                this.database = null;
                this.items = null;
                this.cache = null;
                this.handler = null;
                return;

            case 27:
                HashMap hashMap = new HashMap();
                this.database = hashMap;
                HashMap hashMap2 = new HashMap();
                this.items = hashMap2;
                HashMap hashMap3 = new HashMap();
                this.cache = hashMap3;
                HashMap hashMap4 = new HashMap();
                this.handler = hashMap4;
                return;

            default:
                // database becomes the attached fragment list, items the active holders keyed by
                // who, and cache the saved Bundles keyed by name. handler is not set.
                ArrayList arrayList = new ArrayList();
                this.database = arrayList;
                HashMap hashMap5 = new HashMap();
                this.items = hashMap5;
                HashMap hashMap6 = new HashMap();
                this.cache = hashMap6;
                return;
        }
    }

    /**
     * Builds a list of size options for each entry key of the grid config, so getListFor can
     * answer per key.
     */
    public LauncherDataStore(GridConfig config) {
        LinkedHashMap linkedHashMap = new LinkedHashMap((LinkedHashMap) config.entries);
        this.database = linkedHashMap;
        ArrayList arrayList = new ArrayList();
        // The default option list is (1,1),(2,1) up to (n,1), with n = max(1, min(rows, columns)).
        // For 4 rows and 5 columns it ends at (4,1); for 0 rows it still holds (1,1).
        int i = Math.max(1, Math.min(config.rows, config.columns));
        int i1 = 1;
        while (i1 <= i) {
            int[] iArr = new int[2];
            iArr[0] = i1;
            iArr[1] = 1;
            arrayList.add(iArr);
            i1 = i1 + 1;
        }
        List list = Collections.unmodifiableList(arrayList);
        this.handler = list;
        LinkedHashMap linkedHashMap2 = new LinkedHashMap();
        this.items = linkedHashMap2;
        Set set = ((LinkedHashMap) database).entrySet();
        for (Object object : set) {
            Map item = (LinkedHashMap) this.items;
            Map.Entry entry = (Map.Entry) object;
            String str = (String) entry.getKey();
            SizeSpec spec = (SizeSpec) entry.getValue();
            ArrayList sizes = new ArrayList();
            int mode = spec.mode;
            int orientation = spec.orientation;
            List maxDimension2dimension;
            // Only entries whose mode has ordinal 1 get their own list. Every other entry shares
            // the default list stored in handler.
            if (EnumOrdinals.ordinal(mode) != 1) {
                maxDimension2dimension = (List) handler;
            } else {
                // These bounds are constants: max2 is 2 and max3 is 4, so every span below runs
                // from 2 to at most 4.
                int max2 = Math.max(1, 2);
                int max3 = Math.max(max2, 4);
                // Unless orientation is 1, the options (1,2), (1,3) and (1,4) are added. Their
                // lengths do not depend on the grid's rows.
                if (orientation != 1) {
                    for (int max5 = Math.max(2, max2); max5 <= max3; max5++) {
                        int[] iArr = new int[2];
                        iArr[0] = 1;
                        iArr[1] = max5;
                        sizes.add(iArr);
                    }
                }
                // Unless orientation is 2, the options (2,1) up to (k,1) are added, with k =
                // min(4, columns). With 3 columns and orientation 0, the full list is
                // (1,2),(1,3),(1,4),(2,1),(3,1).
                if (orientation != 2) {
                    for (int max5 = Math.max(2, max2); max5 <= Math.min(max3, config.columns); max5++) {
                        int[] iArr = new int[2];
                        iArr[0] = max5;
                        iArr[1] = 1;
                        sizes.add(iArr);
                    }
                }
                // With orientation 1 and a single column, neither loop adds anything, so (1,1)
                // keeps the list non-empty.
                if (sizes.isEmpty()) {
                    sizes.add(new int[]{1, 1});
                }
                maxDimension2dimension = Collections.unmodifiableList(sizes);
            }
            item.put(str, maxDimension2dimension);
        }
        // cache lists the entry keys in the config's insertion order, which the LinkedHashMap copy
        // preserves.
        List list2 = Collections.unmodifiableList(new ArrayList(((LinkedHashMap) database).keySet()));
        this.cache = list2;
    }

    /**
     * Streams the response once. The top level may hold responses and actions in any order, and
     * any other key is skipped.
     */
    public LauncherDataStore(JsonReader jsonReader, Bundle bundle) throws IOException {
        this.handler = bundle;
        FlagDef flag = FlagDefs.LOG_TIMINGS;
        FlagReader flags = AdsRegistry.INSTANCE.flags;
        // The parse start time is written only when the timing flag is on and a bundle was
        // supplied.
        if ((Boolean) flags.get(flag) && bundle != null) {
            AdsServices.INSTANCE.getClass();
            bundle.putLong("server-response-parse-start", System.currentTimeMillis());
        }
        List emptyList = Collections.emptyList();
        ArrayList arrayList = new ArrayList();
        CommonConfig commonConfig = null;
        jsonReader.beginObject();
        String str = null;
        while (jsonReader.hasNext()) {
            str = jsonReader.nextName();
            if ("responses".equals(str)) {
                // Only the first element of the responses array is read; endArray is called right
                // after its object closes.
                jsonReader.beginArray();
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    str = jsonReader.nextName();
                    // A later ad_configs key replaces the list built from an earlier one.
                    if ("ad_configs".equals(str)) {
                        ArrayList configs = new ArrayList();
                        emptyList = configs;
                        jsonReader.beginArray();
                        while (jsonReader.hasNext()) {
                            AdConfig adConfig = new AdConfig(jsonReader);
                            configs.add(adConfig);
                        }
                        jsonReader.endArray();
                    } else {
                        if (str.equals("common")) {
                            commonConfig = new CommonConfig(jsonReader);
                            FlagDef normalizeFlag = FlagDefs.LOG_NORMALIZE_TIMINGS;
                            FlagReader normalizeFlags = AdsRegistry.INSTANCE.flags;
                            // The normalize timestamps come from the parsed common block, under
                            // their own flag and only with a bundle.
                            if ((Boolean) normalizeFlags.get(normalizeFlag) && bundle != null) {
                                bundle.putLong("normalize-ad-response-start", commonConfig.normalizeStart);
                                bundle.putLong("normalize-ad-response-end", commonConfig.normalizeEnd);
                            }
                        } else {
                            jsonReader.skipValue();
                        }
                    }
                }
                jsonReader.endObject();
                jsonReader.endArray();
            } else {
                if (str.equals("actions")) {
                    jsonReader.beginArray();
                    while (jsonReader.hasNext()) {
                        String str4 = null;
                        JSONObject info = null;
                        jsonReader.beginObject();
                        while (jsonReader.hasNext()) {
                            str = jsonReader.nextName();
                            if ("name".equals(str)) {
                                str4 = jsonReader.nextString();
                            } else {
                                if ("info".equals(str)) {
                                    info = JsonUtil.readObject(jsonReader);
                                } else {
                                    jsonReader.skipValue();
                                }
                            }
                        }
                        // Actions without a name are dropped. An action with a name but no info
                        // keeps a null info.
                        if (str4 != null) {
                            ServerAction action = new ServerAction(str4, info);
                            arrayList.add(action);
                        }
                        jsonReader.endObject();
                    }
                    jsonReader.endArray();
                } else {
                    jsonReader.skipValue();
                }
            }
        }
        this.cache = arrayList;
        this.database = emptyList;
        // When no common block appeared, an empty one is parsed from "{}", so items is never null
        // once this constructor returns.
        if (commonConfig == null) {
            CommonConfig emptyConfig = new CommonConfig(new JsonReader(new StringReader("{}")));
            this.items = emptyConfig;
            return;
        }
        this.items = commonConfig;
    }

    /**
     * Returns null rather than throwing in these cases: a null or empty string, malformed JSON,
     * success not true, or a missing rates object.
     */
    public static LauncherDataStore parseRates(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            JSONObject jSONObject = new JSONObject(json);
            if (!jSONObject.optBoolean("success", false)) {
                return null;
            }
            JSONObject jSONObject4 = jSONObject.optJSONObject("rates");
            if (jSONObject4 == null) {
                return null;
            }
            JSONObject jSONObject5 = jSONObject;
            String str = jSONObject5.optString("base", "EUR");
            TreeMap treeMap = new TreeMap();
            Iterator<String> iterator = jSONObject4.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                double optDouble = jSONObject4.optDouble(key, Double.NaN);
                // Only three-letter codes with a positive finite rate are kept. "USD":1.1 stays.
                // "JPY":0, a five-letter key, and "USD":"x" are dropped; the last is read as NaN,
                // which fails the > 0 test.
                if (key.length() == 3
                        && optDouble > 0.0d
                        && !Double.isInfinite(optDouble)) {
                    treeMap.put(key, Double.valueOf(optDouble));
                }
            }
            // The base currency is forced to 1.0, replacing any rate the feed gave it. The base
            // defaults to EUR when the feed names none.
            treeMap.put(str, Double.valueOf(1.0d));
            // At least one other currency must remain. For example, rates {"EUR":1.0} with base
            // EUR leave one entry and are rejected.
            if (treeMap.size() < 2) {
                return null;
            }
            HashSet hashSet = new HashSet();
            JSONArray jSONArray = jSONObject5.optJSONArray("extras");
            int i = 0;
            while (jSONArray != null && i < jSONArray.length()) {
                hashSet.add(jSONArray.optString(i));
                i = i + 1;
            }
            // An empty extras_date becomes null, which serializeRates writes back as an empty
            // string, so a round trip keeps it.
            String json_ext = jSONObject5.optString("extras_date", "");
            // This goes through the Object constructor: database = date, items = extras date,
            // cache = extras set, handler = rate map.
            LauncherDataStore rates =
                    new LauncherDataStore(
                            jSONObject5.optString("date", ""),
                            json_ext.isEmpty() ? (String) null : json_ext,
                            hashSet,
                            treeMap);
            return rates;

        } catch (JSONException unused) {
            return null;
        }
    }

    /**
     * Rates as parseRates reads them back: date, extras date, extras and the rates, with a
     * currency of rate 1.0 (EUR when it is one) as the base.
     */
    public String serializeRates() {
        try {
            JSONObject json = new JSONObject();
            JSONObject ratesJson = new JSONObject();
            String base = null;
            // The TreeMap visits codes alphabetically, so among several rates of 1.0 the first
            // code wins unless EUR is one of them. {CHF:1.0, EUR:1.0} gives EUR; {CHF:1.0,
            // USD:1.0} gives CHF.
            for (Object entry : ((TreeMap) handler).entrySet()) {
                Map.Entry rate = (Map.Entry) entry;
                double value = (Double) rate.getValue();
                ratesJson.put((String) rate.getKey(), value);
                if (value == 1.0d && (base == null || "EUR".equals(rate.getKey()))) {
                    base = (String) rate.getKey();
                }
            }
            json.put("success", true);
            json.put("base", base == null ? "EUR" : base);
            json.put("date", database);
            json.put("rates", ratesJson);
            json.put("extras", new JSONArray((Set) cache));
            json.put("extras_date", items == null ? "" : items);
            return json.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Each listed failure, including the IllegalStateException JsonReader raises on an unexpected
     * token, is wrapped in a ResponseParseException carrying the cause.
     */
    public static LauncherDataStore parseResponse(Reader reader, Bundle bundle)
            throws ResponseParseException {
        LauncherDataStore response;
        try {
            // The parser can throw JSONException without declaring it; this keeps the catch below valid.
            if (false) {
                throw (JSONException) null;
            }
            JsonReader jsonReader = new JsonReader(reader);
            response = new LauncherDataStore(jsonReader, bundle);
            return response;
        } catch (IOException
                 | IllegalStateException
                 | JSONException
                 | NumberFormatException
                 | AssertionError e) {
            throw new ResponseParseException("unable to parse ServerResponse", e);
        } finally {
            // The reader is closed after success as well as failure, so callers must not reuse it.
            IoUtil.closeQuietly(reader);
        }
    }

    /**
     * Fetches the rates JSON with 10-second connect and read timeouts. Any status other than 200
     * becomes an IOException with the code, e.g. "HTTP 404".
     */
    public static String fetchRatesJson() throws IOException {
        URL url = new URL("https://api.launcher.example/leaderboard-api/rates");
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        conn.setRequestProperty("Accept", "application/json");
        try {
            int code = conn.getResponseCode();
            if (code == 200) {
                InputStream inputStream = conn.getInputStream();
                String str;
                try {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    while (true) {
                        // Reads in 8 KiB chunks until read returns no bytes. The body is capped at
                        // 262,144 bytes (256 KiB), and crossing the cap aborts with "Too large".
                        int n = inputStream.read(buf);
                        if (n > 0) {
                            baos.write(buf, 0, n);
                            if (baos.size() > 262144) {
                                throw new IOException("Too large");
                            }
                        } else {
                            str = new String(baos.toByteArray(), StandardCharsets.UTF_8);
                            break;
                        }
                    }
                } catch (Throwable th) {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                    }
                    throw th;
                }
                inputStream.close();
                return str;
            }
            throw new IOException("HTTP " + code);
        } finally {
            // The connection is disconnected on every exit, including the HTTP error path and the
            // size abort.
            conn.disconnect();
        }
    }

    /**
     * The empty check runs without the lock and returns the shared immutable empty list. Otherwise
     * a copy is made under the list's monitor, the one attachFragment adds under, so callers can
     * iterate the copy while fragments are attached.
     */
    public List snapshotItems() {
        if (((ArrayList) database).isEmpty()) {
            return Collections.EMPTY_LIST;
        }
        ArrayList items2 = (ArrayList) database;
        synchronized (items2) {
            ArrayList arrayList = new ArrayList(((ArrayList) database));
            return arrayList;
        }
    }

    /**
     * Reads pass true, false to RoomQueryHelper.perform and writes pass false, true throughout
     * this class. The task object and its code select the query.
     */
    public List getItemsByPage(int i) {
        return (List) RoomQueryHelper.perform((AppDatabase_Impl) database, true, false, new ViewItemTask2(i, (byte) 10));
    }

    public List getItemsById(long j) {
        return (List) RoomQueryHelper.perform((AppDatabase_Impl) database, true, false, new ItemByIdTask(j, (byte) 4));
    }

    public List findItems(String str, int i, String str2, String str3) {
        return (List) RoomQueryHelper.perform((AppDatabase_Impl) database, true, false,
                new FindItemsTask(str, str2, str3, i, (byte) 0));
    }

    public List getItemsByFolder(String str) {
        return (List) RoomQueryHelper.perform((AppDatabase_Impl) database, true, false, new DatabaseOperation(str, (byte) 28));
    }

    public ViewItem2 findFolder(String str, int i, int i2) {
        return (ViewItem2) RoomQueryHelper.perform((AppDatabase_Impl) database, true, false,
                new FolderPageUpdate(str, i, i2, (byte) 0));
    }

    /**
     * Lookup and replacement run under the ReceiverEvent lock, so two callers asking for the same
     * key of the same class get one instance.
     */
    public AppContainer getOrCreateInstance(ClassReference reference, String str) {
        AppContainer instance;
        synchronized ((ReceiverEvent) handler) {
            instance = (AppContainer) ((AppContextHolder) database).entries.get(str);
            // A stored instance of the wanted class is reused. A missing entry (null) or one of
            // another class falls through to creation.
            if (reference.isInstance(instance)) {
                InstanceFactory factory = (InstanceFactory) items;
                // When the factory carries a non-null target, the reused instance is attached
                // again through StateBinder before it is returned.
                if (factory instanceof StateAwareFactory) {
                    StateAwareFactory stateAware = (StateAwareFactory) factory;
                    instance.getClass();
                    ActionTarget target = stateAware.target;
                    if (target != null) {
                        DatabaseHolder holder = stateAware.holder;
                        holder.getClass();
                        StateBinder.attach(instance, holder, target);
                    }
                }
                instance.getClass();
            } else {
                MutableExtras extras = new MutableExtras((ExtrasSource) cache);
                ExtrasKey key = ExtraKeys.KEY;
                extras.map.put(key, str);
                InstanceFactory factory = (InstanceFactory) items;
                // Tries the factory's methods from richest to plainest. A factory class that does
                // not implement one throws AbstractMethodError, and the next is tried, ending with
                // createInstance(Class).
                try {
                    instance = factory.createFromReference(reference, extras);
                } catch (AbstractMethodError abstractMethodError) {
                    try {
                        Class cls = reference.javaClass;
                        cls.getClass();
                        instance = factory.createWithExtras(cls, extras);
                    } catch (AbstractMethodError abstractMethodError2) {
                        Class cls = reference.javaClass;
                        cls.getClass();
                        instance = factory.createInstance(cls);
                    }
                }
                AppContextHolder holder = (AppContextHolder) database;
                holder.getClass();
                instance.getClass();
                // An instance of another class replaced under the same key is cleared.
                AppContainer previous = (AppContainer) holder.entries.put(str, instance);
                if (previous != null) {
                    previous.clear();
                }
            }
        }
        return instance;
    }

    /**
     * Name and value are checked first. Then every header of that name is removed before adding,
     * so this call replaces rather than appends.
     */
    public void setHeader(String str, String str2) {
        str2.getClass();
        HeaderList headers = (HeaderList) cache;
        headers.getClass();
        HeaderChecks.checkName(str);
        HeaderChecks.checkValue(str2, str);
        headers.removeAll(str);
        HeaderChecks.add(headers, str, str2);
    }

    /** Stores start menu tiles, each given as a RequestState (see CapturingBlock). */
    public void insertApps(RequestState[] tiles) {
        RoomQueryHelper.perform(database, false, true, new CapturingBlock(null, tiles, (byte) 27));
    }

    public long insertItem(ViewItem2 viewItem2) {
        return (Long) RoomQueryHelper.perform((AppDatabase_Impl) database, false, true,
                new ItemRecordTask(this, viewItem2, (byte) 0));
    }

    /**
     * Returns the mode of the key's size spec, or 1 when the key has no spec.
     */
    public int getRateFor(String str) {
        SizeSpec spec = (SizeSpec) ((LinkedHashMap) database).get(str);
        if (spec != null) {
            return spec.mode;
        }
        return 1;
    }

    /**
     * A holder already registered under the same who is kept and the new one ignored, so adding
     * twice does nothing.
     */
    public void addFragment(FragmentStateHolder stateHolder) {
        FragmentRecord fragment = stateHolder.fragment;
        String who = fragment.who;
        HashMap items = (HashMap) this.items;
        if (items.get(who) != null) {
            return;
        }
        items.put(fragment.who, stateHolder);
        if (FragmentLogger.isLoggable(2)) {
            Log.v("FragmentManager", "Added fragment to active set " + fragment);
        }
    }

    /**
     * Retained fragments are first dropped from the retainer kept in handler.
     */
    public void removeFragment(FragmentStateHolder stateHolder) {
        HashMap items = (HashMap) this.items;
        FragmentRecord fragment = stateHolder.fragment;
        if (fragment.retainInstance) {
            ((FragmentRetainer) this.handler).remove(fragment);
        }
        // The slot is set to null, not removed, and only while it still points to this holder.
        // getActiveFragments skips such null slots, while getFragmentsList reports them as null.
        if (items.get(fragment.who) == stateHolder
                && (FragmentStateHolder) items.put(fragment.who, null) != null
                && FragmentLogger.isLoggable(2)) {
            Log.v("FragmentManager", "Removed fragment from active set " + fragment);
        }
    }

    /**
     * An empty method, or any of POST, PUT, PATCH, PROPPATCH, QUERY and REPORT, goes to a Logger2
     * failure instead of being stored. A method such as DELETE or HEAD is stored in items.
     */
    public void setMethod(String str) {
        str.getClass();
        if (str.length() > 0) {
            if (!str.equals("POST") && !str.equals("PUT") && !str.equals("PATCH") && !str.equals("PROPPATCH")
                    && !str.equals("QUERY") && !str.equals("REPORT")) {
                this.items = str;
                return;
            }
            Logger2.failWith(StringFormatter.join("method ", str, " must have a request body."));
            return;
        }
        Logger2.fail("method.isEmpty() == true");
    }

    public void peekRate(String str) {
        SizeSpec spec = (SizeSpec) ((LinkedHashMap) database).get(str);
    }

    /**
     * Sets useMask = 1 on every item without a themeResIdName whose type is not in the list. The
     * placeholder count comes from the list size, and the same list goes to the task for binding,
     * so the two stay aligned.
     */
    public void markItemsUnused(ArrayList arrayList) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(
                "UPDATE ViewItemTable SET useMask = 1 WHERE themeResIdName IS NULL AND type NOT IN ("
        );
        SqlPlaceholders.append(arrayList.size(), stringBuilder);
        stringBuilder.append(")");
        String str2 = stringBuilder.toString();
        RoomQueryHelper.perform((AppDatabase_Impl) database, false, true,
                new InsertIconsTask(str2, arrayList, (byte) 18));
    }

    /**
     * A null bundle deletes the saved state for the key. Either way the previous Bundle, or null,
     * is returned.
     */
    public Bundle putSavedState(String str, Bundle bundle) {
        HashMap hashMap = (HashMap) cache;
        Bundle remove;
        if (bundle != null) {
            remove = (Bundle) hashMap.put(str, bundle);
        } else {
            remove = (Bundle) hashMap.remove(str);
        }
        return remove;
    }

    /**
     * Keys without their own list, including unknown keys, get the shared default list from
     * handler.
     */
    public List getListFor(String str) {
        List listFor = (List) ((LinkedHashMap) items).get(str);
        if (listFor != null) {
            return listFor;
        }
        return (List) handler;
    }

    /**
     * Each key keeps at most one pending task. A new schedule replaces the old task and cancels
     * its callback, under the same cache lock that cancelTimeout uses.
     */
    public void scheduleTimeout(TimeoutKey key) {
        key.getClass();
        TaskRunnable4 timeoutTask = new TaskRunnable4(this, key, (byte) 27);
        synchronized (cache) {
            Runnable previous = (Runnable) ((LinkedHashMap) handler).put(key, timeoutTask);
            if (previous != null) {
                (((HandlerHolder) database).handler).removeCallbacks(previous);
            }
        }
        (((HandlerHolder) database).handler).postDelayed(timeoutTask, 5400000L);
    }

    public void deleteItem(ViewItem2 viewItem2) {
        ((Integer) RoomQueryHelper.perform((AppDatabase_Impl) database, false, true,
                new ItemRecordTask(this, viewItem2, (byte) 1))).getClass();
    }

    public void deleteByPage(int i) {
        RoomQueryHelper.perform((AppDatabase_Impl) database, false, true, new ViewItemTask2(i, (byte) 8));
    }

    /**
     * An item already stored gets only its xL and yL position updated. An unknown item is passed
     * to DesktopItemUtils.updatePageItems as a one-element list for page i.
     */
    public void placeItemLeft(ViewItem item, int i) {
        if (!getItemsById(item.mID).isEmpty()) {
            long id = item.mID;
            int xL = item.xL;
            int yL = item.yL;
            RoomQueryHelper.perform((AppDatabase_Impl) database, false, true,
                    new ItemPositionTask((byte) 1, xL, yL, id));
            return;
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(item);
        DesktopItemUtils.updatePageItems(i, arrayList);
    }

    /**
     * Works like placeItemLeft but with xP and yP, and a failing update is reported to CrashLog
     * instead of thrown.
     */
    public void placeItemRight(ViewItem item, int i) {
        if (!getItemsById(item.mID).isEmpty()) {
            try {
                long id = item.mID;
                int xP = item.xP;
                int yP = item.yP;
                RoomQueryHelper.perform((AppDatabase_Impl) database, false, true,
                        new ItemPositionTask((byte) 2, xP, yP, id));
                return;
            } catch (Exception e) {
                CrashLog.report("ViewItemDAO", e);
                return;
            }
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(item);
        DesktopItemUtils.updatePageItems(i, arrayList);
    }

    public void deleteFolderItems(int i) {
        RoomQueryHelper.perform((AppDatabase_Impl) database, false, true, new ViewItemTask2(i, (byte) 14));
    }

    /**
     * WebSocket schemes are mapped case-insensitively to HTTP ones: "WS:x" becomes "http:x" and
     * "wss:x" becomes "https:x". The ws: test cannot match wss:, because the third character there
     * is s.
     */
    public void normalizeUrl(String str) {
        str.getClass();
        String str2;
        if (StringMatch.startsWith(str, "ws:", true)) {
            String substring = str.substring(3);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("http:");
            stringBuilder.append(substring);
            str2 = stringBuilder.toString();
        } else {
            str2 = str;
            if (StringMatch.startsWith(str, "wss:", true)) {
                String substring2 = str.substring(4);
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append("https:");
                stringBuilder2.append(substring2);
                str2 = stringBuilder2.toString();
            }
        }
        UrlBuilder urlBuilder = new UrlBuilder((byte) 1);
        urlBuilder.parse(null, str2);
        // The built URL is stored in database, which the request layout leaves null until now.
        database = urlBuilder.build();
    }

    /**
     * Starts one fetch for each signal source not excluded by flag and returns an aggregate over
     * their futures.
     */
    public SignalAggregate collectSignals(Bundle bundle, Object obj) {
        Context context = (Context) database;
        TraceSpan span = TraceSpan.create(context, 8);
        span.begin();
        Set set = (Set) this.items;
        ArrayList arrayList = new ArrayList(set.size());
        FlagDef flag = FlagDefs.EXCLUDED_SIGNALS;
        AdsRegistry registry = AdsRegistry.INSTANCE;
        FlagReader flags = registry.flags;
        String str = (String) flags.get(flag);
        List list = Collections.emptyList();
        // The exclusion flag is a comma-separated id list. "5,7" skips sources whose id() prints
        // as 5 or 7. Parts are not trimmed, so "5, 7" does not exclude 7. An empty flag excludes
        // nothing.
        if (!str.isEmpty()) {
            String[] strArr = ((String) flags.get(flag)).split(",");
            list = Arrays.asList(strArr);
        }
        Bundle bundle2 = new Bundle();
        if ((Boolean) flags.get(FlagDefs.LOG_TIMINGS) && bundle != null) {
            AdsServices.INSTANCE.getClass();
            long currentTimeMillis = System.currentTimeMillis();
            // The start key records whether obj was a client Bundle.
            if (!(obj instanceof Bundle)) {
                bundle.putLong("gms-signals-start", currentTimeMillis);
            } else {
                bundle.putLong("client-signals-start", currentTimeMillis);
            }
        }
        for (Object obj3 : set) {
            SignalSource source = (SignalSource) obj3;
            if (!list.contains(String.valueOf(source.id()))) {
                AdsServices.INSTANCE.getClass();
                long elapsedTime = SystemClock.elapsedRealtime();
                SignalFuture future = source.fetch();
                // Each listener gets the fetch start time and writes into bundle2. The merger
                // later receives bundle2 together with the caller's bundle.
                BackgroundTask background = new BackgroundTask(this, elapsedTime, source, bundle2);
                future.addListener(background, AdExecutors.DIRECT);
                arrayList.add(future);
            }
        }
        FutureList futures = FutureList.copyOf(arrayList);
        SignalMerger merger = new SignalMerger(arrayList, obj, bundle, bundle2,
                (byte) 2);
        SignalExecutor executor = (SignalExecutor) cache;
        SignalAggregate aggregate = new SignalAggregate(futures, true, false);
        aggregate.task = new AggregateTask(aggregate, merger, executor);
        aggregate.init();
        // The trace span is attached to the aggregate only when tracing is enabled.
        if (TraceFlags.enabled()) {
            TraceReporter reporter = (TraceReporter) handler;
            TraceUtils.attach(aggregate, reporter, span, false);
        }
        return aggregate;
    }

    /**
     * A fragment already in the list is reported through Logger2 and not added again. Otherwise it
     * is added under the list's monitor and then marked added.
     */
    public void attachFragment(FragmentRecord fragment) {
        if (((ArrayList) database).contains(fragment)) {
            Logger2.failFor(fragment, "Fragment already added: ");
        } else {
            ArrayList arrayList = (ArrayList) database;
            synchronized (arrayList) {
                ((ArrayList) database).add(fragment);
            }
            fragment.added = true;
        }
    }

    /**
     * Asks all four providers anew on each call, so each snapshot reflects their current values.
     */
    @Override
    public AdComponentSet buildSnapshot() {
        AdComponent component = (AdComponent)
                ((ValueSource) database).get();
        AdContext context = ((ContextSource) items).get();
        AdSettings settings = (AdSettings)
                ((ValueSource) cache).get();
        AdTracker tracker = (AdTracker)
                ((ValueSource) handler).get();
        return new AdComponentSet(component, context, settings, tracker);
    }

    @Override
    public void callJs(Object obj) {
        JsEngine engine = (JsEngine) obj;
        AdsLog.debug("callJs > getEngine: Promise fulfilled");
        Object args = items;
        PromiseResult result = (PromiseResult) cache;
        JsCall call = (JsCall) handler;
        JsSession session = (JsSession) database;
        try {
            AdClock clock = AdsServices.INSTANCE.clock;
            // The random id ties the JavaScript reply to the callback, which is why registration
            // happens before invoke.
            String str2 = UUID.randomUUID().toString();
            CallbackRegistry.INSTANCE.register(str2, new JsCallback(call, session, result));
            // The payload is {"id": id, "args": encoded args}, passed as a string to the function
            // named by the call.
            JSONObject jSONObject3 = new JSONObject();
            jSONObject3.put("id", str2);
            ArgEncoder encoder = (ArgEncoder) call.encoder;
            jSONObject3.put(
                    "args",
                    encoder.encode(args));
            String str3 = (String) call.functionName;
            WebViewEngine webViewEngine = (WebViewEngine) engine;
            webViewEngine.getClass();
            webViewEngine.invoke(str3, jSONObject3.toString());
        } catch (Exception e) {
            try {
                result.fail(e);
                int level = AdsLog.level;
                AdsLog.error("Unable to invokeJavascript", e);
            } finally {
                session.release();
            }
        }
    }

    /**
     * Serializers are keyed by key class and format. Registering the very same object again does
     * nothing. Any other object under that key, even an equal one, raises
     * GeneralSecurityException.
     */
    public void registerSerializer(KeySerializerEntry serializer) throws GeneralSecurityException {
        SerializerIndex index =
                new SerializerIndex(
                        serializer.keyClass,
                        ProtoKeyFormat.class);
        HashMap database = (HashMap) this.database;
        if (!database.containsKey(index)) {
            database.put(index, serializer);
            return;
        }
        KeySerializerEntry existing = (KeySerializerEntry) database.get(index);
        if (existing.equals(serializer) && serializer == existing) {
            return;
        }
        throw new GeneralSecurityException(
                "Attempt to register non-equal serializer for already existing object of type: "
                        .concat(index.toString()));
    }

    /**
     * Looks up the digested key. A hit returns the entry's first clean file when known, or else
     * the file named key plus ".0" in the cache directory. A miss returns null.
     */
    @Override
    public File getFromDiskCache(DigestInput cacheKey) {
        String key = ((HomeCallback) database).digestKey(cacheKey);
        if (Log.isLoggable("DiskLruCacheWrapper", 2)) {
            StringBuilder sb = new StringBuilder();
            sb.append("Get: Obtained: ");
            sb.append(key);
            sb.append(" for for Key: ");
            sb.append(cacheKey);
            Log.v("DiskLruCacheWrapper", sb.toString());
        }
        try {
            DiskEntry entry = getDiskCache().get(key);
            if (entry != null) {
                File[] files = (File[]) entry.cleanFiles;
                if (files != null) {
                    return files[0];
                }
                return new File(((DiskCache) entry.cache).directory, ((String) entry.key).concat(".0"));
            }
            return null;
        } catch (IOException e) {
            if (Log.isLoggable("DiskLruCacheWrapper", 5)) {
                Log.w("DiskLruCacheWrapper", "Unable to get from disk cache", e);
                return null;
            }
            return null;
        }
    }

    /**
     * Same identity rule as registerSerializer, keyed by format and object id, and stored in
     * items.
     */
    public void registerParser(KeyParserEntry parser) throws GeneralSecurityException {
        parser.getClass();
        ParserIndex index = new ParserIndex(
                ProtoKeyFormat.class,
                parser.objectId);
        HashMap hashMap = (HashMap) this.items;
        if (hashMap.containsKey(index)) {
            KeyParserEntry existing = (KeyParserEntry) hashMap.get(index);
            if (existing.equals(parser) && parser == existing) {
                return;
            } else {
                throw new GeneralSecurityException(
                        "Attempt to register non-equal parser for already existing object of type: "
                                .concat(index.toString()));
            }
        }
        hashMap.put(index, parser);
    }

    /**
     * An empty policy string removes Cache-Control entirely; any other value goes through
     * setHeader, which replaces it.
     */
    public void setCacheControl(CachePolicy cachePolicy) {
        cachePolicy.getClass();
        String value = cachePolicy.toString();
        if (value.length() == 0) {
            ((HeaderList) cache).removeAll("Cache-Control");
        } else {
            setHeader("Cache-Control", value);
        }
    }

    /**
     * Legacy serializers live in cache under the same identity rule as registerSerializer.
     */
    public void registerLegacySerializer(ParamsSerializerEntry serializer) throws GeneralSecurityException {
        SerializerIndex index =
                new SerializerIndex(
                        serializer.paramsClass,
                        ProtoParamsFormat.class);
        HashMap cache = (HashMap) this.cache;
        if (!cache.containsKey(index)) {
            cache.put(index, serializer);
        } else {
            ParamsSerializerEntry existing = (ParamsSerializerEntry) cache.get(index);
            if (existing.equals(serializer) && serializer == existing) {
            } else {
                throw new GeneralSecurityException(
                        "Attempt to register non-equal serializer for already existing object of type: "
                                .concat(index.toString()));
            }
        }
    }

    /**
     * Mirrors scheduleTimeout: the task is removed under the cache lock and its callback
     * cancelled. An unknown key does nothing.
     */
    public void cancelTimeout(TimeoutKey key) {
        key.getClass();
        Runnable timeoutTask;
        synchronized (cache) {
            timeoutTask = (Runnable) ((LinkedHashMap) handler).remove(key);
        }
        if (timeoutTask != null) {
            (((HandlerHolder) database).handler).removeCallbacks(timeoutTask);
        }
    }

    /**
     * Legacy parsers live in handler under the same identity rule as registerParser.
     */
    public void registerLegacyParser(ParamsParserEntry parser) throws GeneralSecurityException {
        parser.getClass();
        ParserIndex index = new ParserIndex(
                ProtoParamsFormat.class,
                parser.objectId);
        HashMap hashMap = (HashMap) this.handler;
        if (hashMap.containsKey(index)) {
            ParamsParserEntry existing = (ParamsParserEntry) hashMap.get(index);
            if (!existing.equals(parser) || parser != existing) {
                throw new GeneralSecurityException(
                        "Attempt to register non-equal parser for already existing object of type: "
                                .concat(index.toString()));
            }
            return;
        }
        hashMap.put(index, parser);
    }

    /**
     * Writers of one digested key run one at a time. The locker's map hands out a WriteLock,
     * taking a pooled one when available, and the finally block releases it for this key.
     */
    @Override
    public void putToDiskCache(DigestInput cacheKey, WriteTask task) {
        String k = ((HomeCallback) database).digestKey(cacheKey);
        DiskWriteLocker locker = (DiskWriteLocker) cache;
        WriteLock writeLock;
        synchronized (locker) {
            writeLock = (WriteLock) ((HashMap) locker.locks).get(k);
            if (writeLock == null) {
                LockPool pool = (LockPool) locker.pool;
                synchronized (pool.queue) {
                    writeLock = pool.queue.poll();
                }
                if (writeLock == null) {
                    writeLock = new WriteLock();
                }
                ((HashMap) locker.locks).put(k, writeLock);
            }
            // The holder count is raised under the locker's monitor before the lock itself is
            // taken.
            writeLock.holders++;
        }
        writeLock.lock.lock();
        try {
            String str = "DiskLruCacheWrapper";
            if (Log.isLoggable(str, 2)) {
                Log.v(str, "Put: Obtained: " + k + " for for Key: " + cacheKey);
            }
            CacheEditor editor;
            try {
                DiskCache diskCache = getDiskCache();
                // An existing entry means the data is already cached, so nothing is written.
                if (diskCache.get(k) != null) {
                    return;
                }
                editor = diskCache.edit(k);
                // A null editor, even with the per-key lock held, is treated as a second
                // simultaneous put.
                if (editor == null) {
                    throw new IllegalStateException("Had two simultaneous puts for: ".concat(k));
                }
                try {
                    File file = editor.file();
                    // The edit is committed only when the encoder reports success.
                    if (((DataEncoder) task.encoder).encode(task.data, file, (EncodeOptions) task.options)) {
                        ((DiskCache) editor.cache).completeEdit(editor, true);
                        editor.committed = true;
                    }
                } catch (Throwable th) {
                    // An exception aborts an uncommitted edit and is rethrown. An abort failure is
                    // swallowed, so the original error surfaces.
                    if (!editor.committed) {
                        try {
                            // The abort can throw IOException without declaring it.
                            if (false) {
                                throw (IOException) null;
                            }
                            editor.abort();
                        } catch (IOException e1) {
                        }
                    }
                    throw th;
                }
                if (editor.committed) {
                    return;
                }
            } catch (IOException e) {
                if (Log.isLoggable(str, 5)) {
                    Log.w(str, "Unable to put to disk cache", e);
                }
                return;
            }
            // Reached when the encoder returned false: the unfinished edit is aborted.
            try {
                if (false) {
                    throw (IOException) null;
                }
                editor.abort();
            } catch (IOException e) {
            }
        } finally {
            ((DiskWriteLocker) cache).release(k);
        }
    }

    /**
     * Checks parameters, both keys and the ID before building. Each failed check is reported
     * through ErrorLog.fail and yields null.
     */
    public AeadKey buildKey() {
        AeadParams params = (AeadParams) database;
        if (params == null) {
            ErrorLog.fail("Cannot build without parameters");
            return null;
        }
        SecretKeyBytes aesKey = (SecretKeyBytes) items;
        if (aesKey == null) {
            ErrorLog.fail("Cannot build without key material");
            return null;
        }
        SecretKeyBytes hmacKey = (SecretKeyBytes) cache;
        if (hmacKey == null) {
            ErrorLog.fail("Cannot build without key material");
            return null;
        }
        // Key lengths must equal the sizes in the parameters; for example, a 16-byte AES key
        // against an aesKeySize of 32 is rejected.
        if (params.aesKeySize != ((CallbackSource) aesKey.bytes).data.length) {
            ErrorLog.fail("AES key size mismatch");
            return null;
        }
        if (params.hmacKeySize != ((CallbackSource) hmacKey.bytes).data.length) {
            ErrorLog.fail("HMAC key size mismatch");
            return null;
        }
        // The ID in handler must be present exactly when the parameters require one.
        if (params.hasIdRequirement() && (Integer) handler == null) {
            ErrorLog.fail("Cannot create key without ID requirement with parameters with ID requirement");
            return null;
        }
        if (!((AeadParams) database).hasIdRequirement() && (Integer) handler != null) {
            ErrorLog.fail("Cannot create key with ID requirement with parameters without ID requirement");
            return null;
        }
        PrefixVariant variant = ((AeadParams) database).variant;
        CallbackSource prefix;
        // The output prefix follows the variant: RAW adds none, LEGACY and STANDARD derive one
        // from the ID, and any other variant fails.
        if (variant == PrefixVariant.RAW) {
            prefix = OutputPrefixes.EMPTY;
        } else {
            if (variant == PrefixVariant.LEGACY) {
                prefix = OutputPrefixes.legacy((Integer) handler);
            } else {
                if (variant == PrefixVariant.STANDARD) {
                    prefix = OutputPrefixes.standard((Integer) handler);
                } else {
                    Logger2.failState("Unknown AesCtrHmacAeadParameters.Variant: ".concat(String.valueOf(variant)));
                    return null;
                }
            }
        }
        return new AeadKey((AeadParams) database, (SecretKeyBytes) items, (SecretKeyBytes) cache, prefix,
                (Integer) handler);
    }

    public void deleteItemRecord(ViewItem2 viewItem2) {
        RoomQueryHelper.perform((AppDatabase_Impl) database, false, true,
                new ItemRecordTask(this, viewItem2, (byte) 2));
    }

    /**
     * Only when the latency flag is on, a listener on the future runs the latency task for index i
     * on the executor held in database.
     */
    public void awaitSignals(int i, SignalFuture future) {
        FlagDef flag = FlagDefs.LOG_SIGNAL_LATENCY;
        if ((Boolean) AdsRegistry.INSTANCE.flags.get(flag)) {
            AlertDialog2 latencyTask = new AlertDialog2(this, i,
                    (byte) 21);
            SignalExecutor executor = (SignalExecutor) database;
            future.addListener(new BackgroundTask5(future, latencyTask, (byte) 0), executor);
        }
    }

    /**
     * Only the first stored match for the id is handled. An id with no record does nothing, and
     * errors during removal are reported to CrashLog.
     */
    public void removeItemFromDesktop(ViewItem2 viewItem2) {
        List items = getItemsById(viewItem2.id);
        if (items.isEmpty()) {
            return;
        }
        ViewItem2 first = (ViewItem2) items.get(0);
        try {
            // A desktop item leaves an empty slot in its place; elsewhere its record is deleted.
            if (first.parentFolder.equals("Desktop")) {
                deleteByPage(first.id);
            } else {
                deleteItemRecord(first);
            }
        } catch (Exception e) {
            CrashLog.report("ViewItemDAO", e);
        }
    }

    /**
     * Decodes a buffer of length-prefixed sections into bitmap cues. The reader, the inflated
     * buffer, the Inflater and the CueBuilder are kept and reused across calls.
     */
    @Override
    public void decodeVp8Frames(byte[] bArr, int i, int i2, ConsumerTask consumer) {
        ByteReader reader = (ByteReader) database;
        // The limit is offset plus length and the position is the offset, so only bArr from i up
        // to i + i2 is read.
        reader.resetWith(i + i2, bArr);
        reader.setPosition(i);
        Inflater inflater = (Inflater) this.handler;
        if (inflater == null) {
            inflater = new Inflater();
            this.handler = inflater;
        }
        ByteReader inflated = (ByteReader) items;
        // If the data inflates, the reader switches to the inflated bytes; otherwise the raw slice
        // is parsed.
        if (InflateUtil.inflate(reader, inflated, inflater)) {
            byte[] data = inflated.data;
            reader.resetWith(inflated.limit, data);
        }
        CueBuilder builder = (CueBuilder) cache;
        ByteReader bitmapData = builder.bitmapData;
        // Builder state from an earlier call is cleared first, so a cue never mixes sections from
        // two buffers.
        builder.planeWidth = 0;
        builder.planeHeight = 0;
        builder.bitmapX = 0;
        builder.bitmapY = 0;
        builder.bitmapWidth = 0;
        builder.bitmapHeight = 0;
        bitmapData.reset(0);
        builder.paletteSet = false;
        int[] palette = builder.palette;
        ArrayList arrayList = new ArrayList();
        // Each section is a type byte and a 16-bit length. Fewer than 3 bytes left ends the loop.
        while (reader.bytesLeft() >= 3) {
            int limit = reader.limit;
            int sectionType = reader.readUnsignedByte();
            int sectionLength = reader.readUnsignedShort();
            int nextSection = reader.position + sectionLength;
            SubtitleCue cue;
            // A length running past the limit jumps to the end, which also ends the loop.
            if (nextSection > limit) {
                reader.setPosition(limit);
                cue = null;
            } else {
                if (sectionType != 128) {
                    switch (sectionType) {
                        case 20:
                            // Palette data is 2 header bytes, then 5-byte entries (index, Y, Cr,
                            // Cb, alpha). A length of 12 gives 12 % 5 == 2 and two entries; other
                            // lengths leave the palette untouched.
                            if (sectionLength % 5 == 2) {
                                reader.skipBytes(2);
                                Arrays.fill(palette, 0);
                                int entryCount = sectionLength / 5;
                                for (int entry = 0; entry < entryCount; entry++) {
                                    int index = reader.readUnsignedByte();
                                    int luma = reader.readUnsignedByte();
                                    int chromaRed = reader.readUnsignedByte();
                                    int chromaBlue = reader.readUnsignedByte();
                                    int alpha = reader.readUnsignedByte();
                                    double d = luma;
                                    String label = InflateUtil.LABEL;
                                    double d1 = chromaRed - 128;
                                    // Palette entries are YCrCb plus alpha; convert them to ARGB.
                                    int red = Math.max(0, Math.min((int) (1.402 * d1 + d), 255)) << 16;
                                    double d2 = chromaBlue - 128;
                                    // For Y, Cr and Cb of 128 with alpha 255, both offsets are 0,
                                    // so red, green and blue are all 128 and the entry is
                                    // 0xFF808080. Each channel is clamped to 0..255.
                                    palette[index] = Math.max(0, Math.min((int) (d - 0.34414 * d2 - d1 * 0.71414), 255)) << 8
                                            | (alpha << 24 | red) | Math.max(0, Math.min((int) (d + 1.772 * d2), 255));
                                }
                                builder.paletteSet = true;
                            }
                            cue = null;
                            break;
                        case 21: {
                            // Object data needs at least 4 bytes: 3 skipped bytes and a flag byte
                            // whose 0x80 bit marks the first fragment.
                            if (sectionLength < 4) {
                                cue = null;
                                break;
                            }
                            reader.skipBytes(3);
                            int firstFragment = 0x80 & reader.readUnsignedByte();
                            int remaining = sectionLength - 4;
                            if (firstFragment != 0) {
                                if (remaining < 7) {
                                    cue = null;
                                    break;
                                }
                                // The 24-bit length counts the 4 bytes of width and height, so the
                                // buffer gets totalLength - 4 bytes, and 11 header bytes are taken
                                // off the section. A section of 100 with totalLength 500 sizes the
                                // buffer to 496 and copies 89 bytes.
                                int totalLength = reader.readUnsignedInt24();
                                if (totalLength < 4) {
                                    cue = null;
                                    break;
                                }
                                builder.bitmapWidth = reader.readUnsignedShort();
                                builder.bitmapHeight = reader.readUnsignedShort();
                                totalLength -= 4;
                                bitmapData.reset(totalLength);
                                remaining = sectionLength - 11;
                            }
                            int position = bitmapData.position;
                            int dataLimit = bitmapData.limit;
                            // Later fragments append after the data already held, never past the
                            // buffer's limit, so the bitmap is complete once position equals
                            // limit.
                            if (position < dataLimit && remaining > 0) {
                                int count = Math.min(remaining, dataLimit - position);
                                reader.readBytes(bitmapData.data, position, count);
                                bitmapData.setPosition(position + count);
                            }
                            cue = null;
                            break;
                        }
                        case 22:
                            // Needs 19 bytes: plane width and height, 11 skipped bytes, then
                            // bitmap x and y.
                            if (sectionLength < 19) {
                                cue = null;
                                break;
                            }
                            builder.planeWidth = reader.readUnsignedShort();
                            builder.planeHeight = reader.readUnsignedShort();
                            reader.skipBytes(11);
                            builder.bitmapX = reader.readUnsignedShort();
                            builder.bitmapY = reader.readUnsignedShort();
                            cue = null;
                            break;
                        default:
                            cue = null;
                            break;
                    }
                } else {
                    int dataLimit;
                    // An end section (type 128) yields a cue only when plane and bitmap sizes are
                    // set, all bitmap bytes have arrived and a palette was read.
                    if (builder.planeWidth != 0 && builder.planeHeight != 0 && builder.bitmapWidth != 0
                            && builder.bitmapHeight != 0 && (dataLimit = bitmapData.limit) != 0
                            && bitmapData.position == dataLimit && builder.paletteSet) {
                        bitmapData.setPosition(0);
                        int pixelCount = builder.bitmapWidth * builder.bitmapHeight;
                        int[] argb = new int[pixelCount];
                        int pixel = 0;
                        // Run-length decode the palette indexes of the bitmap.
                        while (pixel < pixelCount) {
                            int colorIndex = bitmapData.readUnsignedByte();
                            if (colorIndex != 0) {
                                argb[pixel] = palette[colorIndex];
                                pixel++;
                                continue;
                            }
                            // A zero byte starts a run. A switch byte of 0 writes nothing. Its low
                            // 6 bits give the length, 0x40 adds a second length byte, and 0x80
                            // means a palette index follows, else palette[0] is used. For example,
                            // 00 45 10 fills 1296 pixels (5 << 8 | 0x10) with palette[0].
                            int switchBits = bitmapData.readUnsignedByte();
                            if (switchBits != 0) {
                                int runLength = switchBits & 0x3f;
                                if ((switchBits & 0x40) != 0) {
                                    runLength = runLength << 8 | bitmapData.readUnsignedByte();
                                }
                                int color = (switchBits & 0x80) == 0 ? palette[0] : palette[bitmapData.readUnsignedByte()];
                                int end = pixel + runLength;
                                Arrays.fill(argb, pixel, end, color);
                                pixel = end;
                            }
                        }
                        Bitmap bitmap = Bitmap.createBitmap(argb, builder.bitmapWidth, builder.bitmapHeight,
                                Bitmap.Config.ARGB_8888);
                        float f = builder.bitmapX;
                        float f1 = builder.planeWidth;
                        float f2 = builder.bitmapY;
                        float f3 = builder.planeHeight;
                        float f4 = builder.bitmapWidth / f1;
                        float f5 = builder.bitmapHeight / f3;
                        // Position and size are fractions of the plane. bitmapX 320 in a 1920-wide
                        // plane gives a horizontal position of 0.1667, and a 960-wide bitmap gets
                        // a width of 0.5.
                        cue = new SubtitleCue(null, null, null, bitmap, f2 / f3, 0, 0, f / f1, 0, Integer.MIN_VALUE,
                                -3.4028235E38F, f4, f5, Integer.MIN_VALUE, 0.0F, 0);
                    } else {
                        cue = null;
                    }
                    // Builder state is cleared after every end section, whether or not a cue was
                    // made.
                    builder.planeWidth = 0;
                    builder.planeHeight = 0;
                    builder.bitmapX = 0;
                    builder.bitmapY = 0;
                    builder.bitmapWidth = 0;
                    builder.bitmapHeight = 0;
                    bitmapData.reset(0);
                    builder.paletteSet = false;
                }
                // Jumping to the section end skips any bytes the case did not read.
                reader.setPosition(nextSection);
            }
            if (cue != null) {
                arrayList.add(cue);
            }
        }
        // All cues from this buffer go to the consumer in one batch, even when none were made.
        ItemBatch batch = new ItemBatch(arrayList, -9223372036854775807L, -9223372036854775807L);
        consumer.accept(batch);
    }

    /** call's work as a transform: the ad handler's result is the pending result. */
    @Override
    public AsyncResult apply(Object input) {
        try {
            return (AsyncResult) call(input);
        } catch (RetryException | ProcessingException2 e) {
            // Checked exceptions from call are rethrown wrapped in an IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    /** A result handed in as a callback's: posted like any other. */
    @Override
    public void onResult(MediaInfo result) {
        postResult(result);
    }

    @Override
    public void onResult(Object result) {
        postResult(result);
    }

    /**
     * The result must be a String. It is run as a task, with the sink and trace, on the task
     * host's runner rather than handled inline.
     */
    @Override
    public void postResult(Object obj) {
        ResultSink sink = (ResultSink) database;
        String str = (String) obj;
        ActivityTask task = new ActivityTask(
                (byte) 28, sink, str, (AdTrace) cache, false);
        ((AdTaskHost) handler).runner.execute(task);
    }

    /**
     * A refused limit shows the shortcut-limit toast. An accepted one adds the shortcut when a
     * home screen view is present. The callback hears the outcome in both cases.
     */
    @Override
    public void onLimitResult(boolean z) {
        if (!z) {
            int i = R.string.shortcut_limit_reached;
            ToastMaker.make((Activity) database, i, 0).show();
        } else {
            HomeScreenView homeScreenView = (HomeScreenView) items;
            ViewItem viewItem = (ViewItem) cache;
            if (homeScreenView != null) {
                homeScreenView.addShortcut(viewItem);
            }
        }
        LimitCallback callback = (LimitCallback) handler;
        callback.onResult(z);
    }

    @Override
    public void onFailure(Throwable th) {
        // Failures take the same runner path as results, and carry the key held in items.
        FailureTask task = new FailureTask(this, th, (ResultSink) database,
                (String) items, (AdTrace) cache);
        ((AdTaskHost) handler).runner.execute(task);
    }

    /**
     * Same lookup and removal as removeItemFromDesktop, keyed by the ViewItem's mID.
     */
    public void removeItemFromView(ViewItem item) {
        List items = getItemsById(item.mID);
        if (items.isEmpty()) {
            return;
        }
        ViewItem2 first = (ViewItem2) items.get(0);
        try {
            if (first.parentFolder.equals("Desktop")) {
                deleteByPage(first.id);
            } else {
                deleteItemRecord(first);
            }
        } catch (Exception e) {
            CrashLog.report("ViewItemDAO", e);
        }
    }

    /**
     * Removes the items of folder str. The mode string picks which query lists them, and an
     * unknown mode behaves like include_both_folders. An empty result returns at once.
     */
    public void loadFolderItems(String str, String str2, Boolean bool) {
        List<ViewItem2> items;

        switch (str2) {
            case "include_both_folders":
                items = getItemsByFolder(str);
                break;

            case "exclude_locked_folder":
                items = (List) RoomQueryHelper.perform((AppDatabase_Impl) database, true, false,
                        new LauncherItemQuery(str, "Locked Apps", (byte) 3));
                break;

            case "exclude_hidden_folder":
                items = (List) RoomQueryHelper.perform((AppDatabase_Impl) database, true, false,
                        new LauncherItemQuery(str, "Hidden Apps", (byte) 3));
                break;

            case "exclude_both_folders":
                items = (List) RoomQueryHelper.perform((AppDatabase_Impl) database, true, false,
                        new DatabaseOperation(str, (byte) 27));
                break;

            default:
                items = getItemsByFolder(str);
                break;
        }
        if (items.isEmpty()) {
            return;
        }
        for (Object obj : items) {
            ViewItem2 item = (ViewItem2) obj;
            // A non-null bool keeps only items whose flag equals it; null handles them all.
            if (bool != null && item.flag != bool.booleanValue()) {
                continue;
            }
            // Desktop items go through deleteFolderItems with their id; all others are deleted as
            // records.
            if (item.parentFolder.equals("Desktop")) {
                deleteFolderItems(item.id);
            } else {
                deleteItemRecord(item);
            }
        }
    }

    /**
     * Deletes rows on page i whose parentFolder is not in list. A null list still asks for one
     * placeholder.
     */
    public void deleteOrphans(int i, List list) {
        StringBuilder sb = new StringBuilder();
        sb.append(
                "DELETE FROM ViewItemTable WHERE pageNo = ? AND parentFolder NOT IN ("
        );
        int count = list == null ? 1 : list.size();
        SqlPlaceholders.append(count, sb);
        sb.append(")");
        String q = sb.toString();
        RoomQueryHelper.perform((AppDatabase_Impl) database, false, true, new ViewItemQuery(q, i, list,
                (byte) 0));
    }

    public FragmentRecord getFragment(String str) {
        // Returns null for an unknown who and for a slot that removeFragment set to null.
        FragmentStateHolder stateHolder = (FragmentStateHolder) ((HashMap) items).get(str);
        if (stateHolder != null) {
            return stateHolder.fragment;
        }
        return null;
    }

    /**
     * Searches depth first. Each active fragment is matched by who, otherwise its child manager's
     * store is searched, and the first hit is returned.
     */
    public FragmentRecord findFragmentRecursive(String str) {
        Collection values = ((HashMap) items).values();
        for (Object value : values) {
            if (value != null) {
                FragmentStateHolder stateHolder = (FragmentStateHolder) value;
                FragmentRecord fragment = stateHolder.fragment;
                if (!str.equals(fragment.who)) {
                    fragment = fragment.childManager.store.findFragmentRecursive(str);
                }
                if (fragment != null) {
                    return fragment;
                }
            }
        }
        return null;
    }

    public void setMethodGet() {
        setMethod("GET");
    }

    public ArrayList getActiveFragments() {
        ArrayList arrayList = new ArrayList();
        for (Object value2 : ((HashMap) items).values()) {
            if (value2 != null) {
                arrayList.add(value2);
            }
        }
        return arrayList;
    }

    public ArrayList getFragmentsList() {
        ArrayList arrayList = new ArrayList();
        Collection values = ((HashMap) items).values();
        for (Object value : values) {
            if (value != null) {
                FragmentRecord fragment = ((FragmentStateHolder) value).fragment;
                arrayList.add(fragment);
            } else {
                arrayList.add(null);
            }
        }
        return arrayList;
    }

    public List getItemsByTag(String str) {
        return (List) RoomQueryHelper.perform((AppDatabase_Impl) database, true, false, new DatabaseOperation(str, (byte) 29));
    }

    public List getItemsByPageAndFolder(int i, String str) {
        return (List) RoomQueryHelper.perform((AppDatabase_Impl) database, true, false, new ViewItemTask(str, i, (byte) 2));
    }

    /**
     * Opens the cache in the items directory on first use and keeps it in handler. The method is
     * synchronized, so concurrent first calls open it once.
     */
    public synchronized DiskCache getDiskCache() throws IOException {
        DiskCache diskCache = (DiskCache) this.handler;
        if (diskCache == null) {
            diskCache = DiskCache.open((File) items);
            this.handler = diskCache;
        }
        return diskCache;
    }

    public List getItemsByType(int i) {
        return (List) RoomQueryHelper.perform((AppDatabase_Impl) database, true, false, new ViewItemTask2(i, (byte) 9));
    }

    public LauncherDataStore() {}

    // The desktop item queries under the names their other callers use.

    public List findById(long id) {
        return getItemsById(id);
    }

    public List findByScreen(int page, String folder) {
        return getItemsByPageAndFolder(page, folder);
    }

    public List findFolderChildren(int page, String folder) {
        return getItemsByPageAndFolder(page, folder);
    }

    public List itemsInFolder(int page, String folder) {
        return getItemsByPageAndFolder(page, folder);
    }

    public List getItems(int page, String folder) {
        return getItemsByPageAndFolder(page, folder);
    }

    public List getItemsOnPage(int page) {
        return getItemsByPage(page);
    }

    public List getFolderItems(String folder) {
        return getItemsByTag(folder);
    }

    public List queryItems(String label, int page, String folder, String type) {
        return findItems(label, page, folder, type);
    }

    /** Inserts each desktop item, in order. */
    public void insertAll(ArrayList items) {
        for (Object item : items) {
            insertItem((ViewItem2) item);
        }
    }

    public void update(ViewItem item) {
        // Each update call builds a new ViewItemDao over the same database.
        new ViewItemDao((AppDatabase_Impl) database).update(item);
    }

    public void update(ViewItem2 item) {
        new ViewItemDao((AppDatabase_Impl) database).updateItem(item);
    }

    public void updateItem(ViewItem2 item) {
        update(item);
    }
}
