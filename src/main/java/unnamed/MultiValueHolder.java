/*
 * Packs several unrelated behaviours into one class. Its three Object slots, primary, secondary
 * and tertiary, are cast to different types depending on which constructor ran, and type records
 * the variant. Each constructor fills the slots for its own layout, and a method can only be
 * called safely on a matching layout. The three node sets serve routeToCaches, isUncached and
 * hasPending; the per-thread map serves get and storeValue; the start menu database serves
 * loadAll, getAll and executeAll; the ad load callback serves the listener methods; the key parts
 * serve build. Only get and toString check type; every other method casts the slots directly.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.calroro.computerlauncher2.DB.AppDatabase_Impl;
import com.calroro.computerlauncher2.model.StartMenuApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public final class MultiValueHolder implements Consumer2, TransformFunction, AdLoadListener, ValueConsumer, WebViewLoadListener {
    public Object primary;
    public Object secondary;
    public static final Object LOCK = new Object();
    public Object tertiary;
    // Selects which of the merged behaviours this instance performs
    public final byte type;

    /**
     * Stores the three values unchanged under the given type, so the caller decides which layout
     * the slots follow.
     */
    public MultiValueHolder(Object pm, Object gf, Object ee, byte i1) {
        this.type = i1;
        this.primary = pm;
        this.secondary = gf;
        this.tertiary = ee;
    }

    /** The database of the start menu apps, for the type 0 store (the same as primary). */
    public Object database;

    /**
     * Type 0 start menu store: primary and database both hold the database that loadAll, getAll
     * and executeAll run against, and the other two slots get fixed helper objects.
     */
    public MultiValueHolder(AppDatabase_Impl database) {
        this.type = 0;
        this.database = database;
        this.primary = database;
        this.secondary = new ByteHolder((byte) 8);
        this.tertiary = new KindHolder((byte) 1);
    }

    /**
     * Builds the layouts that need no arguments. Type 7 is a per-thread value store whose map
     * starts as ColorMapper.EMPTY, type 8 holds two empty lists, type 13 leaves all slots null,
     * and any other type gets three fresh TaggedWrapper node sets for routeToCaches.
     */
    public MultiValueHolder(byte type) {
        this.type = type;
        switch (type) {
            case 7:
                this.primary = new AtomicReference(ColorMapper.EMPTY);
                // storeValue synchronises on this object whenever it changes the per-thread map.
                this.secondary = new Object();
                return;
            case 8:
                this.secondary = Collections.EMPTY_LIST;
                this.primary = Collections.EMPTY_LIST;
                return;
            case 13:
                this.primary = null;
                this.secondary = null;
                this.tertiary = null;
                return;
            default:
                this.primary = new TaggedWrapper((byte) 7);
                this.secondary = new TaggedWrapper((byte) 7);
                this.tertiary = new TaggedWrapper((byte) 7);
                return;
        }
    }

    /**
     * Type 5: two strings plus a copy of the char array, so later writes to the caller's array
     * don't reach this holder; a null array becomes an empty one.
     */
    public MultiValueHolder(String str, String str2, char[] cArr) {
        this.type = 5;
        this.primary = str;
        this.secondary = str2;
        if (cArr == null) {
            this.tertiary = new char[0];
        } else {
            this.tertiary = cArr.clone();
        }
    }

    /**
     * Type 6: primary is the name toString prints, and secondary and tertiary start out pointing
     * at the same FeatureHolder, whose secondary link begins the entry chain toString walks.
     */
    public MultiValueHolder(String str) {
        this.type = 6;
        this.tertiary = new FeatureHolder((byte) 9, false);
        this.secondary = this.tertiary;
        this.primary = str;
    }

    public MultiValueHolder(byte type, boolean b) {
        this.type = type;
    }

    public MultiValueHolder(Drawable.Callback wrapper, String token, Map ctx) {
        this.type = 1;
        // Makes the prefix end in a slash so names can be appended directly: "img" becomes "img/",
        // while "img/", an empty token and null are kept as they are.
        if (TextUtils.isEmpty(token) || token.charAt(token.length() - 1) == '/') {
            this.secondary = token;
        } else {
            this.secondary = token.concat("/");
        }
        this.tertiary = ctx;
        // Only a View can supply a context, so any other callback leaves primary null; the
        // application context is kept rather than the view's own.
        if (!(wrapper instanceof View)) {
            this.primary = null;
        } else {
            this.primary = ((View) wrapper).getContext().getApplicationContext();
        }
    }

    /**
     * Type 9: the activity and its window manager; tertiary starts null and is read by hideLoading
     * as the panel view.
     */
    public MultiValueHolder(Activity activityIn) {
        this.type = 9;
        this.tertiary = null;
        this.primary = activityIn;
        this.secondary = (WindowManager) activityIn.getSystemService("window");
    }

    /**
     * Type 10: primary is the callback every load listener method reports to, secondary is the
     * loader wrapped in apply's result, and tertiary is the request that receives the server
     * response.
     */
    public MultiValueHolder(LoadRequest aw, LoadCallback listener, AdLoader au) {
        this.type = 10;
        this.primary = listener;
        this.secondary = au;
        this.tertiary = aw;
    }

    /**
     * Type 12: the logger is wrapped once, and that same wrapper sits in secondary and inside the
     * configured logger in tertiary.
     */
    public MultiValueHolder(AdSession adt, EventLogger logger) {
        this.type = 12;
        this.primary = adt;
        LoggerWrapper wrapper = new LoggerWrapper(logger);
        this.secondary = wrapper;
        SessionConfig config = adt.config;
        this.tertiary = new ConfiguredLogger(wrapper, config);
    }

    /**
     * Files a node into one or two of the three sets by the mode's ordinal. Ordinal 0 adds it to
     * primary and evictable, and 1 to nonevictable and evictable. Ordinal 2 adds it to evictable
     * when the node has an owner, else to primary. Ordinal 3 adds it to evictable when owned, else
     * to nonevictable. Any other ordinal raises an internal error. For example, ordinal 2 with a
     * null owner lands only in primary.
     */
    public final void routeToCaches(OwnerScope node, InvalidationKind mode) {
        TaggedWrapper primary = (TaggedWrapper) this.primary;
        TaggedWrapper nonevictable = (TaggedWrapper) this.secondary;
        TaggedWrapper evictable = (TaggedWrapper) this.tertiary;
        int ordinal = mode.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        ThrowHelper.throwInternalError();
                        return;
                    } else if (node.owner != null) {
                        evictable.addNode(node);
                        return;
                    } else {
                        nonevictable.addNode(node);
                        return;
                    }
                } else if (node.owner != null) {
                    evictable.addNode(node);
                    return;
                } else {
                    primary.addNode(node);
                    return;
                }
            } else {
                nonevictable.addNode(node);
                evictable.addNode(node);
                return;
            }
        } else {
            primary.addNode(node);
            evictable.addNode(node);
        }
    }

    /**
     * True only when the node has an owner and is found in primary or, when primary misses, in
     * secondary. A node without an owner always gives false, and tertiary is never searched.
     */
    public final boolean isUncached(OwnerScope node) {
        boolean z = node.owner == null;
        TaggedWrapper primary = (TaggedWrapper) this.primary;
        boolean containsReference = ((SortedNodeSet) primary.target).contains(node);
        if (!containsReference) {
            containsReference = ((SortedNodeSet) ((TaggedWrapper) this.secondary).target).contains(node);
        }
        if (z || !containsReference) {
            return false;
        }
        return true;
    }

    /**
     * False only when all three sets are empty; a node in any one of them makes it true.
     */
    public final boolean hasPending() {
        if (((SortedNodeSet) ((TaggedWrapper) this.primary).target).isEmpty() && ((SortedNodeSet) ((TaggedWrapper) this.tertiary).target).isEmpty() && ((SortedNodeSet) ((TaggedWrapper) this.secondary).target).isEmpty()) {
            return false;
        }
        return true;
    }

    @Override
    public final void accept(Object obj) {
        // obj must be an EventSink; it receives code 0, the context from primary, secondary as the
        // item and tertiary as the extras.
        ContextInfo ec = (ContextInfo) ((ClassNames) this.primary).context;
        EventItem item = (EventItem) this.secondary;
        ((EventSink) obj).dispatch(0, ec, item, (EventExtras) this.tertiary);
    }

    /**
     * Checks the parts in order and returns null with a logged reason at the first failure:
     * missing parameters or key material, a key size different from the key bytes' length, or an
     * ID requirement that disagrees with whether tertiary holds an ID.
     */
    public SivKey build() {
        SivParameters parameters = (SivParameters) this.primary;
        if (parameters == null || ((Callback2) this.secondary) == null) {
            Logger4.log("Cannot build without parameters and/or key material");
            return null;
        } else if (((SivParameters) this.primary).keySize != ((CallbackSource) ((Callback2) this.secondary).data).bytes.length) {
            Logger4.log("Key size mismatch");
            return null;
        } else if (((SivParameters) this.primary).hasIdRequirement() && ((Integer) this.tertiary) == null) {
            Logger4.log("Cannot create key without ID requirement with parameters with ID requirement");
            return null;
        } else if (((SivParameters) this.primary).hasIdRequirement() || ((Integer) this.tertiary) == null) {
            SivVariant variant = ((SivParameters) this.primary).variant;
            CallbackSource key = null;
            // The variant picks the output prefix: empty for NO_PREFIX, or a legacy or standard
            // prefix built from the ID.
            if (variant == SivVariant.NO_PREFIX) {
                key = OutputPrefixes.EMPTY;
            } else if (variant == SivVariant.LEGACY) {
                key = OutputPrefixes.legacy((Integer) this.tertiary);
            } else if (variant == SivVariant.STANDARD) {
                key = OutputPrefixes.standard((Integer) this.tertiary);
            } else {
                Logger2.log("Unknown AesGcmSivParameters.Variant: ".concat(String.valueOf(variant)));
                return null;
            }
            return new SivKey((SivParameters) this.primary, (Callback2) this.secondary, key, (Integer) this.tertiary);
        } else {
            Logger4.log("Cannot create key with ID requirement with parameters without ID requirement");
            return null;
        }
    }

    /** Every start menu app (StartMenuAppInfo), in position order. */
    public final ArrayList<StartMenuApp> loadAll() {
        // Reads every row ordered by position, breaking ties on the same position by ascending id.
        return (ArrayList<StartMenuApp>) RoomQueryHelper.runQuery(this.primary, true, false, database -> {
            ArrayList<StartMenuApp> apps = new ArrayList<>();
            Statement statement = ((Database) database).prepare("SELECT userId, Name, Package, Info, isLocked, isCurrentUser,"
                    + " resIdName, color, sectionName FROM StartMenuAppInfo ORDER BY position ASC, id ASC");
            try {
                while (statement.step()) {
                    // Columns are read by index in SELECT order. isLocked and isCurrentUser are
                    // stored as integers, and any non-zero value counts as true.
                    apps.add(new StartMenuApp(text(statement, 0), text(statement, 1), text(statement, 2), text(statement, 3),
                            statement.getLong(4) != 0, statement.getLong(5) != 0, text(statement, 6), text(statement, 7),
                            text(statement, 8)));
                }
            } finally {
                // Closed in finally so the statement is released even when reading a row throws.
                statement.close();
            }
            return apps;
        });
    }

    public final List<StartMenuApp> getAll() {
        return loadAll();
    }

    /**
     * Returns null for an SQL NULL column instead of calling getText on it.
     */
    private static String text(Statement statement, int column) {
        return statement.isNull(column) ? null : statement.getText(column);
    }

    public final void executeAll(Object... states) {
        // primary must hold the AppDatabase_Impl; the states are captured in a CapturingBlock
        // bound to this holder and run against it.
        RoomQueryHelper.perform((AppDatabase_Impl) this.primary, false, true, new CapturingBlock(this, states, (byte) 27));
    }

    /**
     * Type 4 builds a new store from the context in primary and the values produced by the
     * providers in secondary and tertiary. Every other type returns the calling thread's value:
     * the main thread reads tertiary directly, and other threads look up their id in the map in
     * primary, getting null when absent.
     */
    @Override
    public Object get() {
        int ordinal = this.type;
        Object tertiary = null;
        switch (ordinal) {
            case 4:
                Context context = (Context) ((InstanceHolder) this.primary).value;
                CoroutineElement coroutineelement = (CoroutineElement) ((Consumer2) this.secondary).get();
                ValueSerializer serializer = (ValueSerializer) ((Consumer2) this.tertiary).get();
                // Each getClass call throws on a null input before any of them is used.
                context.getClass();
                coroutineelement.getClass();
                serializer.getClass();
                FocusState focusState = new FocusState(serializer, (byte) 24);
                return StoreFactory.create(serializer, new ClickCallback(focusState, (byte) 17), ScopeFactory.create(coroutineelement), new TorchCallback(context, (byte) 3));
            default:
                long threadId = ThreadIds.current();
                if (threadId == MainThread.ID) {
                    return this.tertiary;
                }
                // Reads the map without taking the lock that storeValue holds.
                ThreadValueMap map = (ThreadValueMap) ((AtomicReference) this.primary).get();
                int index = map.indexOf(threadId);
                if (index >= 0) {
                    tertiary = map.values[index];
                }
                return tertiary;
        }
    }

    /**
     * Does nothing while tertiary is null; otherwise it hands the panel to a task run on the
     * activity's UI thread, where views must be changed.
     */
    public final void hideLoading() {
        Log.i("HsdpLoadingPanel", "try to hideLoading");
        View mRewardPanel = (View) this.tertiary;
        if (mRewardPanel != null) {
            ((Activity) this.primary).runOnUiThread(new BackgroundTask5(this, mRewardPanel, (byte) 27));
        }
    }

    public final boolean isDarkMode() {
        // The mask 48 keeps the night-mode bits of uiMode, and 32 is the night value, so this is
        // true only when night mode is set.
        if ((((Activity) this.primary).getResources().getConfiguration().uiMode & 48) == 32) {
            return true;
        }
        return false;
    }

    @Override
    public final void onAdFailedToLoad(RequestError adError) {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ((LoadCallback) this.primary).onFailed(adError.getCode());
        } catch (RemoteException e) {
            AdsLog.logErrorThrowable("", e);
        }
    }

    @Override
    public final void onLoadError(String str, int i, String str2, boolean z) {
        MultiValueHolder holder = this;
        NativeVideoBinder binder = (NativeVideoBinder) holder.primary;
        AdConfig2 config = binder.adConfig;
        AdWebView adWebView = (AdWebView) holder.secondary;
        LoadOutcome outcome = (LoadOutcome) holder.tertiary;
        binder.getClass();
        // With the native video load error setting off, or with it on and z set, the load counts
        // as a success. The config's target is attached to the web view's download listener when
        // both exist, and the outcome completes. Otherwise the outcome fails with a RetryException
        // carrying the code, description and failing URL.
        if (!((Boolean) Experiments.INSTANCE.settings.get(AdSettingKeys.NATIVE_VIDEO_LOAD_ERRORS)).booleanValue()) {
            AdEventTarget target = config.target;
            if (!(target == null || adWebView.getDownloadListenerOrNull() == null)) {
                adWebView.getDownloadListenerOrNull().attach(target);
            }
            outcome.complete();
        } else if (z) {
            AdEventTarget target2 = config.target;
            if (!(target2 == null || adWebView.getDownloadListenerOrNull() == null)) {
                adWebView.getDownloadListenerOrNull().attach(target2);
            }
            outcome.complete();
        } else {
            // Sizes the builder from the lengths of the three parts plus fixed allowances. For
            // code 404, description "x" and URL "u" that gives 3 + 64 + 1 + 15 + 1 = 84.
            int capacity = String.valueOf(i).length() + 64 + String.valueOf(str).length() + 15 + String.valueOf(str2).length();
            StringBuilder sb = new StringBuilder(capacity);
            sb.append("Native Video WebView failed to load. Error code: ");
            sb.append(i);
            sb.append(", Description: ");
            sb.append(str);
            String message = TextJoiner.appendAll(sb, ", Failing URL: ", str2);
            outcome.fail(new RetryException(1, message));
        }
    }

    // Type 10: the load's outcome goes to its LoadCallback.
    @Override
    public final void notifyLoaded() {
        ((LoadCallback) this.primary).onLoaded();
    }

    @Override
    public final void onAdLoaded() {
        ((LoadCallback) this.primary).onLoaded();
    }

    @Override
    public final void onFailure(Object error) {
        ((LoadCallback) this.primary).onFailed(error instanceof RequestError ? ((RequestError) error).getCode() : 0);
    }

    @Override
    public final void onFailedWithCode(int errorCode) {
        ((LoadCallback) this.primary).onFailed(errorCode);
    }

    @Override
    public final void onFailedWithMessage(int errorCode, String errorMessage) {
        ((LoadCallback) this.primary).onAdFailedWithMessage(errorCode, errorMessage);
    }

    /**
     * Stores the server response on the request in tertiary before telling the callback the load
     * succeeded. It then returns a LoadResult wrapping the loader in secondary, and still does so
     * after a logged RemoteException.
     */
    @Override
    public final Object apply(Object obj) {
        LoadCallback callback = (LoadCallback) this.primary;
        ServerResponse response = (ServerResponse) obj;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            LoadRequest request = (LoadRequest) this.tertiary;
            request.serverResponse = response;
            callback.onLoaded();
        } catch (RemoteException e) {
            AdsLog.logErrorThrowable("", e);
        }
        return new LoadResult((AdLoader) this.secondary);
    }

    /**
     * Main-thread writes go straight to tertiary without locking, matching get's fast path. Other
     * threads lock secondary, then either overwrite their existing entry in place or publish the
     * map returned by plus. A thread's second store therefore replaces its first value.
     */
    public final void storeValue(Object value) {
        long key = ThreadIds.current();
        if (key == MainThread.ID) {
            this.tertiary = value;
            return;
        }
        synchronized (this.secondary) {
            ThreadValueMap before = (ThreadValueMap) ((AtomicReference) this.primary).get();
            int index = before.indexOf(key);
            if (index >= 0) {
                before.values[index] = value;
            } else {
                ((AtomicReference) this.primary).set(before.plus(key, value));
            }
        }
    }

    /**
     * Only type 6 has a custom form: the name in primary followed by the chained entries in
     * braces, separated by commas, such as name{1, 2}.
     */
    @Override
    public final String toString() {
        int i = this.type;
        if (i != 6) {
            return super.toString();
        }
        StringBuilder sb = new StringBuilder(32);
        sb.append((String) this.primary);
        sb.append('{');
        // Starts from the head's secondary link, so the head holder itself is never printed.
        FeatureHolder node = (FeatureHolder) ((FeatureHolder) this.secondary).secondary;
        String str2 = "";
        while (node != null) {
            Object obj = node.primary;
            sb.append(str2);
            if (obj == null || !obj.getClass().isArray()) {
                sb.append(obj);
            } else {
                // An array entry is wrapped in a one-element array and its outer brackets are cut,
                // so an int array prints as [1, 2] rather than as an identity string.
                String deepToString = Arrays.deepToString(new Object[]{obj});
                sb.append(deepToString, 1, deepToString.length() - 1);
            }
            node = (FeatureHolder) node.secondary;
            str2 = ", ";
        }
        sb.append('}');
        return sb.toString();
    }
}
