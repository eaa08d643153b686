/*
 * Holds one deferred action as a kind byte plus three untyped arguments, and execute() switches on
 * kind to cast the arguments and run that action. The kinds cover unrelated jobs: a guarded atomic
 * counter decrement, launching jobs on a scope, bring-into-view bounds and queue draining, a
 * temporary recomposition with saved state, network callback removal, building request and state
 * objects, lazy per-key entries, layer parameter updates, history merging, listener removal,
 * dialog state reset and worker progress updates. The caller must pass arguments in the order and
 * types that the chosen case casts to, or execute() throws ClassCastException. Any kind above 14
 * falls to the worker progress branch.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.view.View;

import androidx.work.impl.WorkDatabase;

import com.game.studio.launcherwidgets.ui.WidgetGalleryActivity;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public final class MultiStateTask implements ValueSupplier2 {
    public final byte kind;
    public final Object firstArg, secondArg, thirdArg;

    public MultiStateTask(Object arg, Object arg2, Object arg3, byte kind) {
        this.kind = kind;
        this.firstArg = arg;
        this.secondArg = arg2;
        this.thirdArg = arg3;
    }

    /**
     * This constructor fixes kind to 5, matching the case that recomposes composeScope with owner
     * and holder swapped in.
     */
    public MultiStateTask(ComposeScope composeScope, Owner owner, Holder holder, Provider provider) {
        this.kind = 5;
        this.firstArg = composeScope;
        this.secondArg = owner;
        this.thirdArg = holder;
    }

    @Override
    public final Object execute() {
        switch (this.kind) {
            case 0:
                ((Releasable) this.firstArg).release();
                AtomicInteger state = (PackedCounter) ((CagePuzzle) this.secondArg).primary;
                // The key's kind is compared with the 4-bit field read from the packed counter.
                KindHolder key = (KindHolder) this.thirdArg;
                int stateInteger = key.kind;
                int current;
                // Decrement only while the kind packed into bits 27-30 matches.
                do {
                    current = state.get();
                } while (!state.compareAndSet(current, ((current >>> 27) & 15) == stateInteger ? current - 1 : current));

                Unit unit = Unit.INSTANCE;
                return unit;
            case 1:
                Validator validator = (Validator) this.firstArg;
                LaunchScope scope = (LaunchScope) this.secondArg;
                ValueState flow = (ValueState) this.thirdArg;
                // An invalid validator does nothing: no job is launched and the flag keeps its
                // value.
                if (validator.isValid()) {
                    ScopeLauncher.j(scope, null, null, new ValidationJob(validator, null, (byte) 1), 3);
                    flow.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            case 2:
                LayoutOwner owner = (LayoutOwner) this.firstArg;
                Bounds bounds = LayoutOwner.findBounds(owner, (LayoutCoordinator) this.secondArg, (ContentLambda2) this.thirdArg);
                // Without bounds there is nothing to bring into view, so null is returned.
                if (bounds == null) {
                    return null;
                }
                BringIntoViewNode node = owner.node;
                if (ValueUtils.isSame(node.placedTime, -1L)) {
                    Preconditions4.requireState("Expected BringIntoViewRequester to not be used before parents are placed.");
                }
                return bounds.offset(node.computeOffset(bounds, node.getSize(), 0L) ^ 0x8000000080000000L);
            case 3:
                Stage stage = (Stage) this.firstArg;
                ItemsProvider itemsProvider = (ItemsProvider) this.secondArg;
                NodeHolder nodeHolder = (NodeHolder) this.thirdArg;
                ItemResolver resolver = stage.resolver;
                List items = itemsProvider.items();
                return resolver.resolve(nodeHolder.node.data, items);
            case 4:
                BringIntoViewNode responder = (BringIntoViewNode) this.firstArg;
                TargetHolder targetHolder = (TargetHolder) this.secondArg;
                ScrollContext scrollContext = (ScrollContext) this.thirdArg;
                RequestQueue queue = responder.requests;
                // Pending requests are taken from the end of the vector. Each is completed and
                // removed while its bounds are either absent or visible, and the loop stops at the
                // first one that is still out of view.
                while (true) {
                    NodeVector vector = (NodeVector) queue.primary;
                    int sizeAtomic = vector.size;
                    if (sizeAtomic == 0) {
                        break;
                    }
                    if (sizeAtomic == 0) {
                        ErrorReporter.logError("MutableVector is empty.");
                        return null;
                    }
                    int vSize = sizeAtomic - 1;
                    Bounds bounds2 = (Bounds) ((Pending) vector.items[vSize]).boundsSupplier.execute();
                    boolean compute;
                    // A request whose bounds supplier gives null is treated as satisfied and
                    // completed.
                    if (bounds2 == null) {
                        compute = true;
                    } else {
                        compute = BringIntoViewNode.isVisible(responder, bounds2, 0L, 0L, 3);
                    }
                    if (!compute) {
                        break;
                    }
                    NodeVector remaining = (NodeVector) queue.primary;
                    ((Pending) remaining.removeAt(remaining.size - 1)).callback.complete(Unit.INSTANCE);
                }
                // The pending focus check is cleared only once the focused bounds exist and are
                // visible. Otherwise it stays set for the next pass.
                if (responder.pendingFocusCheck) {
                    Bounds bounds3 = (Bounds) responder.focusedBounds.execute();
                    if (bounds3 != null && BringIntoViewNode.isVisible(responder, bounds3, 0L, 0L, 3)) {
                        responder.pendingFocusCheck = false;
                    }
                }
                // The target is recomputed after draining, so it reflects only the requests still
                // pending.
                targetHolder.target = responder.computeTarget(scrollContext, 0L);
                return Unit.INSTANCE;
            case 5:
                ComposeScope composeScope = (ComposeScope) this.firstArg;
                ReferenceState referenceState = composeScope.referenceState;
                // Every field overwritten below is saved first and restored in nested finally
                // blocks, so the scope returns to its prior owner, container, cache indices,
                // initial state and compared flag even when compose throws.
                Owner previousCompositionContext = referenceState.owner;
                try {
                    referenceState.owner = (Owner) this.secondArg;
                    Holder previousContainerInfo = composeScope.containerInfo;
                    int[] previousCacheIndices = composeScope.cacheIndices;
                    StateSnapshot previousInitialState = composeScope.initialState;
                    // Cache indices and initial state are cleared for the duration of this compose
                    // and then put back.
                    composeScope.cacheIndices = null;
                    composeScope.initialState = null;
                    try {
                        composeScope.containerInfo = (Holder) this.thirdArg;
                        boolean referencesCompared = referenceState.compared;
                        try {
                            referenceState.compared = false;
                            composeScope.compose(null, null);
                        } finally {
                            referenceState.compared = referencesCompared;
                        }
                    } finally {
                        composeScope.containerInfo = previousContainerInfo;
                        composeScope.cacheIndices = previousCacheIndices;
                        composeScope.initialState = previousInitialState;
                    }
                } finally {
                    referenceState.owner = previousCompositionContext;
                }
                return Unit.INSTANCE;
            case 6:
                NetworkRequestState state2 = (NetworkRequestState) this.firstArg;
                boolean registered = state2.flag;
                // The callback is unregistered only when the state's flag is set. This case does
                // not clear the flag.
                if (registered) {
                    AdFormatInfo.get().debug(NetworkTags.TAG, "NetworkRequestConstraintController unregister callback");
                    ((ConnectivityManager) this.secondArg).unregisterNetworkCallback((ConfigHolder3) this.thirdArg);
                }
                return Unit.INSTANCE;
            case 7:
                ValueState flow3 = (ValueState) this.firstArg;
                ValueState flow2 = (ValueState) this.secondArg;
                ValueSupplier2 supplier = (ValueSupplier2) this.thirdArg;
                // The supplier must yield a Number; its int value becomes the third field of the
                // request.
                return new PageRequest((Config) flow3.getValue(), (CollectionPredicate) flow2.getValue(), ((Number) supplier.execute()).intValue());
            case 8:
                SettingsStore3 provider = (SettingsStore3) this.firstArg;
                IntRangeHolder loadData = (IntRangeHolder) this.secondArg;
                Handler2 handler = (Handler2) this.thirdArg;
                Model model = (Model) provider.getValue();
                Source state3 = (Source) loadData.state.flow.getValue();
                return new ItemState(loadData, model, handler, new ItemFormatter(state3, model));
            case 9:
                BinaryFunction function = (BinaryFunction) this.firstArg;
                ThreadConfig config = (ThreadConfig) this.secondArg;
                Key key2 = (Key) this.thirdArg;
                EntryTracker tracker = (EntryTracker) config.value;
                KeyedMap entries = tracker.entries;
                // The entry map is created on first use and stored back on the tracker, so later
                // calls share it.
                if (entries == null) {
                    long[] emptyGroup = MapDefaults.EMPTY;
                    entries = new KeyedMap();
                    tracker.entries = entries;
                }
                Object existing = entries.get(key2);
                // Each key gets at most one Entry per tracker. A new one is created and stored
                // only when the key is absent.
                if (existing == null) {
                    existing = new Entry(tracker);
                    entries.set(key2, existing);
                }
                Entry entry = (Entry) existing;
                // The entry is marked not stale before the function runs, whether it is new or
                // reused.
                entry.stale = false;
                function.apply(entry, key2);
                return Unit.INSTANCE;
            case 10:
                PanelState visibilityState = (PanelState) this.firstArg;
                LaunchScope coroutineScope = (LaunchScope) this.secondArg;
                PanelState panelState = (PanelState) this.thirdArg;
                if ((Boolean) visibilityState.swipeState.anchors.hasAnchor(PanelKeys.Expanded)) {
                    ScopeLauncher.j(coroutineScope, null, null, new ToggleBlock(panelState, null, (byte) 6), 3);
                }
                // This case returns true whether or not the toggle was launched.
                return true;
            case 11:
                CollectionPredicate descendants = (CollectionPredicate) this.firstArg;
                LayoutCoordinator coordinator = (LayoutCoordinator) this.secondArg;
                NetworkRequestState layer = (NetworkRequestState) this.thirdArg;
                Spec layerParams = LayoutCoordinator.sharedSpec;
                descendants.update(layerParams);
                // The three flags compare the old coordinator values with the freshly updated
                // shared spec, and the coordinator is rewritten only if one of them differs.
                boolean sameBlock = ComparisonUtils.areEqual(coordinator.block, layerParams.block);
                boolean clipChanged = coordinator.clipped != layerParams.clipped;
                ViewBinder newLayerPaint = layerParams.block.createBinder(layerParams.paint, layerParams.compositionStrategy, layerParams.blendMode);
                layerParams.binder = newLayerPaint;
                boolean sameBounds = ComparisonUtils.areEqual(coordinator.binderBounds, newLayerPaint != null ? newLayerPaint.bounds() : null);
                // The layer flag records only whether the binder bounds changed, independent of
                // the block and clip comparisons.
                layer.flag = !sameBounds;
                if (!sameBlock || clipChanged || !sameBounds) {
                    coordinator.block = layerParams.block;
                    coordinator.clipped = layerParams.clipped;
                    ViewBinder binder = layerParams.binder;
                    Bounds emptyBounds = Bounds.EMPTY;
                    Bounds binderBounds;
                    // A missing binder, or a binder without bounds, stores Bounds.EMPTY instead of
                    // null.
                    if (binder == null || (binderBounds = binder.bounds()) == null) {
                        binderBounds = emptyBounds;
                    }
                    coordinator.binderBounds = binderBounds;
                    ViewBinder currentBinder = layerParams.binder;
                    Bounds roundedBounds = emptyBounds;
                    if (currentBinder != null) {
                        Bounds rawBounds = currentBinder.bounds();
                        if (rawBounds != null) {
                            IntBounds rounded = BoundsRounding.round(rawBounds);
                            roundedBounds = new Bounds(rounded.left, rounded.top, rounded.right, rounded.bottom);
                        }
                    }
                    coordinator.roundedBounds = roundedBounds;
                    // On the first pass initialized is still false, so nothing is invalidated.
                    // Later, a clip change, or a block change while clipped, invalidates the
                    // hit-test box.
                    if (coordinator.initialized && (clipChanged || coordinator.clipped && !sameBlock)) {
                        HitTestBox hitTestBox = coordinator.hitTestBox;
                        hitTestBox.invalidate();
                    }
                }
                coordinator.initialized = true;
                return Unit.INSTANCE;
            case 12:
                Request request = (Request) this.firstArg;
                FrameTimer history = (FrameTimer) this.secondArg;
                FrameOptions category = (FrameOptions) this.thirdArg;
                if (request != null) {
                    // The history is moved by the difference between the request's position and
                    // the current one, so collect below starts from the request.
                    history.scrollBy(history.positionOf(request) - history.position);
                }
                List list = HistoryWalker.collect(history, null, history.position, null);
                Entry2 maybeMapping = (Entry2) ListOps.lastOrNull(list);
                Integer from = maybeMapping != null ? maybeMapping.origin : null;
                List following = category.entriesFrom(from);
                // The first following entry is replaced by one that keeps its index but carries
                // the last collected entry's origin. With origin 5 and a first index of 7, it
                // becomes Entry2(7, null, 5), and the rest stay unchanged.
                if (from != null && !following.isEmpty()) {
                    Entry2 first = (Entry2) ListOps.first(following);
                    List rest = ListOps.withoutFirst(following);
                    int index = first.index;
                    following = ListOps.concat(ListBuilders.listOf(new Entry2(index, null, from)), rest);
                }
                return new Result3(ListOps.concat(list, following), category.settings());
            case 13:
                View view = (ComposeHostView) this.firstArg;
                Listener listener = (Listener) this.secondArg;
                DetachObserver observer = (DetachObserver) this.thirdArg;
                // The attach listener and the detach observer are both removed, so neither fires
                // for this view again.
                view.removeOnAttachStateChangeListener(listener);
                ViewObservers.forView(view).observers.remove(observer);
                return Unit.INSTANCE;
            case 14:
                ValueState state4 = (ValueState) this.firstArg;
                WidgetGalleryActivity activity = (WidgetGalleryActivity) this.secondArg;
                ValueState flow4 = (ValueState) this.thirdArg;
                int stable = WidgetGalleryActivity.stable;
                // The shown state is set to false, the held value is cleared and the activity's
                // pending request is dropped together.
                state4.setValue(Boolean.FALSE);
                flow4.setValue(null);
                activity.pendingRequest = null;
                return Unit.INSTANCE;
            default:
                WorkSpecUpdater updater = (WorkSpecUpdater) this.firstArg;
                UUID id = (UUID) this.secondArg;
                TaggedPayload progress = (TaggedPayload) this.thirdArg;
                String valueOf = id.toString();
                AdFormatInfo.get().debug(WorkSpecUpdater.TAG, "Updating progress for " + id + " (" + progress + ")");
                WorkDatabase workDatabase = updater.database;
                workDatabase.b();
                try {
                    WorkInfoItem item = workDatabase.z().find(valueOf);
                    // A missing record throws, and the catch below logs and rethrows it after
                    // calling o().
                    if (item == null) {
                        throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                    }
                    WorkState state5 = item.state;
                    WorkState workState = WorkState.RUNNING;
                    // Progress is written only while the work is RUNNING. In any other state a
                    // warning is logged instead, and s() is still called.
                    if (state5 == workState) {
                        TaggedValue taggedValue = new TaggedValue(valueOf, progress);
                        ProgressDao progressDao = workDatabase.y();
                        RoomQueryHelper.executeTransaction(progressDao.db, false, true, new InsertIconsTask(progressDao, taggedValue, (byte) 23));
                    } else {
                        AdFormatInfo.get().warning(WorkSpecUpdater.TAG, "Ignoring setProgressAsync(...). WorkSpec (" + valueOf + ") is not in a RUNNING state.");
                    }
                    workDatabase.s();
                } catch (Throwable th) {
                    try {
                        AdFormatInfo.get().error(WorkSpecUpdater.TAG, "Error updating Worker progress", th);
                        throw th;
                    } finally {
                        workDatabase.o();
                    }
                }
                workDatabase.o();
                // This branch always returns null, unlike the Unit returns of most other cases.
                return null;
        }
    }
}
