/*
 * A general two-slot holder: each constructor fills `primary` and `secondary` with a different
 * pair of objects, and each method casts the slots to the types it expects. The pairs include an
 * icon-picker dialog with its grid adapter, a queue of layout scopes awaiting position dispatch,
 * an EditText with its controller, and a SparseArray that receives parsed constraint sets. Other
 * pairs serve ad callbacks, binder calls and lookups on a shared codec. A caller must pair a
 * constructor with the methods written for that pair of slots; any other pairing fails with
 * ClassCastException at the first cast.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Rect;
import android.os.Build;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.autofill.AutofillManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;

import org.xmlpull.v1.XmlPullParserException;

public class HolderWrapper implements ConnectionListener, ResultHandler2, StackTraceTrimmer, Consumer2, Provider, Interface7, Source, ValueConsumer {
    /**
     * Neither slot is typed or checked; its meaning is fixed only by the constructor that ran, and
     * some methods replace `secondary` later (dispatchPending, getAutofillManager).
     */
    public Object primary;
    public Object secondary;

    /**
     * Type 9 sets up the pending-dispatch queue: a NodeVector with room for 16 scopes and a null
     * `secondary`, which dispatchPending later fills with its reusable array. Every other value
     * puts a fresh ObjectSet in each slot.
     */
    public HolderWrapper(byte type) {
        int t = type;
        switch (t) {
            case 9:
                this.primary = new NodeVector(new OwnerScope[16]);
                break;
            default:
                this.primary = new ObjectSet(true);
                this.secondary = new ObjectSet(true);
                break;
        }
    }

    /**
     * Leaves `secondary` null, so no method that reads `secondary` can be used with this holder.
     */
    public HolderWrapper(Animation animation) {
        this.primary = animation;
        this.secondary = null;
    }

    /**
     * The ControllerHolder is built from the same EditText, so wrapInputConnection and
     * setRewardedEnabled reach this field through `secondary`.
     */
    public HolderWrapper(EditText _editText) {
        this.primary = _editText;
        this.secondary = new ControllerHolder(_editText);
    }

    public HolderWrapper(Object prim, Object second) {
        this.primary = prim;
        this.secondary = second;
    }

    /**
     * The boolean is never read; it only separates this overload from the two-argument one, whose
     * slot order is the reverse.
     */
    public HolderWrapper(Object secondary, Object primary, boolean ignore) {
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * The repository, source and image providers are each created once and passed to both the
     * store factory (`primary`) and the loader factory (`secondary`), so both factories receive
     * the same provider instances.
     */
    public HolderWrapper(AppComponent appComponent, Context context, String str) {
        FactoryArgs contextArgs = FactoryArgs.fromContext(context);
        ComboFactory comboFactory = new ComboFactory(contextArgs, appComponent.contextSource, appComponent.storeSource, (byte) 1);
        ValueSource sourceProvider = ValueSource.of(new SourceFactory(appComponent.contextSource, (byte) 13));
        ValueSource imageProvider = ValueSource.of(ImageFileHelper.DEFAULT);
        ValueSource repositoryProvider = ValueSource.of(new RepositoryFactory(contextArgs, appComponent.config, appComponent.helper, comboFactory, sourceProvider, imageProvider));
        this.primary = ValueSource.of(new StoreFactory(repositoryProvider, sourceProvider, imageProvider, (byte) 28));
        this.secondary = ValueSource.of(new LoaderFactory(FactoryArgs.fromString(str), repositoryProvider, contextArgs, sourceProvider, imageProvider, appComponent.handler, appComponent.repository, appComponent.scheduler));
    }

    public HolderWrapper(MainActivity activity, ArrayList icons, IconPickListener listener) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        this.primary = dialog;
        View root = LayoutInflater.from(activity).inflate(R.layout.dialog_icon_picker, null, false);
        dialog.setContentView(root);
        RecyclerView grid = (RecyclerView) root.findViewById(R.id.icon_picker_grid);
        EditText searchField = (EditText) root.findViewById(R.id.icon_picker_search);
        View clearButton = root.findViewById(R.id.icon_picker_clear);
        TextView emptyView = (TextView) root.findViewById(R.id.icon_picker_empty);
        // 600dp of smallest width marks a large screen, which gets a narrower panel (62% instead
        // of 90% of the screen width).
        boolean largeScreen = activity.getResources().getConfiguration().smallestScreenWidthDp >= 600;
        // The pick callback is bound to this holder and the caller's listener, so a selection goes
        // through this object.
        IconPickerAdapter adapter = new IconPickerAdapter(activity, icons, new BoundCallback(this, listener, (byte) 19));
        this.secondary = adapter;
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        float density = displayMetrics.density;
        // Example: 1080px wide at density 2.75 gives widthDp ≈ 392.7; on a small screen the panel
        // is min(392.7 × 0.9, 720) ≈ 353.5dp.
        float widthDp = displayMetrics.widthPixels / density;
        boolean shortScreen = displayMetrics.heightPixels / density < 560.0F;
        float panelWidthDp = Math.min(widthDp * (largeScreen ? 0.62F : 0.9F), 720.0F);
        // The span count is (panel − 48) / 104 clamped to 3..8. For the 353.5dp panel, 305.5 / 104
        // ≈ 2.94 truncates to 2 and is raised to 3. For a 1280dp tablet, 1280 × 0.62 ≈ 793.6 is
        // capped at 720, and 672 / 104 ≈ 6.46 gives 6 columns.
        int spanCount = Math.max(3, Math.min(8, (int) ((panelWidthDp - 48.0F) / 104.0F)));
        grid.setLayoutManager(new GridLayoutManager(activity, spanCount));
        if (shortScreen) {
            // On short screens the search row moves next to the back button and the title is hidden
            View searchRow = (View) root.findViewById(R.id.icon_picker_search).getParent();
            // The search row is the parent of the search field, and the header is the parent of
            // the back button.
            ViewGroup header = (ViewGroup) root.findViewById(R.id.icon_picker_back).getParent();
            ((ViewGroup) searchRow.getParent()).removeView(searchRow);
            root.findViewById(R.id.icon_picker_title).setVisibility(View.GONE);
            // The row was removed from its old parent first, because a view that still has a
            // parent cannot be added to another. Width 0 with weight 1 lets it fill the header
            // space beside the back button, at a height of 44dp.
            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(0, Math.round(44.0F * density), 1.0F);
            params.setMarginStart(Math.round(4.0F * density));
            params.setMarginEnd(Math.round(12.0F * density));
            header.addView(searchRow, params);
        }
        grid.setAdapter(adapter);
        root.findViewById(R.id.icon_picker_back).setOnClickListener(new BoundClickListener(this, (byte) 14));
        clearButton.setOnClickListener(new ClearTextListener(searchField, (byte) 0));
        // The watcher gets this holder plus the clear button and empty-state view, so it can
        // update all of them as the query changes.
        searchField.addTextChangedListener(new IconSearchWatcher(this, clearButton, emptyView, (byte) 0));
        Window window = dialog.getWindow();
        // Without a window none of the sizing below runs, and the frame keeps its layout padding.
        if (window != null) {
            window.setBackgroundDrawable(WindowUtils.dialogBackground(activity));
            // match parent in both directions, no dimming, hidden keyboard with resize
            window.setLayout(-1, -1);
            window.clearFlags(2);
            window.setSoftInputMode(18);
            window.setWindowAnimations(R.style.W11_WindowAnimation_Dialog);
            // Horizontal padding centres the panel. Continuing the example, 353.5dp × 2.75 ≈ 972px
            // gives (1080 − 972) / 2 = 54px per side. The max(0) keeps the padding from going
            // negative.
            int horizontalPadding = Math.max(0, Math.round((displayMetrics.widthPixels - panelWidthDp * density) / 2.0F));
            // Example: on a 2400px-tall screen that is not short, 8% gives 192px above and below.
            int verticalPadding = Math.round(displayMetrics.heightPixels * (shortScreen ? 0.03F : 0.08F));
            root.findViewById(R.id.icon_picker_frame).setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        }
    }

    /**
     * The ResultSlot is failed while holding the connection's lock, so the failure cannot
     * interleave with other code that synchronizes on that same lock.
     */
    @Override
    public void onConnectionFailed(ConnectionStatus status) {
        synchronized (((ClientConnection) this.secondary).lock) {
            ((ResultSlot) this.primary).fail(new RuntimeException("Connection failed."));
        }
    }

    /**
     * Synchronizes on `secondary`, the same monitor as lookup and lookupCached, so all three read
     * the codec's entry map one at a time.
     */
    public boolean containsKey2(WorkKey workKey) {
        boolean containsKey;
        synchronized (this.secondary) {
            containsKey = ((LinkedHashMap) ((PrimaryCodec) this.primary).entries).containsKey(workKey);
        }
        return containsKey;
    }

    /**
     * Sends one binder call with transaction code 2. The parcel holds, in this order, the callback
     * stub, the module registry and a null binder. The receiving side reads fields in write order,
     * so this order must not change.
     */
    public void accept(Object obj, Object obj2) {
        InstallStatusListener statusListener = (InstallStatusListener) this.primary;
        CompletionSource completionSource = (CompletionSource) obj2;
        BaseClient client = (ContentInfoHolder) obj;
        InstallCallbackStub callbackStub = new InstallCallbackStub(statusListener, completionSource, (byte) 1);
        BinderProxy2 binderProxy2 = (ModuleService) client.getService();
        ModuleRegistry moduleRegistry = (ModuleRegistry) this.secondary;
        Parcel data = binderProxy2.obtainData();
        data.writeStrongBinder(callbackStub);
        BinderHelper.writeParcelable(data, moduleRegistry);
        data.writeStrongBinder(null);
        binderProxy2.transact(data, 2);
    }

    // Keeps at most seven entries per key and removes the rest
    @Override
    public void limitRepeats(MapSnapshot map) {
        // The counting set in `secondary` is cleared first, so each call counts keys only for the
        // current contents of the map.
        CountingSet countingSet = (CountingSet) this.secondary;
        countingSet.clear();
        ArrayMapStorage arrayMapStorage = (ArrayMapStorage) map.storage;
        Object[] elements = arrayMapStorage.elements;
        long[] links = arrayMapStorage.links;
        int next;
        for (int i = arrayMapStorage.head; i != Integer.MAX_VALUE; i = next) {
            // Links are walked from `head` until Integer.MAX_VALUE. The next index is stored in
            // bits 31 and up of each link, masked to 31 bits; for example, links[i] = (5L << 31) |
            // x gives next = 5. The next index is read before the current element may be removed.
            next = (int) ((links[i] >> 31) & 2147483647L);
            Object obj = elements[i];
            Object key = ((Scheduler) this.primary).keyOf(obj);
            int index = countingSet.indexOf(key);
            int count = index >= 0 ? countingSet.counts[index] : 0;
            // With ten elements sharing one key, the first seven raise the count from 1 to 7, and
            // elements eight to ten each find count 7 and are removed.
            if (count == 7) {
                map.remove(obj);
            } else {
                countingSet.put(count + 1, key);
            }
        }
    }

    @Override
    public void accept(Object obj) {
        // Registers the callback held in `secondary` on the channel taken from the ClassNames in
        // `primary`, with 0 as the first argument.
        EventChannel channel = (EventChannel) ((ClassNames) this.primary).channel;
        ((ListenerTarget) obj).register(0, channel, (ChannelCallback) this.secondary);
    }

    /**
     * Two items count as the same when the Scheduler in `primary` maps them to equal keys, so
     * items whose contents differ under one key still match.
     */
    public boolean areItemsTheSame(Object obj, Object obj2) {
        Scheduler scheduler = (Scheduler) this.primary;
        return ComparisonUtils.areEqual(scheduler.keyOf(obj), scheduler.keyOf(obj2));
    }

    /**
     * The metadata is stored on the AdWrapper before the listener is told the load finished. A
     * RemoteException is logged, and an AdAdapter around the listener is still returned.
     */
    public Object wrapAdapter(Object obj) {
        AdLoadListener adLoadListener = (AdLoadListener) this.primary;
        AdMetadata adMetadata = (AdMetadata) obj;
        try {
            // keeps the RemoteException handler reachable for the compiler
            if (false) {
                throw (RemoteException) null;
            }
            ((AdWrapper) this.secondary).metadata = adMetadata;
            adLoadListener.notifyLoaded();
        } catch (RemoteException e) {
            AdsLog.error("", e);
        }
        return new AdAdapter(adLoadListener);
    }

    /**
     * `secondary` must hold the String passed as the second argument of addCallback.
     */
    public void registerCallback(RemoteCallback callback) {
        ((RemoteEventBridge) this.primary).addCallback(callback, (String) this.secondary);
    }

    @Override
    public StackTraceElement[] trimStackTrace(StackTraceElement[] stackTraceElementArr) {
        if (stackTraceElementArr.length <= 1024) {
            return stackTraceElementArr;
        }
        StackTraceTrimmer[] stackTraceTrimmerArr = (StackTraceTrimmer[]) this.primary;
        StackTraceElement[] stackTraceElementArrTrimStackTrace = stackTraceElementArr;
        for (int i = 0; i < 1; i++) {
            StackTraceTrimmer stackTraceTrimmer = stackTraceTrimmerArr[i];
            if (stackTraceElementArrTrimStackTrace.length <= 1024) {
                break;
            }
            stackTraceElementArrTrimStackTrace = stackTraceTrimmer.trimStackTrace(stackTraceElementArr);
        }
        return stackTraceElementArrTrimStackTrace.length > 1024 ? ((FallbackTrimmer) this.secondary).trimStackTrace(stackTraceElementArrTrimStackTrace) : stackTraceElementArrTrimStackTrace;
    }

    @Override
    public Object get() {
        // Both suppliers are asked on every call, and each call returns a new ClockPair.
        TimeProvider timeProvider = (TimeProvider) ((Consumer2) this.primary).get();
        SessionClock sessionClock = (SessionClock) ((Consumer2) this.secondary).get();
        return new ClockPair(timeProvider, sessionClock);
    }

    @Override
    public void handle(MaxItemSelector selector) {
        // The picked list in `primary` and the selector are passed to the MainActivity held as the
        // target of the task in `secondary`.
        MainActivity activity = (MainActivity) ((MainUiTask) this.secondary).target;
        List list = (List) this.primary;
        activity.applyPicked(list, selector);
    }

    /**
     * Insets go to the ViewPager first, and consumed insets return at once. Otherwise the Rect in
     * `primary` is used as scratch: it is overwritten with the applied insets and then lowered,
     * side by side, to the smallest value any page returns. That per-side minimum is passed to
     * applied.inset. Example: applied top 80 with pages returning 80 and 0 leaves rect.top at 0.
     */
    public ViewInsets onApplyWindowInsets(View view, ViewInsets insets) {
        ViewPager viewPager = (ViewPager) this.secondary;
        ViewInsets applied = ViewTags.applyWindowInsets(view, insets);
        if (applied.impl.isConsumed()) {
            return applied;
        }
        Rect rect = (Rect) this.primary;
        rect.left = applied.getLeft();
        rect.top = applied.getTop();
        rect.right = applied.getRight();
        rect.bottom = applied.getBottom();
        int childCount = viewPager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ViewInsets childInsets = ViewTags.applyChildInsets(viewPager.getChildAt(i), applied);
            rect.left = Math.min(childInsets.getLeft(), rect.left);
            rect.top = Math.min(childInsets.getTop(), rect.top);
            rect.right = Math.min(childInsets.getRight(), rect.right);
            rect.bottom = Math.min(childInsets.getBottom(), rect.bottom);
        }
        return applied.inset(rect.left, rect.top, rect.right, rect.bottom);
    }

    static void dispatchRecursive(OwnerScope ownerScope) {
        // Scopes that are not attached are skipped along with their whole subtree, and their flag
        // stays set.
        if (ownerScope.attachDepth > 0) {
            // Nodes are notified only when the scope is idle, has no pending layout or measure, is
            // not deactivated and is placed. Its children are visited either way.
            if (ownerScope.layoutDelegate.state == OwnerState.Idle && !ownerScope.isLayoutPending() && !ownerScope.isMeasurePending() && !ownerScope.deactivated && ownerScope.isPlaced()) {
                ModifierNode nodeH = (ModifierNode) ownerScope.nodes.head;
                // Bit 256 in aggregateKindSet means this node or a later one in the chain has that
                // kind; if the head lacks it, the chain is not walked.
                if ((nodeH.aggregateKindSet & 256) != 0) {
                    for (; nodeH != null; nodeH = nodeH.child) {
                        if ((nodeH.kindSet & 256) != 0) {
                            ModifierNode node = nodeH;
                            NodeVector pendingNodes = null;
                            while (node != null) {
                                if (node instanceof LayoutAwareNode) {
                                    LayoutAwareNode layoutAwareNode = (LayoutAwareNode) node;
                                    layoutAwareNode.notifyChanged(ViewCompatUtils.getNodeCoordinates(layoutAwareNode, 256));
                                } else if ((node.kindSet & 256) != 0 && node instanceof DelegatingModifierNode) {
                                    int i3 = 0;
                                    // Each delegate with bit 256 is counted. The first becomes
                                    // `node`. From the second on, the current `node` (if still
                                    // set) and each further match are queued in pendingNodes.
                                    // Example: three matching delegates d1, d2, d3 give d1 as
                                    // `node`, then d1 and d2 queued with `node` null, then d3
                                    // queued.
                                    for (ModifierNode node2 = ((DelegatingModifierNode) node).delegate; node2 != null; node2 = node2.child) {
                                        if ((node2.kindSet & 256) != 0) {
                                            i3++;
                                            if (i3 == 1) {
                                                node = node2;
                                            } else {
                                                if (pendingNodes == null) {
                                                    pendingNodes = new NodeVector(new ModifierNode[16]);
                                                }
                                                if (node != null) {
                                                    pendingNodes.add(node);
                                                    node = null;
                                                }
                                                pendingNodes.add(node2);
                                            }
                                        }
                                    }
                                    // a single matching delegate is visited next directly
                                    if (i3 == 1) {
                                        continue;
                                    }
                                }
                                // The next node comes from ViewCompatUtils.getLastChildNode with
                                // the queue, which is still null when nothing was queued.
                                node = ViewCompatUtils.getLastChildNode(pendingNodes);
                            }
                        }
                        // The walk stops once no node from here on in the chain has bit 256.
                        if ((nodeH.aggregateKindSet & 256) == 0) {
                            break;
                        }
                    }
                }
            }
            // The flag is cleared for every attached scope reached, including children reached by
            // recursion. That lets dispatchPending skip a queued scope that was already handled as
            // a descendant.
            ownerScope.needsPositionDispatch = false;
            NodeVector children = ownerScope.children();
            Object[] objArr = children.content;
            int size = children.size;
            for (int i2 = 0; i2 < size; i2++) {
                dispatchRecursive((OwnerScope) objArr[i2]);
            }
        }
    }

    /**
     * Call after queuing scopes in the NodeVector in `primary`.
     */
    public void dispatchPending() {
        NodeVector mutableVector = (NodeVector) this.primary;
        Arrays.sort(mutableVector.content, 0, mutableVector.size, SortComparator.INSTANCE);

        int size = mutableVector.size;
        OwnerScope[] ownerScopeArr = (OwnerScope[]) this.secondary;
        // The scratch array in `secondary` is reused when it is big enough, otherwise replaced
        // with one of at least 16 slots; 20 queued scopes with a 16-slot array gives a new 20-slot
        // array.
        if (ownerScopeArr == null || ownerScopeArr.length < size) {
            ownerScopeArr = new OwnerScope[Math.max(16, size)];
        }
        // `secondary` stays null while dispatch runs, so a nested call allocates its own array
        // instead of overwriting this one.
        this.secondary = null;
        for (int i = 0; i < size; i++) {
            ownerScopeArr[i] = (OwnerScope) mutableVector.content[i];
        }
        // The queue is emptied before dispatching, so scopes queued during dispatch wait for the
        // next call.
        mutableVector.clear();
        // Scopes are handled from the end of the sorted order back to the start. Each slot is
        // nulled once used, so the kept array holds no scopes between calls.
        for (int i2 = size - 1; -1 < i2; i2--) {
            OwnerScope ownerScope = ownerScopeArr[i2];
            if (ownerScope.needsPositionDispatch) {
                dispatchRecursive(ownerScope);
            }
            ownerScopeArr[i2] = null;
        }
        this.secondary = ownerScopeArr;
    }

    /**
     * NumberKeyListener and already-wrapped listeners come back unchanged, null returns null, and
     * any other listener is wrapped.
     */
    public KeyListener wrapKeyListener(KeyListener keyListener) {
        if (!(keyListener instanceof NumberKeyListener)) {
            if (!(keyListener instanceof WrappedKeyListener)) {
                if (keyListener == null) {
                    return null;
                }
                if (keyListener instanceof NumberKeyListener) {
                    return keyListener;
                }
                return new WrappedKeyListener(keyListener);
            }
        }

        return keyListener;
    }

    public AutofillManager getAutofillManager() {
        // The manager is fetched from the Context in `primary` on first use and cached in
        // `secondary` only when found. A null lookup is logged and retried on the next call.
        AutofillManager autofillManager = (AutofillManager) this.secondary;
        if (autofillManager == null) {
            Context context = (Context) this.primary;
            autofillManager = context.getSystemService(AutofillManager.class);
            if (autofillManager != null) {
                this.secondary = autofillManager;
            } else {
                AdLogger.warn("Could not locate AutofillManager from context");
            }
        }
        return autofillManager;
    }

    /**
     * `i` is passed as the default style attribute, with 0 as the default style resource.
     */
    public void readStyle(AttributeSet attributeSet, int i) {
        boolean z;
        TypedArray typedArrayObtainStyledAttributes = ((EditText) this.primary).getContext().obtainStyledAttributes(attributeSet, Styleable.ATTRS, i, 0);
        try {
            // Attribute 0 defaults to true when absent. The TypedArray is recycled before the
            // value is applied.
            if (!typedArrayObtainStyledAttributes.hasValue(0)) {
                z = true;
            } else {
                z = typedArrayObtainStyledAttributes.getBoolean(0, true);
            }
        } finally {
            typedArrayObtainStyledAttributes.recycle();
        }
        setRewardedEnabled(z);
    }

    public void registerForAutofill(View view, int i, boolean z) {
        // Below API 27 nothing is registered. Above it, the manager may be null when it could not
        // be located.
        if (Build.VERSION.SDK_INT >= 27) {
            AutofillManager autofillManager = getAutofillManager();
            WindowUtils.setAutofillId(view, autofillManager, i, z);
        }
    }

    /**
     * A null connection gives null. A connection that is already a WrappedInputConnection is
     * returned as is, and any other is wrapped around the EditText held by the controller's
     * feature.
     */
    public WrappedInputConnection wrapInputConnection(InputConnection inputConnection2, EditorInfo editorInfo) {
        InputConnection connectionInputConnection = null;
        ControllerHolder controllerHolder = (ControllerHolder) this.secondary;
        if (inputConnection2 != null) {
            EditText editText = (EditText) ((FeatureHolder) controllerHolder.feature).primary;
            connectionInputConnection = inputConnection2;
            if (!(inputConnection2 instanceof WrappedInputConnection)) {
                connectionInputConnection = new WrappedInputConnection(editorInfo, inputConnection2, editText);
            }
        }
        return (WrappedInputConnection) connectionInputConnection;
    }

    public void loadConstraints(Context context, XmlResourceParser xmlResourceParser) {
        ConstraintHolder constraintHolder = new ConstraintHolder();
        int attributeCount = xmlResourceParser.getAttributeCount();
        for (int i2 = 0; i2 < attributeCount; i2++) {
            String attributeName = xmlResourceParser.getAttributeName(i2);
            String attributeValue = xmlResourceParser.getAttributeValue(i2);
            // Only the first "id" attribute is used; the method returns after storing it, and
            // without an id attribute nothing is stored.
            if (attributeName != null && attributeValue != null && "id".equals(attributeName)) {
                int i;
                if (attributeValue.contains("/")) {
                    // For "@id/button" the text after the slash is looked up as an id resource in
                    // the app package. getIdentifier returns 0 for an unknown name, so -1 remains
                    // only when the value has no slash.
                    i = context.getResources().getIdentifier(attributeValue.substring(attributeValue.indexOf(47) + 1), "id", context.getPackageName());
                } else {
                    i = -1;
                }
                if (i == -1) {
                    if (attributeValue.length() > 1) {
                        // Without a slash, everything after the first character is parsed as a
                        // number, so "@42" gives 42. A non-numeric tail makes parseInt throw
                        // NumberFormatException, which is not caught here.
                        i = Integer.parseInt(attributeValue.substring(1));
                    } else {
                        Log.e("ConstraintLayoutStates", "error in parsing id");
                    }
                }
                try {
                    int eventType = xmlResourceParser.getEventType();
                    ConstraintEntry constraintsEntry = null;
                    parsing:
                    for (; eventType != 1; eventType = xmlResourceParser.next()) {
                        if (eventType == 0) {
                            xmlResourceParser.getName();
                        } else if (eventType == 2) {
                            switch (xmlResourceParser.getName()) {
                                // Layout, Motion, PropertySet, Transform and the custom tags fill
                                // the entry opened by the last Constraint, ConstraintOverride,
                                // Guideline or Barrier start tag. Without an open entry they throw
                                // with the parser line number.
                                case "Layout":
                                    if (constraintsEntry == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + xmlResourceParser.getLineNumber());
                                    }
                                    constraintsEntry.layout.load(context, Xml.asAttributeSet(xmlResourceParser));
                                    break;
                                case "Motion":
                                    if (constraintsEntry == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + xmlResourceParser.getLineNumber());
                                    }
                                    constraintsEntry.motion.load(context, Xml.asAttributeSet(xmlResourceParser));
                                    break;
                                case "ConstraintOverride":
                                    // ConstraintOverride is the only start tag that passes true to
                                    // createEntry.
                                    constraintsEntry = ConstraintHolder.createEntry(context, Xml.asAttributeSet(xmlResourceParser), true);
                                    break;
                                case "PropertySet":
                                    if (constraintsEntry == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + xmlResourceParser.getLineNumber());
                                    }
                                    constraintsEntry.propertySet.load(context, Xml.asAttributeSet(xmlResourceParser));
                                    break;
                                case "Transform":
                                    if (constraintsEntry == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + xmlResourceParser.getLineNumber());
                                    }
                                    constraintsEntry.transform.load(context, Xml.asAttributeSet(xmlResourceParser));
                                    break;
                                case "Guideline":
                                    ConstraintEntry constraintEntry = ConstraintHolder.createEntry(context, Xml.asAttributeSet(xmlResourceParser), false);
                                    constraintsEntry = constraintEntry;
                                    constraintEntry.layout.isGuideline = true;
                                    break;
                                case "CustomMethod":
                                case "CustomAttribute":
                                    if (constraintsEntry == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + xmlResourceParser.getLineNumber());
                                    }
                                    StyleValue.parseCustom(context, xmlResourceParser, constraintsEntry.customAttributes);
                                    break;
                                case "Barrier":
                                    constraintsEntry = ConstraintHolder.createEntry(context, Xml.asAttributeSet(xmlResourceParser), false);
                                    constraintsEntry.layout.helperType = 1;
                                    break;
                                case "Constraint":
                                    constraintsEntry = ConstraintHolder.createEntry(context, Xml.asAttributeSet(xmlResourceParser), false);
                                    break;
                                default:
                                    break;
                            }
                        } else if (eventType == 3) {
                            // End tags are matched ignoring case, while start tags above must
                            // match case exactly.
                            switch (xmlResourceParser.getName().toLowerCase(Locale.ROOT)) {
                                case "constraintset":
                                    break parsing;
                                case "guideline":
                                case "constraint":
                                case "constraintoverride":
                                    // A closing guideline, constraint or constraintoverride tag
                                    // stores the open entry by its view id and clears it, so a
                                    // later child tag needs a new entry.
                                    constraintHolder.constraints.put(constraintsEntry.viewId, constraintsEntry);
                                    constraintsEntry = null;
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                } catch (XmlPullParserException e) {
                    Log.e("ConstraintSet", "Error parsing XML resource", e);
                } catch (IOException e2) {
                    Log.e("ConstraintSet", "Error parsing XML resource", e2);
                }
                ((SparseArray) this.primary).put(i, constraintHolder);
                return;
            }
        }
    }

    public ConnectionTask lookup(WorkKey workKey) {
        ConnectionTask taskP;
        // Uses the same monitor on `secondary` as containsKey2 and lookupCached.
        synchronized (this.secondary) {
            taskP = ((PrimaryCodec) this.primary).lookup(workKey);
        }
        return taskP;
    }

    public void showRewardedVideo(boolean z, Context context, ConsentCallbackHolder callbackHolder) throws ShowException {
        try {
            AdapterWrapper adapterWrapper = (AdapterWrapper) ((LoadParams) this.primary).adapter;
            // An exception thrown by prepare propagates unchanged. Any Throwable from show is
            // wrapped, logged by the outer handler, and rethrown as ShowException carrying the
            // original cause.
            adapterWrapper.prepare(z);
            try {
                adapterWrapper.emitter.show();
            } catch (Throwable e) {
                throw new ProcessingException2(e);
            }
        } catch (ProcessingException2 exception) {
            AdsLog.warn("Cannot show rewarded video.", exception);
            throw new ShowException(exception.getCause());
        }
    }

    public void setRewardedEnabled(boolean _isRewardedEnabled) {
        ControllerHolder controllerHolder = (ControllerHolder) this.secondary;
        DataHolder dataHolder = (DataHolder) ((FeatureHolder) controllerHolder.feature).dataHolder;
        // Calling with the current value does nothing.
        if (dataHolder.enabled != _isRewardedEnabled) {
            // On a change, the init callback is removed from the shared registry under its write
            // lock, so removal does not overlap other users of that lock.
            if (dataHolder.initCallback != null) {
                RegistryHolder registry = RegistryHolder.get();
                LoadCallback initCallback = dataHolder.initCallback;
                Checks.checkNotNull(initCallback, "initCallback cannot be null");
                ReadWriteLock readWriteLock = registry.lock;
                readWriteLock.writeLock().lock();
                try {
                    registry.callbacks.remove(initCallback);
                } finally {
                    readWriteLock.writeLock().unlock();
                }
            }
            dataHolder.enabled = _isRewardedEnabled;
            // Only enabling refreshes the view from the registry's current load state; disabling
            // leaves the view as it is.
            if (_isRewardedEnabled) {
                DataHolder.update(dataHolder.view, RegistryHolder.get().getLoadState());
            }
        }
    }

    public void onAdFailedToLoad(AdLoadError error) {
        try {
            // keeps the RemoteException handler reachable for the compiler
            if (false) {
                throw (RemoteException) null;
            }
            String mediationAdapterClassName = ((AdWrapper) this.secondary).adapter.getClass().getCanonicalName();
            int errorCode = error.code;
            String errorMessage = error.message;
            String errorDomain = error.domain;
            // The capacity adds 41, 17 and 16, the lengths of the three fixed text pieces, to the
            // lengths of the four values. It only sizes the builder.
            AdsLog.info(new StringBuilder(String.valueOf(mediationAdapterClassName).length() + 41 + String.valueOf(errorCode).length() + 17 + String.valueOf(errorMessage).length() + 16 + String.valueOf(errorDomain).length()).append(mediationAdapterClassName).append("failed to load mediation ad: ErrorCode = ").append(errorCode).append(". ErrorMessage = ").append(errorMessage).append(". ErrorDomain = ").append(errorDomain).toString());
            AdLoadListener adLoadListener = (AdLoadListener) this.primary;
            // The listener is told of the failure three ways, in this order: the converted error,
            // then code with message, then the code alone.
            adLoadListener.onFailure(error.toAdError());
            adLoadListener.onFailedWithMessage(errorCode, errorMessage);
            adLoadListener.onFailedWithCode(errorCode);
        } catch (RemoteException e) {
            AdsLog.error("", e);
        }
    }

    public ConnectionTask lookupCached(WorkKey workKey) {
        ConnectionTask taskR;
        // Uses the same monitor on `secondary` as containsKey2 and lookup.
        synchronized (this.secondary) {
            taskR = ((PrimaryCodec) this.primary).lookupCached(workKey);
        }
        return taskR;
    }

    public ConsentTask createAdLoader(Activity activity, ConsentCallback callback) {
        Application application = (Application) this.primary;
        FallbackIconCallback debugSettings = new FallbackIconCallback(application, (byte) 2);
        // The device counts as a test device when AppRegistry reports forced mode or when this
        // device's hash is in the configured id list.
        boolean isTestDevice = AppRegistry.isForced() || ((ArrayList) debugSettings.deviceIds).contains(ContextUtils.deviceHash((Context) debugSettings.context));
        ConsentState consentState = new ConsentState(isTestDevice, debugSettings);
        // The task runner receives this holder, the activity, the computed consent state and the
        // callback.
        return TaskRunnerHelper.start(new TaskRunnerHelper(this, activity, consentState, callback));
    }

    /**
     * Each call returns a new one-element set that wraps the target with the default thread pool.
     */
    public Set createTargets(EventTarget target) {
        return Collections.singleton(new TargetWrapper(target, ThreadPools.DEFAULT));
    }

    /**
     * Builds the same kind of set as createTargets.
     */
    public Set createSupplementaryTargets(EventTarget target) {
        return Collections.singleton(new TargetWrapper(target, ThreadPools.DEFAULT));
    }

    public VideoControllerRef getVideoController() {
        // Throws ClassCastException unless `secondary` holds a VideoControllerRef.
        return (VideoControllerRef) this.secondary;
    }

    /**
     * Leaves both slots null.
     */
    public HolderWrapper() {}
}
