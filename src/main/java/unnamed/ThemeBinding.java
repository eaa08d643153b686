/*
 * A general-purpose object with three untyped slots (entries, visiting and options) whose meaning
 * depends on which constructor filled them; each method casts the slots to the types its role
 * needs. The roles shown are the theme screen's view binding, a model-loader registry keyed by
 * class, point coordinates held as three long[10] field elements, parallel lists kept in sorted
 * order, ad-load future chains run on an executor, Room database queries, and accessors over a
 * PaintScope's params. Call a method only on an instance built for its role; on any other instance
 * its casts fail with ClassCastException.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.DB.AppDatabase_Impl;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.home.HomeScreenView;
import com.calroro.computerlauncher2.util.LiquidGlassTabBar;
import com.calroro.computerlauncher2.util.ViewPagerFixed;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

public final class ThemeBinding implements HomeSyncCallback, TrackInfoFactory, FutureLoader, ErrorReporter, ValueConsumer {
    /**
     * Shared loader that getModelLoader returns when every matching entry was skipped because it
     * was already being built.
     */
    public static final EmptyLoader EMPTY_LOADER = new EmptyLoader((byte) 2);
    /**
     * The four-argument constructor fills entries, visiting and options in argument order, while
     * the three-argument constructor fills options, entries and visiting.
     */
    public Object entries;
    public Object visiting;
    public Object options;
    /** As a draw context: its transform, which draws through this same binding. */
    public final Wrapper holder = new Wrapper(this);

    /**
     * Inflates the theme screen layout and checks that each required child view exists, then
     * returns a binding that keeps the root layout, the default button and the title text.
     */
    public static ThemeBinding inflate(LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(R.layout.theme_activity, null, false);
        // i always holds the id of the view being checked, so when a lookup returns null the error
        // message names that view.
        int i = R.id.btn_set_default;
        MaterialButton materialButton = (MaterialButton) ViewBinder.findView(inflate, R.id.btn_set_default);
        if (materialButton != null) {
            i = R.id.iv_back;
            // This view and the ones checked after it up to the pager are only checked for
            // presence; the binding does not keep them.
            if (((ImageView) ViewBinder.findView(inflate, R.id.iv_back)) != null) {
                i = R.id.nav_store_apps;
                if (((LinearLayout) ViewBinder.findView(inflate, R.id.nav_store_apps)) != null) {
                    i = R.id.nav_store_cc;
                    if (((LinearLayout) ViewBinder.findView(inflate, R.id.nav_store_cc)) != null) {
                        i = R.id.nav_store_lock;
                        if (((LinearLayout) ViewBinder.findView(inflate, R.id.nav_store_lock)) != null) {
                            i = R.id.nav_store_themes;
                            if (((LinearLayout) ViewBinder.findView(inflate, R.id.nav_store_themes)) != null) {
                                i = R.id.navigation;
                                if (((LiquidGlassTabBar) ViewBinder.findView(inflate, R.id.navigation)) != null) {
                                    i = R.id.pager;
                                    if (((ViewPagerFixed) ViewBinder.findView(inflate, R.id.pager)) != null) {
                                        i = R.id.tv_title;
                                        TextView textView = (TextView) ViewBinder.findView(inflate, R.id.tv_title);
                                        if (textView != null) {
                                            // Through the four-argument constructor, entries holds
                                            // the root layout, visiting holds the button and
                                            // options holds the title.
                                            return new ThemeBinding((LinearLayout) inflate, materialButton, textView, false);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full resource name of the first missing id, which points to
        // the layout that lacks the view.
        Failures.throwNullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    public ThemeBinding(Object first, Object second, Object third, boolean flag) {
        // The boolean is accepted but has no effect; the slots are filled in argument order.
        initRefString(first, second, third, flag);
    }

    /**
     * Unlike the four-argument constructor, this one stores its first argument in options, its
     * second in entries and its third in visiting.
     */
    public ThemeBinding(Object first, Object second, Object third) {
        this.options = first;
        this.entries = second;
        this.visiting = third;
    }

    /**
     * Ad-loading role used by loadAsync: entries holds the AdSource, visiting the executor, and
     * options a fresh StateHolder.
     */
    public ThemeBinding(AdSource adSource, SafeExecutor executor) {
        StateHolder stateHolder = new StateHolder((byte) 0);
        this.options = stateHolder;
        this.entries = adSource;
        this.visiting = executor;
    }

    /**
     * Kind 13 gives three zeroed long[10] arrays for the point role used by addInto and encodeKey;
     * any other kind gives three empty ArrayLists, which insertSorted expects.
     */
    public ThemeBinding(byte kind) {
        if (kind != 13) {
            entries = new ArrayList();
            visiting = new ArrayList();
            options = new ArrayList();
        } else {
            initRefString(new long[10], new long[10], new long[10], false);
        }
    }

    public ThemeBinding() {}

    /**
     * Writes entries, visiting and options in that order; the flag is ignored.
     */
    private void initRefString(Object x, Object y, Object z, boolean flag) {
        entries = x;
        visiting = y;
        options = z;
    }

    /**
     * Writes into target's existing long[10] arrays: x = point.x * factor, y = point.y * point.z,
     * z = point.z * factor, where point and factor come from other. Target must already hold three
     * long[10] arrays, as the kind-13 constructor provides.
     */
    public static void addInto(ThemeBinding target, LayoutResult other) {
        ThemeBinding point = (ThemeBinding) other.point;
        long[] factor = (long[]) other.factor;
        CurveField.multiply((long[]) target.entries, (long[]) point.entries, factor);
        long[] pointZ = (long[]) point.options;
        CurveField.multiply((long[]) target.visiting, (long[]) point.visiting, pointZ);
        CurveField.multiply((long[]) target.options, pointZ, factor);
    }

    /**
     * Allocates zeroed coordinates first, because addInto writes into the target's arrays rather
     * than replacing them.
     */
    public ThemeBinding(LayoutResult other) {
        this((byte) 13);
        addInto(this, other);
    }

    @Override
    public PendingResult load(LoadRequest request, LoadOptions loadOptions) {
        return loadAsync(null);
    }

    /**
     * Builds an ad-load future in two stages. The first stage yields a cache entry. That entry is
     * either one already on the ButtonRow loader, one built locally when the CACHE_LOOKUP flag is
     * off, or the result of a cache-key task run through the delegate's request context. The
     * second stage passes that entry to a ResultTransform bound to this binding and the delegate.
     * Every step runs on the executor held in visiting.
     */
    public ChainedFuture loadAsync(final RequestSource delegate) {
        AdSource adSource = (AdSource) this.entries;
        Executor executor = (Executor) this.visiting;
        ButtonRow loader = new ButtonRow(adSource, delegate, executor, (byte) 23);
        CacheEntry cached = (CacheEntry) loader.cachedEntry;
        PendingResult result;
        if (cached == null) {
            PendingResult lookup;
            if (!((Boolean) FeatureFlags.CACHE_LOOKUP.get())) {
                CacheEntry entry = new CacheEntry(null, loader.buildResult());
                // Stored on the loader so that later steps see the same entry.
                loader.cachedEntry = entry;
                lookup = RoomQueryHelper.completedFuture(entry);
            } else {
                RequestContext context = delegate.getContext();
                CacheSettings settings = (CacheSettings) adSource.cacheSettings;
                Payload payload = context.payload;
                TaskRunner runner = context.taskRunner;
                // Starts a task over the payload bytes and chains a ResultTransform that uses the
                // source's cache settings.
                AdRequestTask task = runner.start(payload.toBytes(), ErrorHolder.GET_CACHE_KEY).then(new ResultTransform(context, settings, (byte) 4)).build();
                CacheKeyCallback callback = new CacheKeyCallback(context, (byte) 3);
                SafeExecutor contextExecutor = context.executor;
                // This callback runs on the context's own executor, separate from the transform
                // chain built next.
                task.addListener(new FutureCallbackRunner(task, callback, (byte) 0), contextExecutor);
                // On success the lookup goes through CacheStep 1; an AdLoadException is recovered
                // by CacheStep 0 instead of failing the whole load.
                lookup = RoomQueryHelper.catching(RoomQueryHelper.transform(ChainedFuture.from(task), new CacheStep(loader, (byte) 1), executor), AdLoadException.class, new CacheStep(loader, (byte) 0), executor);
            }
            // Applies UNWRAP to the lookup's value; an entry found already cached skips this step.
            result = RoomQueryHelper.transform(lookup, ResultMapper.UNWRAP, executor);
        } else {
            result = RoomQueryHelper.completedFuture(cached);
        }
        // Catching Exception sends failures from both stages to ResultMapper 18 rather than to the
        // caller.
        return RoomQueryHelper.catching(RoomQueryHelper.transformAsync(ChainedFuture.from(result), new ResultTransform(this, delegate, (byte) 14), executor), Exception.class, new ResultMapper((byte) 18), executor);
    }

    /**
     * Binder call in which o must be a ServiceClient. It sends the string in visiting and a
     * callback stub to the remote service as transaction 28. The stub wraps the listener in
     * entries and the handle in options.
     */
    public final void accept(final Object o, final Object o2) {
        final CompletionSource completionSource = (CompletionSource) o2;
        final RemoteService service = (RemoteServiceProxy) ((ServiceClient) o).getService();
        CallbackStub stub = new CallbackStub((OperationListener) this.entries, (ListenerHandle) this.options);
        final String s = (String) this.visiting;
        final Parcel data = service.obtainData();
        // Parcel contents are read back in the order they were written, so the string must stay
        // before the binder.
        data.writeString(s);
        ParcelUtils.writeBinder(data, stub);
        service.transact(data, 28);
    }

    /**
     * Returns the loader for a model class and a data class, built from the LoaderEntry list in
     * entries. The HashSet in visiting guards against entries that are currently being built. Java
     * monitors are reentrant, so converter.build(this) may call back into this synchronized method
     * on the same thread.
     */
    public final synchronized Loader getModelLoader(final Class clazz, final Class clazz2) {
        try {
            final ArrayList list = new ArrayList();
            final ArrayList all = (ArrayList) this.entries;
            final int size = all.size();
            boolean skipped = false;
            for (int i = 0; i < size; i++) {
                final LoaderEntry entry = (LoaderEntry) all.get(i);
                // An entry already being built higher up the call stack is skipped rather than
                // built again, which would recurse without end; the skip is remembered for the
                // empty case below.
                if (((HashSet) this.visiting).contains(entry)) {
                    skipped = true;
                    continue;
                }
                // Matching uses isAssignableFrom, so an entry keyed on Object accepts every model
                // class.
                if (entry.keyClass.isAssignableFrom(clazz) && entry.valueClass.isAssignableFrom(clazz2)) {
                    ((HashSet) this.visiting).add(entry);
                    // The entry stays in the guard only while its own converter runs, and is
                    // removed afterwards.
                    list.add(entry.converter.build(this));
                    ((HashSet) this.visiting).remove(entry);
                }
            }
            // More than one match is merged into a CompositeLoader that uses the ListPool held in
            // options.
            if (list.size() > 1) {
                return new CompositeLoader(list, (ListPool) this.options, (byte) 2);
            }
            if (list.size() == 1) {
                return (Loader) list.get(0);
            }
            // No match with nothing skipped means no registered entry fits, so the method throws.
            // If an entry was skipped, such as during a nested lookup for the same pair inside
            // that entry's own build, it returns EMPTY_LOADER instead.
            if (!skipped) {
                throw new NoLoaderException("Failed to find any ModelLoaders for model: " + clazz + " and data: " + clazz2);
            }
            return ThemeBinding.EMPTY_LOADER;
        } catch (Throwable e) {
            ((HashSet) this.visiting).clear();
            // Rethrown after the guard set is cleared, so entries left in it by an aborted build
            // do not block later lookups.
            throw e;
        }
    }

    @Override
    public final void accept(final Object o) {
        // o must be an EventDispatcher; the call dispatches with the ClassNames target from
        // entries plus the payload in visiting and the extras in options.
        EventTarget target = (EventTarget) ((ClassNames) this.entries).target;
        ((EventDispatcher) o).dispatch(0, target, (EventPayload) this.visiting, (EventExtras) this.options);
    }

    /**
     * Returns one built loader for each entry whose key class accepts clazz, ignoring the data
     * class. Entries already being built are skipped, and no match gives an empty list rather than
     * an exception.
     */
    public final synchronized ArrayList getAllLoaders(final Class clazz) {
        try {
            final ArrayList list = new ArrayList();
            final ArrayList all = (ArrayList) this.entries;
            for (int size = all.size(), i = 0; i < size; ++i) {
                final LoaderEntry entry = (LoaderEntry) all.get(i);
                if (((HashSet) this.visiting).contains(entry) || !entry.keyClass.isAssignableFrom(clazz)) {
                    continue;
                }
                ((HashSet) this.visiting).add(entry);
                list.add(entry.converter.build(this));
                ((HashSet) this.visiting).remove(entry);
            }
            return list;
        } catch (Throwable e) {
            ((HashSet) this.visiting).clear();
            // Rethrown after the guard is cleared, as in getModelLoader.
            throw e;
        }
    }

    /**
     * Completes a load: stores the ad in the AdHolder in options, notifies the binder in entries,
     * and returns an AdResult for the request info in visiting.
     */
    public final Object wrap(final Object o) {
        final AdCallbackBinder binder = (AdCallbackBinder) this.entries;
        final LoadedAd loadedAd = (LoadedAd) o;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ((AdHolder) this.options).loadedAd = loadedAd;
            binder.onLoaded();
        } catch (RemoteException ex) {
            // A failed notification is only logged, with an empty message; the result is still
            // returned.
            AdsLog.logErrorThrowable("", ex);
        }
        return new AdResult((AdRequestInfo) this.visiting);
    }

    /**
     * Always returns null.
     */
    public final Object getResult() {
        return null;
    }

    /**
     * Runs after a home sync and ignores the flag. Options holds the activity, entries the list of
     * local icons, and visiting the home screen view.
     */
    @Override
    public final void onSynced(boolean b) {
        MainActivity activity = (MainActivity) options;
        ArrayList localIcons = (ArrayList) entries;
        // With no icons, the work is deferred until the home screen has loaded.
        if (localIcons.isEmpty()) {
            HomeScreenView homeScreenView = (HomeScreenView) visiting;
            homeScreenView.runOnLoaded(new ActivityCallbacks(activity, (byte) 13));
            return;
        }

        MainActivity mainActivity = activity.instance;
        MultiTypeHolder multiTypeHolderList = new MultiTypeHolder(this, (byte) 14);
        ThreadPoolExecutor threadPoolExecutor = DesktopItemUtils.executor;
        // Otherwise the icons are processed on a new thread, with a MultiTypeHolder that wraps
        // this binding.
        new Thread(new ActivityTask((byte) 15, localIcons, mainActivity, multiTypeHolderList, false)).start();
    }

    /**
     * Runs a PackageQuery for the package name and pinned flag on the Room database held in
     * entries.
     */
    public final void updateSetting(String packageName, boolean pinned) {
        RoomQueryHelper.runQuery(
                (AppDatabase_Impl) this.entries,
                false,
                true,
                new PackageQuery((byte) 6, packageName, pinned)
        );
    }

    /**
     * Runs a DbQueryAction on the same database and returns its result as a List.
     */
    public final List getAll() {
        return (List) RoomQueryHelper.runQuery(
                (AppDatabase_Impl) this.entries,
                true,
                false,
                new DbQueryAction((byte) 11)
        );
    }

    /**
     * Every PaintScope getter and setter goes through the params of the PaintScope in options, so
     * all holders of that scope see the same values.
     */
    public long getDuration() {
        PaintScope scope;
        scope = (PaintScope) this.options;

        return scope.params.duration;
    }

    public Options getBackend() {
        PaintScope scope;
        scope = (PaintScope) this.options;

        return scope.params.backend;
    }

    public DrawSurface getCurrent() {
        PaintScope scope;
        scope = (PaintScope) this.options;

        return scope.params.current;
    }

    public Input getOwner() {
        PaintScope scope;
        scope = (PaintScope) this.options;

        return scope.params.owner;
    }

    /**
     * Lists the distinct value classes of entries whose key class accepts clazz, in first-seen
     * order; nothing is built, so the build guard is not consulted.
     */
    public synchronized ArrayList getModelClasses(final Class clazz) {
        final ArrayList list = new ArrayList();
        final ArrayList all = (ArrayList) this.entries;
        for (int size = all.size(), i = 0; i < size; ++i) {
            final LoaderEntry entry = (LoaderEntry) all.get(i);
            if (!list.contains(entry.valueClass) && entry.keyClass.isAssignableFrom(clazz)) {
                list.add(entry.valueClass);
            }
        }
        return list;
    }

    @Override
    public FrozenList createTrackInfos(int rendererIndex, TrackSet group, int[] support) {
        FrozenIterator emptyIterator = FrozenLists.EMPTY_ITERATOR;
        Checks.checkNonNegative(4, "initialCapacity");
        Object[] items = new Object[4];
        int count = 0;
        for (int i = 0; i < group.length; i++) {
            String second = (String) this.options;
            String first = (String) this.visiting;
            SelectionParams params = (SelectionParams) this.entries;
            TrackEntry entry = new TrackEntry(rendererIndex, group, i, params, support[i], first, second);
            int length = items.length;
            int needed = count + 1;
            // The array starts with room for four. With six tracks, adding the fifth gives needed
            // 5 against length 4, so the array grows to the size Capacity.expand returns.
            int capacity = Capacity.expand(length, needed);
            if (capacity > length) {
                items = Arrays.copyOf(items, capacity);
            }
            items[count] = entry;
            count = needed;
        }
        // Passing count makes the list cover only the filled slots, not the spare capacity.
        return FrozenLists.asList(items, count);
    }

    /**
     * Keeps three parallel ArrayLists in ascending order by (primary, secondary): entries holds
     * the labels, options the primaries and visiting the secondaries.
     */
    public void insertSorted(final double input_u, final double input_s, final String s) {
        ArrayList secondaries = (ArrayList) this.visiting;
        ArrayList primaries = (ArrayList) this.options;
        ArrayList labels = (ArrayList) this.entries;
        int n = 0;
        while (n < labels.size()) {
            final double doubleValue = (Double) primaries.get(n);
            final double doubleValue2 = (Double) secondaries.get(n);
            // The loop stops at the first element that sorts strictly after the new key, so equal
            // keys keep insertion order. Example: with primaries [1.0, 2.0] and secondaries [5.0,
            // 3.0], inserting (2.0, 1.0) stops at index 1, while (2.0, 3.0) passes index 1 and
            // goes last. A NaN primary never compares smaller, so it is appended.
            if (input_u < doubleValue || (doubleValue == input_u && input_s < doubleValue2)) {
                break;
            }
            ++n;
        }
        // All three lists take the same index, so position n still lines up across them.
        labels.add(n, s);
        primaries.add(n, Double.valueOf(input_u));
        secondaries.add(n, Double.valueOf(input_s));
    }

    // Inverts Z by exponentiation, then encodes Y/Z with the low bit of X/Z in the top bit.
    public byte[] encodeKey() {
        long[] inverse = new long[10];
        long[] x = new long[10];
        long[] y = new long[10];
        long[] z2 = new long[10];
        long[] z9 = new long[10];
        long[] z11 = new long[10];
        long[] z2to5 = new long[10];
        long[] z2to10 = new long[10];
        long[] z2to20 = new long[10];
        long[] z2to50 = new long[10];
        long[] z2to100 = new long[10];
        long[] t0 = new long[10];
        long[] t1 = new long[10];

        // Z is the options slot; X and Y are the entries and visiting slots.
        long[] z = (long[]) this.options;

        CurveField.square(z2, z);
        CurveField.square(t1, z2);
        CurveField.square(t0, t1);
        CurveField.multiply(z9, t0, z);
        CurveField.multiply(z11, z9, z2);
        CurveField.square(t0, z11);
        // After these steps z2 = z^2, z9 = z^9 and z11 = z^11, and z^22 * z^9 gives z2to5 = z^31 =
        // z^(2^5 - 1).
        CurveField.multiply(z2to5, t0, z9);

        CurveField.square(t0, z2to5);
        CurveField.square(t1, t0);
        CurveField.square(t0, t1);
        CurveField.square(t1, t0);
        CurveField.square(t0, t1);
        // Five squarings and a multiply give z^(2^10 - 1); each block below extends the run of
        // ones in the exponent the same way.
        CurveField.multiply(z2to10, t0, z2to5);

        CurveField.square(t0, z2to10);
        CurveField.square(t1, t0);
        // Two squarings before the loop plus four passes of two make ten squarings, so after the
        // multiply z2to20 = z^(2^20 - 1).
        for (int j = 2; j < 10; j += 2) {
            CurveField.square(t0, t1);
            CurveField.square(t1, t0);
        }
        CurveField.multiply(z2to20, t1, z2to10);

        CurveField.square(t0, z2to20);
        CurveField.square(t1, t0);
        for (int j = 2; j < 20; j += 2) {
            CurveField.square(t0, t1);
            CurveField.square(t1, t0);
        }
        // Twenty squarings, so t0 = z^(2^40 - 1).
        CurveField.multiply(t0, t1, z2to20);

        CurveField.square(t1, t0);
        CurveField.square(t0, t1);
        for (int j = 2; j < 10; j += 2) {
            CurveField.square(t1, t0);
            CurveField.square(t0, t1);
        }
        // Ten more squarings and the multiply by z2to10 give z^(2^50 - 1).
        CurveField.multiply(z2to50, t0, z2to10);

        CurveField.square(t0, z2to50);
        CurveField.square(t1, t0);
        for (int j = 2; j < 50; j += 2) {
            CurveField.square(t0, t1);
            CurveField.square(t1, t0);
        }
        // Fifty squarings give z^(2^100 - 1).
        CurveField.multiply(z2to100, t1, z2to50);

        CurveField.square(t1, z2to100);
        CurveField.square(t0, t1);
        for (int j = 2; j < 100; j += 2) {
            CurveField.square(t1, t0);
            CurveField.square(t0, t1);
        }
        // A hundred squarings give z^(2^200 - 1).
        CurveField.multiply(t1, t0, z2to100);

        CurveField.square(t0, t1);
        CurveField.square(t1, t0);
        for (int j = 2; j < 50; j += 2) {
            CurveField.square(t0, t1);
            CurveField.square(t1, t0);
        }
        // Fifty squarings give z^(2^250 - 1).
        CurveField.multiply(t0, t1, z2to50);

        CurveField.square(t1, t0);
        CurveField.square(t0, t1);
        CurveField.square(t1, t0);
        CurveField.square(t0, t1);
        CurveField.square(t1, t0);
        // Five squarings give z^(2^255 - 32), and multiplying by z11 makes the final exponent
        // 2^255 - 21.
        CurveField.multiply(inverse, t1, z11);
        CurveField.multiply(x, (long[]) this.entries, inverse);
        // Scaling both coordinates by the same inverse turns them into X/Z and Y/Z.
        CurveField.multiply(y, (long[]) this.visiting, inverse);

        byte[] encoded = CurveField.toBytes(y);
        // The XOR flips the top bit of byte 31 exactly when the first byte of X/Z is odd.
        encoded[31] ^= (CurveField.toBytes(x)[0] & 1) << 7;
        return encoded;
    }


    public void setCurrent(DrawSurface current) {
        PaintScope scope;
        scope = (PaintScope) this.options;
        scope.params.current = current;
    }

    public void setOwner(Input input) {
        PaintScope scope;
        scope = (PaintScope) this.options;
        scope.params.owner = input;
    }

    public void setBackend(Options backend) {
        PaintScope scope;
        scope = (PaintScope) this.options;
        scope.params.backend = backend;
    }

    public void setDuration(long duration) {
        PaintScope scope;
        scope = (PaintScope) this.options;
        scope.params.duration = duration;
    }

    /**
     * Loads a response on the SafeExecutor in entries. An empty request id fails at once with
     * AdLoadException(1). Otherwise loader.load runs with ExecutionException replaced via
     * UNWRAP_CAUSE, and then PARSE and the caller's transform apply in turn.
     */
    public final ChainedFuture loadResource(final ResponseSource responseSource, final ResponseLoader loader, final ResponseLoader fallback, final ResponseTransform transform) {
        final SafeExecutor safeExecutor = (SafeExecutor) this.entries;
        final String requestId = responseSource.requestId;
        final StringChecks checks = AppContext.instance.strings;
        // Any AdLoadException from those steps, including the empty-id failure, goes to a
        // FallbackLoader built from this binding, fallback, the source and the transform.
        return RoomQueryHelper.catchingAsync(
                RoomQueryHelper.transformAsync(
                        RoomQueryHelper.transformAsync(
                                ChainedFuture.from(StringChecks.isEmpty(requestId)
                                        ? RoomQueryHelper.failedFuture(new AdLoadException(1))
                                        : RoomQueryHelper.catchingAsync(loader.load(responseSource), ExecutionException.class, ResponseMappers.UNWRAP_CAUSE, safeExecutor)),
                                ResponseMappers.PARSE, safeExecutor),
                        transform, safeExecutor),
                AdLoadException.class, new FallbackLoader(this, fallback, responseSource, transform, (byte) 4), safeExecutor);
    }

    @Override
    public void reportError(AdLoadError adError) {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ((AdCallbackBinder) this.entries).onFailed(adError.toInternal());
        } catch (RemoteException e) {
            AdsLog.logErrorThrowable("", e);
        }
    }
}
