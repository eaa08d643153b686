/*
 * Runs one of many small launcher jobs, chosen by a byte kind, with two untyped payload slots
 * whose meaning depends on that kind. The constructors fill the slots, and run() casts them and
 * does the job: completing futures, applying icons, animating list changes, collecting file
 * entries, renaming folder items, dismissing notifications, building a wallpaper-cut or blurred
 * background, dispatching gestures, and database updates. Jobs that write to or read from the item
 * or app store pass their results to a runnable posted to an activity's UI thread instead of
 * touching views themselves. Kind 9 re-posts itself to its RecyclerView until animations settle.
 * Kinds 25 to 28 go to private helpers, and any other unlisted kind reports an unavailable billing
 * response.
 */
package unnamed;

import android.app.Activity;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.DB.AppDatabase_Impl;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.home.HomeScreenView;
import com.calroro.computerlauncher2.model.Attributes;
import com.calroro.computerlauncher2.model.FileListEntry;
import com.calroro.computerlauncher2.model.Notification;
import com.calroro.computerlauncher2.notifications.NotificationService;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import desktop.Entity.ViewItem;

import java.lang.ref.ReferenceQueue;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runnable that performs one of several small tasks, selected by {@code kind}.
 */
public final class TaskRunner4 implements Runnable {
    /**
     * Selects the branch of run() and toString(); being a byte, negative values and values above
     * 28 fall into the default branch.
     */
    public final  byte kind;
    /**
     * Payload slots cast per kind in run(); a kind only works if the constructor stored the types
     * that its branch casts to.
     */
    public final  Object first, second;

    /**
     * Stores the arguments crosswise: a goes into second and b into first, so callers pass the
     * run() "second" value first.
     */
    public TaskRunner4(Object a, Object b, byte by) {
        kind = by;second=a;first=b;
    }

    /**
     * Stores a into first and b into second in order; the trailing boolean is accepted but not
     * stored.
     */
    public TaskRunner4(byte by, Object a,Object b,boolean b2) {
        kind = by;first=a;second=b;
    }

    /**
     * Always builds a kind 9 job for a pending swipe dismissal; the int argument is not stored.
     */
    public TaskRunner4(SwipeTouchHelper p0, SwipeAnimation p1, int n) {
        kind = 9;
        first = p0;
        second = p1;
    }

    /**
     * Builds a kind 3 job whose second slot is a fresh CacheNode created here, so the node polled
     * in run() belongs to this instance.
     */
    public TaskRunner4(EventDispatcher p0) {
        kind=3;
        first=p0;
        second=new CacheNode((byte)10,false);
    }

    /**
     * Parses the payload bytes into a set of rule keys and drops cached config state for keys
     * whose entries are stale, notifying the secondary config at most once per run.
     */
    private  void processPayload() {
        // Here second holds the wrapper with the config reference and first holds the raw bytes,
        // the reverse of how many other kinds use the slots.
        final WrapperHolder holder = (WrapperHolder) second;
        final ByteHolder byteHolder = (ByteHolder) first;
        final ConfigRef ref = (ConfigRef) holder.configRef;
        // With no config reference there is nothing to update, so the payload is not even parsed.
        if (ref == null) {
            return;
        }
        final ConfigPair pair = (ConfigPair) ref.pair;
        ConfigParser parser;
        // A payload that fails to parse ends the job silently, with no notification and no state
        // dropped.
        try {
            final byte[] bytes = byteHolder.bytes;
            parser = ConfigParser.parseFrom(bytes, InstanceHolder2.EMPTY);
        } catch (final PayloadParseException ignored) {
            return;
        }
        boolean updated = false;
        // The listener list is copy-on-write, so this loop walks a snapshot and is not disturbed
        // by listeners added or removed during the run.
        for (final Singleton config : (CopyOnWriteArrayList<Singleton>) pair.primaryConfig.listeners) {
            final Collection<String> rules = parser.getKeys();
            final ConfigMap cache = ConfigEntry.registry;
            boolean rulesUpdated;
            // Null or empty key sets leave rulesUpdated false for this listener, so no
            // notification can come from it.
            if (rules != null && !rules.isEmpty()) {
                rulesUpdated=false;
                for (final String rule : rules) {
                    // Keys with no entry in the shared registry are skipped and affect nothing.
                    final CacheEntry entry = (CacheEntry) (cache.entries).get(rule);
                    if (entry != null) {
                        ConfigEntry configEntry = entry.entry;
                        boolean removed;
                        // An inactive entry counts as removed, and that alone triggers the change
                        // notification below.
                        if (!configEntry.active) {
                            removed = true;
                        } else {
                            final PrimeFactorState state = configEntry.state;
                            // Unlocked fast check: state is dropped when it is flagged invalid,
                            // its status code is 3, or its expiry has passed; the locked re-check
                            // below makes sure only one thread clears a given state and bumps the
                            // counter.
                            if (state != null && (state.invalid || ((ConfigState) state.status).code == 3 || configEntry.expiry.isExpired())) {
                                // re-check under the entry's lock before dropping the state
                                synchronized (configEntry) {
                                    // The state is read again under the lock because another
                                    // thread may have cleared or replaced it since the unlocked
                                    // check.
                                    final PrimeFactorState state2 = configEntry.state;
                                    if (state2 != null && (state2.invalid || ((ConfigState) state2.status).code == 3 || configEntry.expiry.isExpired())) {
                                        configEntry.state = null;
                                        ((AtomicInteger) configEntry.counter.value).incrementAndGet();
                                    }
                                }
                            }
                            // Active entries never count as removed, even when their state was
                            // just cleared.
                            removed=false;
                        }
                        // OR-accumulates across keys: one inactive entry among many is enough to
                        // make rulesUpdated true.
                        rulesUpdated |= removed;
                    }
                }
            } else {
                rulesUpdated=false;
            }
            // The updated flag limits notifyChanged to the first listener whose scan found a
            // removal; later listeners can still clear state but never notify again.
            if (rulesUpdated && !updated) {
                pair.secondaryConfig.notifyChanged();
                updated = true;
            }
        }
    }

    /**
     * Blocks on the reference queue and, for each dequeued tracked reference still held in its
     * owner set, removes it and clears it, looping while the daemon set is not empty.
     */
    private  void drainReferences() {
        final ReferenceQueue queue = (ReferenceQueue) this.second;
        final Set daemonSet = (Set) this.first;
        // The emptiness check runs only between dequeues, so the loop can end only after a
        // reference arrives and the set is found empty.
        while (!daemonSet.isEmpty()) {
            try {
                // remove() blocks until a reference is enqueued; an interrupt is swallowed and the
                // loop checks the set again instead of exiting.
                final TrackedReference reference = (TrackedReference) queue.remove();
                // Clearing happens only when the reference was still in its owner set, so a
                // reference already removed elsewhere is not cleared a second time.
                if (reference.owners.remove(reference)) {
                    reference.clear();
                }
            } catch (final InterruptedException ignored) {
            }
        }
    }

    /**
     * Removes the cache entry keyed by the string in first from the store reached through the
     * manager in second.
     */
    private void removeEntry() {
        ManagerHolder manager = (ManagerHolder) this.second;
        CacheStore store = (CacheStore) manager.store;
        // Removing a key that is not present leaves the map unchanged.
        store.entries.remove((String) this.first);
    }

    /**
     * Waits on the refresh request's lock, then wraps the request in a new provider task and
     * enqueues it on the dispatcher tied to the current task key.
     */
    private void requestRefresh() {
        final ProviderFactory provider = (ProviderFactory) second;
        final RefreshRequest block = (RefreshRequest) this.first;
        // acquires and releases the request's lock before it is handed on
        synchronized (block) {
        }
        // Since the empty block must take the lock, this line is reached only after any thread
        // holding the request's lock has left its synchronized block.
        EventHolder eventHolder = (EventHolder) provider.holder;
        ProviderFactory2 manager = eventHolder.service.dispatcher;
        TaskKey task = (TaskKey) manager.handler.currentKey;
        // The new task is derived from the handler's current key, so it belongs to whatever key is
        // active at this moment.
        ProviderTask newTask = manager.obtainTask(task);
        // Kind 14 of the wrapper carries the request along with the task it runs under.
        WrappedTask wrapped = new WrappedTask(newTask,block,(byte)14);
        manager.enqueue(newTask,1020,wrapped);
    }

    /**
     * Each branch reads first and second with the casts listed for its kind and returns; no branch
     * falls through to another.
     */
    @Override
    public void run() {
        switch (this.kind){
            // Kind 0: reads an integer from a finished future and either reports a tester-override
            // billing result or runs the fallback; every failure goes to the loader's onFailure
            // instead of being thrown.
            case 0: {
                BitmapLoader data = (BitmapLoader) this.first;
                Future future = (TrackedFuture) this.second;
                // A future that can expose its failure directly is checked first, so a known
                // failure is reported without calling get().
                if (future instanceof FailureSource) {
                    Throwable exception = ((FailureSource) future).getFailure();
                    if (exception != null) {
                        data.onFailure(exception);
                        return;
                    }
                }
                Object obj;
                try {
                    // A future that is not done throws here; the Throwable catch below sends that
                    // exception to onFailure as well.
                    if (!future.isDone()) {
                        throw new IllegalStateException(String.format("Future was expected to be done: %s", future));
                    }
                    // get() is retried after each interrupt until it returns, and the interrupt
                    // flag is restored afterwards so callers still see it.
                    boolean interrupted = false;
                    try {
                        while (true) {
                            try {
                                obj = future.get();
                                break;
                            } catch (InterruptedException e) {
                                interrupted = true;
                            }
                        }
                    } finally {
                        if (interrupted) {
                            Thread.currentThread().interrupt();
                        }
                    }
                } catch (ExecutionException fe) {
                    // The cause is reported, not the ExecutionException wrapper, so the listener
                    // receives the original failure.
                    data.onFailure(fe.getCause());
                    return;
                }catch(Throwable error){
                    data.onFailure(error);
                    return;
                }
                // A positive value such as 3 builds a result with response code 3 and the tester
                // message, which is logged and handed to the listener; zero or a negative value
                // runs the fallback instead.
                Integer value = (Integer) obj;
                final BillingReporter billingClient = (BillingReporter) data.reporter;
                if (value > 0) {
                    final BillingResult result = BillingResponses.create(value, "Billing override value was set by a license tester.");
                    billingClient.report(93, data.source, result);

                    ((ResultConsumer) data.listener).accept(result);
                } else {
                    ((Runnable) data.fallback).run();
                }
                return;
            }
            // Kind 1: stores first into the holder in second, replacing any earlier value.
            case 1:
                ((ValueHolder)second).value=first;
                return;
            // Kind 2: sets the image view in second to the icon provided by the adapter in first.
            case 2:
                ((ImageView)second).setImageDrawable(((AppSectionAdapter)first).getIcon());
                return;
            // Kind 3: takes one pending node from this instance's CacheNode and dispatches it, or
            // logs an error when nothing is queued.
            case 3: {
                final LinkedNode node = ((CacheNode)second).poll();
                if (node != null) {
                    ((EventDispatcher)first).dispatch(node);
                } else {
                    AdLogger.logError("No pending post available");
                }
                return;
            }
            // Kind 4: applies a loaded drawable to an image view only if the view's registered
            // load state still matches this request.
            case 4: {
                WeakHashMap registry = ImageViewTinter.pendingLoads;
                IconRequest holderTile = (IconRequest)first;
                Drawable t = holderTile.placeholder;
                ImageView i = holderTile.imageView;
                IconState holdert = (IconState)registry.get(i);
                // The registered state must hold the same placeholder instance and an equal key,
                // otherwise this result is dropped and the view keeps whatever it shows now.
                if (holdert != null && holdert.placeholder == t && holderTile.key.equals(holdert.key)){
                    Drawable q = i.getDrawable();
                    // The view must still show either the placeholder or the drawable last applied
                    // through this state; any other drawable means something else changed it, and
                    // it is left alone.
                    if(q == t || q == holdert.current) {
                        Drawable updatedDrawable = (Drawable)second;
                        // A null result, or one identical to the placeholder, changes nothing;
                        // otherwise it is recorded as current so a later update passes the check
                        // above.
                        if (updatedDrawable != null && updatedDrawable != t) {
                            holdert.current = updatedDrawable;
                            i.setImageDrawable(updatedDrawable);
                        }
                    }
                }

                return;
            }
            // Kind 5: starts the change animations for a batch of records, fading the old item
            // view out and the new one in, then drops the batch from the pending list.
            case 5: {
                final RecyclerAnimationHolder l = (RecyclerAnimationHolder)first;
                ArrayList<ChangeRecord> list = (ArrayList<ChangeRecord>)second;

                // The duration and animation list are read again for each record, so all records
                // in the batch share the animator's current change duration.
                for (final ChangeRecord data : list) {
                    final ArrayList r = l.changeAnimations;
                    final long l2 = l.changeDuration;
                    final View v4 = (data.oldHolder == null) ? null : data.oldHolder.itemView;
                    final View v5 = (data.newHolder == null) ? null : data.newHolder.itemView;
                    // The old view moves by the record's delta (for example, from x 10 to x 40
                    // moves it 30 pixels right) while fading to alpha 0.
                    if (v4 != null) {
                        final ViewPropertyAnimator setListener = v4.animate().setDuration(l2);
                        r.add(data.oldHolder);
                        setListener.translationX((float)(data.toX - data.fromX));
                        setListener.translationY((float) (data.toY - data.fromY));
                        // The holder is added to changeAnimations before start(), so the listener,
                        // created with mode 0, finds it there when the animation ends.
                        setListener.alpha(0.0f).setListener(new ViewAnimatorListener2(l, data, setListener, v4, (byte)0)).start();
                    }
                    // The new view animates from its current offset back to zero translation and
                    // up to full alpha, with listener mode 1.
                    if (v5 != null) {
                        final ViewPropertyAnimator setListener = v5.animate();
                        r.add(data.newHolder);
                        setListener.translationX(0.0f).translationY(0.0f).setDuration(l2).alpha(1.0f).setListener(new ViewAnimatorListener2(l, data, setListener, v5, (byte)1)).start();
                    }
                }
                // The batch is cleared and then removed from changesList, so the same records are
                // never animated twice.
                list.clear();
                l.changesList.remove(list);
                return;
            }
            // Kind 6: reports to the ad listener in second an error with code -1, naming the ad
            // object in first as the source.
            case 6: {
                final AdListener listener = (AdListener) this.second;
                listener.onError((Ad) this.first, new AdError(-1, "Can't load Audience Network Dex. Please, check that audience_network folder is inside of assets folder."));
                return;
            }
            // Kind 7: rebuilds the fragment's collected entries from the list in second, sending
            // directories to a recursive collector and files to the list, then posts kind 6 of
            // MultiTaskRunnable2 to the UI thread.
            case 7: {
                ArrayList list = (ArrayList)second;
                FileListFragment fileListFragment = (FileListFragment)first;
                ArrayList folderList = fileListFragment.collectedEntries;

                // Earlier results are cleared first, so the collected list only holds entries from
                // this run plus whatever the recursive collectors add.
                if (!folderList.isEmpty()) {
                    folderList.clear();
                }
                if (!list.isEmpty()) {
                    // API levels above 29 use the entry's DocumentFile and older ones its plain
                    // File; null entries are skipped on both paths.
                    if (Build.VERSION.SDK_INT > 29) {
                        for (int i = 0; i < list.size(); i++) {
                            FileListEntry fileListEntry = (FileListEntry)list.get(i);
                            if (fileListEntry != null) {
                                if (fileListEntry.getDocumentFile() != null && fileListEntry.getDocumentFile().isDirectory()) {
                                    fileListFragment.collectDocuments(fileListEntry.getDocumentFile());
                                } else {
                                    folderList.add(fileListEntry);
                                }
                            }
                        }
                    } else {
                        for (int i = 0; i < list.size(); i++) {
                            FileListEntry fileListEntry = (FileListEntry)list.get(i);
                            if (fileListEntry != null) {
                                if (fileListEntry.getFile().isDirectory()) {
                                    fileListFragment.collectFiles(fileListEntry.getFile());
                                } else {
                                    folderList.add(fileListEntry);
                                }
                            }
                        }
                    }
                }
                // Posted even when the input list is empty, so the UI always gets a refresh,
                // possibly with an empty list.
                fileListFragment.runOnUiThreadSafely(new MultiTaskRunnable2(this, (byte)6));
                return;
            }
            // Kind 8: checks whether the new folder name clashes with another item on the current
            // page and, if not, stores it as the rename on the matching database record, reporting
            // either outcome to the UI thread.
            case 8: {
                LauncherDataStore DB = FileExplorerApp.getInstance().getItemDao();
                EditText etInput = (EditText)second;
                final String trim = etInput.getText().toString();
                final Holder h = (Holder)first;
                final ViewItem item2 = (ViewItem)h.data;
                MainActivity activity = (MainActivity)h.source;
                // Finds the items already matching the entered text on the current pager page, to
                // detect a clash before renaming.
                List list2 = (List) RoomQueryHelper.runQuery((AppDatabase_Impl) DB.database, true, false, new ViewItemTask(trim, activity.pager.getCurrentItem(),(byte)6));
                // Any returned item whose package or label differs from the item being renamed
                // posts result 0 and ends the job without writing anything.
                for (ViewItem2 tools : (List<ViewItem2>) list2) {
                    if (!Objects.equals(tools.pkg, item2.pkg) || !Objects.equals(tools.label, item2.label)) {
                        activity.runOnUiThread(new RenameResultTask(this,(byte)0));
                        return;
                    }
                }
                // With no clash, the record being renamed is looked up by its label, package,
                // parent folder and current page.
                LauncherDataStore db2 = FileExplorerApp.getInstance().getItemDao();

                List list3 = (List) RoomQueryHelper.runQuery((AppDatabase_Impl) db2.database, true, false, new FolderItemQuery(item2.label, item2.pkg, item2.parentFolder, activity.pager.getCurrentItem(), (byte)1));

                // If no record matches, nothing is updated and no result is posted.
                if (!list3.isEmpty()) {
                    ((ViewItem2) list3.get(0)).rename = etInput.getText().toString();
                    // An update failure is only logged; result 1 is still posted afterwards.
                    try {
                        FileExplorerApp.getInstance().getItemDao().update(((ViewItem2) list3.get(0)));
                    } catch (Exception exception) {
                        Logger3.logException("FolderRenameDialog", exception);
                    }
                    activity.runOnUiThread(new RenameResultTask(this,(byte)1));
                }
                return;
            }
            // Kind 9: once the swiped row's animations have settled, cancels the matching system
            // notification and removes it from the activity's list; until then it re-posts itself.
            case 9: {
                final SwipeAnimation swipeAnimation = (SwipeAnimation)this.second;
                final BaseViewHolder viewHolder = swipeAnimation.viewHolder;
                final SwipeTouchHelper helper = (SwipeTouchHelper)this.first;
                final RecyclerView d = helper.recyclerView;
                // Gives up without re-posting when the list is detached, the swipe animation was
                // overridden, or the holder no longer has an adapter position.
                if (d != null && d.isAttachedToWindow() && !swipeAnimation.overridden && viewHolder.getPosition() != -1) {
                    final RecyclerView.ItemAnimator itemAnimator = helper.recyclerView.getItemAnimator();
                    // While the item animator is running, the scan below is skipped and the job is
                    // simply posted again.
                    if (itemAnimator == null || !itemAnimator.isRunning()) {
                        ArrayList animations = helper.recoverAnimations;
                        int size = animations.size();
                        int index = 0;
                        // Scans the recover animations; the first one that has not ended breaks
                        // out to re-post, and reaching the end of the list performs the dismissal.
                        while (true) {
                            if (index >= size) {
                                final SwipeListener listener = (SwipeListener) helper.callback.listener;
                                int position = viewHolder.getPosition();
                                MainActivity activity = (MainActivity) ((ActivityTask) listener.owner).activity;
                                // A position outside the notification list skips the removal, but
                                // the badge is still updated below.
                                if (position >= 0) {
                                    ArrayList notifications = activity.notifications;
                                    // The system notification is cancelled only while the listener
                                    // service instance exists; cancel errors are logged, and the
                                    // local entry is removed regardless.
                                    if (position < notifications.size()) {
                                        NotificationListenerService service = NotificationService.instance;
                                        if (service != null) {
                                            String key = ((Notification) notifications.get(position)).key;
                                            try {
                                                service.cancelNotification(key);
                                            } catch (Exception e) {
                                                Logger3.logException("NotificationService", e);
                                            }
                                        }
                                        notifications.remove(position);
                                        activity.notificationAdapter.notifyDataSetChanged();
                                        activity.updateNotificationPanel(activity.notificationPanel);
                                    }
                                }
                                // Runs on every completed dismissal path, whether or not an entry
                                // was removed.
                                activity.updateNotificationBadge();
                                return;
                            }
                            if (!((SwipeAnimation) animations.get(index)).ended) {
                                break;
                            }
                            index++;
                        }
                    }
                    // Posting this same instance repeats the whole check on a later frame, so the
                    // job keeps retrying until animations end or the view detaches.
                    helper.recyclerView.post(this);
                }
                return;
            }
            // Kind 10: gives the view in second a background: either a blur overlay driven by the
            // activity's blur helper, a solid rounded rectangle, or a rounded tile cut from the
            // wallpaper bitmap at the view's screen position.
            case 10: {
                View view = (View)second;
                MainActivity activity = (MainActivity)first;
                final WallpaperBlurOverlay op5 = activity.blurHelper;
                // Nothing is done until the activity reports its background as ready.
                if (!activity.isBackgroundReady()) {
                    return;
                }
                // A view not yet laid out gets a layout listener built around this job, so the
                // background is computed once it has a size.
                if (view.getWidth() <= 0 || view.getHeight() <= 0) {
                    view.addOnLayoutChangeListener(new LayoutRetryListener(this,(byte)1));
                    return;
                }
                Bitmap wallpaper;
                // In the transparent theme, any blur preference, an animated wallpaper, a missing
                // or recycled wallpaper bitmap, or missing wallpaper access takes the blur path
                // instead of cutting a tile.
                if (activity.isTransparentTheme() && (AppPrefs.prefersLiveBlur(activity) || AppPrefs.prefersSystemBlur(activity)
                        || AppPrefs.prefersGlassBlur(activity) || AppPrefs.hasAnimatedWallpaper(activity)
                        || (wallpaper = activity.wallpaperBitmap) == null || wallpaper.isRecycled()
                        || !AppPrefs.hasWallpaperAccess(activity))) {
                    // The view's own background is cleared so the window-level blur shows through
                    // it.
                    view.setBackground(null);
                    // Hidden views are not registered and trigger no blur.
                    if (view.isShown()) {
                        final HashSet blurredViews = op5.pendingTokens;
                        final MainActivity owner = op5.activity;
                        // The view is registered as a token; only the token that takes the set
                        // from empty to one entry runs the setup below, and later views simply
                        // join the existing blur.
                        if (!owner.isDestroyed() && AppPrefs.isBlurEnabled(owner) && blurredViews.add(view) && blurredViews.size() == 1) {
                            final HashMap f = op5.originalAlphas;
                            final MainActivity activity3 = op5.controller.activity;
                            final ArrayList y = op5.extraViews;
                            final ArrayList d2 = op5.hiddenViews;
                            // State is captured only when the blur is fully off and no animation
                            // is running, so a blur in progress keeps the views and alphas it
                            // saved earlier.
                            if (op5.progress <= 0.0f && op5.animator == null) {
                                d2.clear();
                                d2.addAll(activity3.getBlurTargets());
                                y.clear();
                                final ArrayList<View> list3 = new ArrayList<>();
                                final View dock = activity3.dockView;
                                // The dock's parent view is tracked as an extra view, but only
                                // when the dock exists and its parent is a View.
                                if (dock != null && dock.getParent() instanceof View) {
                                    list3.add((View)activity3.dockView.getParent());
                                }
                                y.addAll(list3);
                                // Each tracked view's current alpha is saved so it can be restored
                                // when the blur is removed.
                                f.clear();
                                final ArrayList a3 = op5.getAllViews();
                                for (int count = a3.size(), index = 0; index < count; ++index) {
                                    final View view2 = (View)a3.get(index);
                                    f.put(view2, view2.getAlpha());
                                }
                                // The overlay and the blur flag are reset before one of the two
                                // strategies below is chosen.
                                op5.overlay = null;
                                op5.blurApplied = false;
                                // On API 31 and later with window blur supported, no screenshot is
                                // taken; blurApplied is true only when there are no hidden views
                                // to handle.
                                if (Build.VERSION.SDK_INT >= 31 && AppPrefs.supportsWindowBlur(owner) && (!d2.isEmpty() || WallpaperBlurOverlay.isCrossWindowBlurSupported(owner))) {
                                    op5.blurApplied = d2.isEmpty();
                                } else if (AppPrefs.hasWallpaperAccess(owner)) {
                                    // Otherwise, with wallpaper access, a blurred screenshot is
                                    // taken with the hidden and extra views passed in, and it
                                    // becomes the window background at alpha 0.
                                    final Bitmap bitmap3 = WallpaperBlurOverlay.captureBlurredScreenshot(owner, d2, y);
                                    if (bitmap3 != null) {
                                        (op5.overlay = new ScaledBitmapDrawable(bitmap3)).setAlpha(0);
                                        // The decor view's previous background is saved before it
                                        // is replaced, so it can be put back later.
                                        final Window window = owner.getWindow();
                                        op5.backgroundDrawable = window.getDecorView().getBackground();
                                        window.setBackgroundDrawable(op5.overlay);
                                    }
                                }
                            }
                            // Animates toward full blur; runs for every token that passed the
                            // first-token check, even if neither strategy produced an overlay.
                            op5.animateTo(1.0f);
                        }
                    }
                    return;
                }
                // A view taking a non-blur background gives up its blur token first.
                op5.releaseToken(view);
                // Outside the transparent theme, the view gets a solid rectangle with 13 dp
                // corners, colored from the saved "color_pos" index (-1 when unset).
                if (!activity.isTransparentTheme()) {
                    int color = activity.getColorForIndex(activity.prefs.getInt("color_pos", -1));
                    float cornerRadius = DialogUtils.dpToPx(13.0f, activity.displayMetrics);
                    GradientDrawable drawable = new GradientDrawable();
                    // Shape 0 is GradientDrawable.RECTANGLE, which combined with the corner radius
                    // gives a rounded rectangle.
                    drawable.setShape(0);
                    drawable.setCornerRadius(cornerRadius);
                    drawable.setColor(color);
                    view.setBackground(drawable);
                } else if (activity.wallpaperBitmap != null && activity.wallpaperScale > 0.0f) {
                    // The on-screen position includes translations of the view and its ancestors;
                    // those are subtracted so that moving or animating containers does not shift
                    // the piece of wallpaper that is cut.
                    final int[] array2 = new int[2];
                    view.getLocationOnScreen(array2);
                    float offsetX2 = 0.0f;
                    float offsetY2 = 0.0f;
                    View control2 = view;
                    // Walks up to the root, summing each View ancestor's translation; the walk
                    // stops at the first parent that is not a View.
                    while (control2 != null) {
                        offsetX2 += control2.getTranslationX();
                        offsetY2 += control2.getTranslationY();
                        control2 = control2.getParent() instanceof View ? (View) control2.getParent() : null;
                    }
                    // For example, a view shown at x 300 inside a parent translated by 40 gives
                    // screenX 260.
                    final int screenX = (int) (array2[0] - offsetX2);
                    final int screenY = (int) (array2[1] - offsetY2);
                    final float scaleFactor2 = activity.wallpaperScale;
                    // Maps screen to wallpaper pixels: with screenX 260, offsetX 20 and scale 2,
                    // srcX is (260 + 20) / 2 = 140; the vertical offset is subtracted rather than
                    // added.
                    int srcX = (int) ((screenX + activity.wallpaperOffsetX) / scaleFactor2);
                    int srcY = (int) ((screenY - activity.wallpaperOffsetY) / scaleFactor2);
                    // A 400-pixel-wide view at scale 2 needs 200 wallpaper pixels; a result below
                    // 1 is raised to 1.
                    final int srcWidth = Math.max(1, (int) (view.getWidth() / scaleFactor2));
                    final int srcHeight = Math.max(1, (int) (view.getHeight() / scaleFactor2));
                    final Bitmap bitmap3 = activity.wallpaperBitmap;
                    Bitmap scaledTile = null;
                    // A recycled or missing wallpaper leaves scaledTile null, so no background is
                    // set further down.
                    if (bitmap3 != null && !bitmap3.isRecycled() && srcWidth > 0 && srcHeight > 0) {
                        try {
                            // Negative origins are clamped to 0, and the tile is then clipped to
                            // the bitmap edge: a 200-wide tile starting at x 900 of a 1000-wide
                            // bitmap becomes 100 wide.
                            srcX = Math.max(0, srcX);
                            srcY = Math.max(0, srcY);
                            // An origin at or past the bitmap's edge gives a non-positive
                            // remainder, and no tile is cut.
                            int dstWidth = bitmap3.getWidth() - srcX;
                            int dstHeight = bitmap3.getHeight() - srcY;
                            if (dstWidth > 0 && dstHeight > 0) {
                                int tileWidth = Math.min(srcWidth, dstWidth);
                                int tileHeight = Math.min(srcHeight, dstHeight);
                                if (tileWidth > 0 && tileHeight > 0) {
                                    // The pixel count is compared to the threshold; for example
                                    // 2880 by 1440 gives 4,147,200 pixels, twice the limit.
                                    int pixelCount = tileWidth * tileHeight;

                                    // very large tiles are cut from a downscaled copy
                                    if (pixelCount > 2073600) {
                                        // The scale keeps the downscaled tile near the limit by
                                        // area: for 4,147,200 pixels it is sqrt(0.5), about 0.707,
                                        // applied to both axes.
                                        float scale = (float) Math.sqrt(2.0736E06 / pixelCount);
                                        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap3,
                                                Math.max(1, (int) (bitmap3.getWidth() * scale)),
                                                Math.max(1, (int) (bitmap3.getHeight() * scale)), true);
                                        // Origin and size are scaled by the same factor and then
                                        // clipped to the downscaled bitmap, so rounding cannot
                                        // push the crop past its edge.
                                        int adjustedSrcX = Math.max(0, (int) (srcX * scale));
                                        int adjustedSrcY = Math.max(0, (int) (srcY * scale));
                                        int adjustedWidth = Math.max(1, (int) (tileWidth * scale));
                                        int adjustedHeight = Math.max(1, (int) (tileHeight * scale));
                                        // With a 1000-wide bitmap scaled to 707 and an origin
                                        // scaled to 700, the width is cut down to 7.
                                        adjustedWidth = Math.min(adjustedWidth, scaledBitmap.getWidth() - adjustedSrcX);
                                        adjustedHeight = Math.min(adjustedHeight, scaledBitmap.getHeight() - adjustedSrcY);
                                        if (adjustedWidth > 0 && adjustedHeight > 0) {
                                            scaledTile = Bitmap.createBitmap(scaledBitmap, adjustedSrcX, adjustedSrcY, adjustedWidth, adjustedHeight);
                                            // createBitmap can return its source unchanged, so the
                                            // downscaled copy is recycled only when it is a
                                            // different object from the tile.
                                            if (!scaledBitmap.isRecycled() && scaledBitmap != scaledTile) {
                                                scaledBitmap.recycle();
                                            }
                                        } else {
                                            scaledBitmap.recycle();
                                        }
                                    } else {
                                        scaledTile = Bitmap.createBitmap(bitmap3, srcX, srcY, tileWidth, tileHeight);
                                    }
                                }
                            }
                        } catch (OutOfMemoryError error) {
                            // After an out-of-memory error, a smaller tile is tried: half of each
                            // source dimension, capped at 256, taken from the already clamped
                            // origin.
                            scaledTile = null;
                            Log.e("Util", "OutOfMemoryError in getBlurredTileFromImageView: " + error.getMessage());
                            System.gc();
                            try {
                                // For a 600 by 300 source this gives 256 by 150; it is used only
                                // if it fits inside the bitmap.
                                int fallbackWidth = Math.min(srcWidth / 2, 256);
                                int fallbackHeight = Math.min(srcHeight / 2, 256);
                                if (fallbackWidth > 0 && fallbackHeight > 0 && srcX + fallbackWidth <= bitmap3.getWidth() && srcY + fallbackHeight <= bitmap3.getHeight()) {
                                    scaledTile = Bitmap.createBitmap(bitmap3, srcX, srcY, fallbackWidth, fallbackHeight);
                                }
                            } catch (Exception e) {
                                StringFormatter.logError(e, new StringBuilder("Fallback also failed: "), "Util");
                            }
                        } catch (Exception e) {
                            StringFormatter.logError(e, new StringBuilder("Error in getBlurredTileFromImageView: "), "Util");
                            scaledTile = null;
                        }
                    }
                    // The tile is stretched to the view's current size, so a downscaled or
                    // fallback tile is enlarged to fill the view.
                    if (scaledTile != null && view.getWidth() > 0 && view.getHeight() > 0) {
                        Bitmap scaledTile2 = Bitmap.createScaledBitmap(scaledTile, view.getWidth(), view.getHeight(), true);
                        float radius2 = DialogUtils.dpToPx(13.0f, activity.displayMetrics);
                        Bitmap roundedTile;
                        if (scaledTile2 == null) {
                            roundedTile = null;
                        } else {
                            // The rounded tile uses ARGB_4444, which stores 4 bits per channel.
                            roundedTile = Bitmap.createBitmap(scaledTile2.getWidth(), scaledTile2.getHeight(), Bitmap.Config.ARGB_4444);
                            final Canvas canvas = new Canvas(roundedTile);
                            final Paint paint = new Paint();
                            final Rect dst = new Rect(0, 0, scaledTile2.getWidth(), scaledTile2.getHeight());
                            final RectF rectF = new RectF(dst);
                            paint.setAntiAlias(true);
                            // The canvas starts fully transparent; the rounded rectangle then
                            // marks the only area the bitmap may appear in.
                            canvas.drawARGB(0, 0, 0, 0);
                            canvas.drawRoundRect(rectF, radius2, radius2, paint);
                            // SRC_IN keeps the tile's pixels only where the rounded rectangle was
                            // drawn, which rounds the corners to 13 dp.
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                            canvas.drawBitmap(scaledTile2, dst, dst, paint);
                        }
                        if (roundedTile != null) {
                            view.setBackground(new BitmapDrawable(activity.getResources(), roundedTile));
                        }
                    }
                }
                return;
            }
            // Kind 11: increases the badge count of the matching app or folder item on every home
            // screen and colors it from the palette's swatch.
            case 11: {
                ActivityTask task = (ActivityTask) this.first;
                ArrayList screens = ((MainActivity) task.activity).getHomeScreens();
                int size = screens.size();

                // Every screen is searched, so an item present on several screens gets its badge
                // raised on each of them.
                for (int index = 0; index < size; index++) {
                    HomeScreenView view = (HomeScreenView) screens.get(index);
                    ViewItem2 record = (ViewItem2) this.second;
                    String pkg = record.pkg;
                    boolean isAppFolder = record.isFolder;
                    Palette manager = (Palette) task.paletteManager;

                    // The swatch is looked up under one fixed target; when the palette has no
                    // swatch for it, the default color in the next lines is used.
                    Target accentType = Target.d;
                    Swatch paletteInfo = (Swatch) manager.b.get(accentType);
                    int color = paletteInfo != null ? paletteInfo.d : -65536; // Default color if null
                    // The item is matched by package and by the folder flag, so an app and a
                    // folder sharing a package are kept apart.
                    HomeItem homeItem = view.findItem(pkg, isAppFolder);
                    if(homeItem != null) {
                        homeItem.badgeCount ++;
                        homeItem.badgeColor = color;
                        view.updateItem(homeItem);
                    }
                }
                return;
            }
            // Kind 12: inserts the items in second into the item store, then posts kind 7 of
            // UiTask to the loader's activity.
            case 12:
                // The insert finishes before the UI task is posted, so that task runs after the
                // rows are written.
                FileExplorerApp.getInstance().getItemDao().insertAll((ArrayList)this.second);
                ((ItemsLoader) ((UiTask)this.first).payload).activity.runOnUiThread(new UiTask(this, (byte) 7));
                return;
            // Kind 13: replaces the activity's recent items with the list in second, refreshes the
            // adapter, and optionally scrolls to the last entry.
            case 13: {
                RecentItemsTask task = (RecentItemsTask) this.first;
                MainActivity activity = task.activity;
                activity.recentItems.clear();
                activity.recentItems.addAll((List) this.second);
                RecentItemsAdapter adapter = activity.recentAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Scrolling happens only when the task asks for it and the list view exists; an
                // empty list is not scrolled.
                if (task.scrollToEnd && activity.recentList != null) {
                    List list4 = activity.recentItems;
                    if (list4 != null && !list4.isEmpty()) {
                        activity.recentList.scrollToPosition(activity.recentItems.size() - 1);
                    }
                }
                return;
            }
            // Kind 14: removes and cancels every notification whose package equals that of the
            // first item in the list in second.
            case 14: {
                List list6 = (List) this.second;
                MainActivity activity3 = (MainActivity) ((NotificationRemovalTask)this.first).activity;

                // Walking from the end keeps indexes valid while entries are removed; walking
                // forward would skip the entry after each removal.
                for (int index = activity3.notifications.size() - 1; index >= 0; index--) {
                    // Only the first element of the list is compared, so the list must be
                    // non-empty.
                    if (activity3.notifications.get(index).pack.equals(((ViewItem2) list6.get(0)).pkg)) {
                        NotificationListenerService service = NotificationService.instance;
                        if (service != null) {
                            String key = activity3.notifications.get(index).key;
                            try {
                                service.cancelNotification(key);
                            } catch (Exception e) {
                                Logger3.logException("NotificationService", e);
                            }
                        }
                        // The local entry is removed even when the listener service is absent or
                        // cancelling it fails.
                        activity3.notifications.remove(index);
                    }
                }
                // The adapter and the count are refreshed once after the loop, whether or not
                // anything was removed.
                activity3.notificationAdapter.notifyDataSetChanged();
                activity3.updateNotificationCount(null);

                return;
            }
            // Kind 15: deletes the app record for the package and user in second, reloads all app
            // records, and posts them to the activity as kind 15 of HomeScreenHolder.
            case 15: {
                FileExplorerApp.getInstance().getAppDao().remove(((Attributes)this.second).pkg, ((Attributes)this.second).isCurrentUser);
                // Reloading after the delete means the posted list already excludes the removed
                // app.
                final List users = FileExplorerApp.getInstance().getAppDao().getAll();
                ((MainActivity)this.first).runOnUiThread(new HomeScreenHolder((byte)15, this, users, false));
                return;
            }
            // Kind 16: opens the view item in first through the callback in second.
            case 16:
                ((ViewItemCallback)this.second).openItem((ViewItem)this.first);
                return;
            // Kind 17: queues handling of a posted status bar notification on the service's
            // executor and starts the one-time sync task.
            case 17: {
                NotificationService service = (NotificationService)this.first;
                StatusBarNotification sbn =(StatusBarNotification)this.second;
                // A null notification, or one without a Notification object, is not queued, but
                // the sync start below is still attempted.
                if (sbn != null && sbn.getNotification() != null) {
                    NotificationService.executor.execute(new DeferredAction3((byte)2, service, sbn, false));
                }

                // Only the caller that switches the flag from false to true starts the sync task;
                // every later call finds it true and skips this.
                if (NotificationSync.started.compareAndSet(false, true)) {
                    AsyncHelper.execute(new ServiceTask(service, (byte)3));
                }
                return;
            }
            // Kind 18: completes the result in first from the source in second.
            case 18:
                ((CompletableResult)this.first).completeFrom((ResultSource) this.second);
                return;
            // Kind 19: launches the app described by second from the activity owning the popup
            // menu in first.
            case 19: {
                final MainActivity vc = (MainActivity)((PopupMenuHelper) ((AppMenuHolder)first).menu).context;
                vc.launchApp((Attributes)second);
                return;
            }
            // Kind 20: copies the outcome of a finished future into a completable result, mapping
            // cancellation, success and execution failure.
            case 20: {
                final PendingFuture future = (PendingFuture) this.second;
                Object value = future;
                final CompletableResult result = (CompletableResult) this.first;
                // A cancelled future cancels the result instead of calling get(), which would
                // throw.
                if (future.isCancelled()) {
                    result.cancel(null);
                    return;
                }
                // Interrupts during get() are retried and then restored on the thread; only
                // ExecutionException is caught, so other runtime exceptions from get() leave
                // run().
                boolean interrupted = false;
                try {
                    try {
                        while (true) {
                            try {
                                value = future.get();
                                break;
                            } catch (InterruptedException ex3) {
                                interrupted = true;
                            }
                        }
                    } finally {
                        if (interrupted) {
                            Thread.currentThread().interrupt();
                        }
                    }
                } catch (ExecutionException ex) {
                    // The failure cause is wrapped and passed to complete(), so the result stores
                    // a failure value rather than throwing.
                    final Throwable cause = ex.getCause();
                    result.complete(new FailureWrapper(cause));
                    return;
                }
                // The plain value is completed only after get() returned normally.
                result.complete(value);
                return;
            }
            // Kind 21: carries out the configured gesture action, which launches a shortcut,
            // starts an app, or runs one of the named launcher functions.
            case 21: {
                GestureHandler handler = (GestureHandler)this.first;
                Activity activity321 = (Activity)handler.activity;
                GestureAction homeItem32 = (GestureAction) this.second;

                // A gesture with no action ends here without being logged.
                if (homeItem32 == null) {
                    return;
                }

                // The event is logged for every non-null action, including types and labels that
                // do nothing further.
                Analytics.logEvent("gesture");

                // The switch matches on exact, case-sensitive type strings; any other type does
                // nothing.
                switch (homeItem32.type) {
                    case "shortcut":
                        // Starts the pinned shortcut by package and id for the current user;
                        // failures such as a missing shortcut are logged.
                        LauncherApps launcher1 = (LauncherApps) activity321.getSystemService("launcherapps");
                        String pkg2 = homeItem32.packageName;
                        String shortcutId1 = homeItem32.id;

                        try {
                            launcher1.startShortcut(pkg2, shortcutId1, null, null, android.os.Process.myUserHandle());
                        } catch (Exception e) {
                            Logger3.logException("Util", e);
                        }
                        return;

                    case "app":
                        // Builds app attributes with the fixed type "AppIcon" from the gesture's
                        // stored package, activity, user serial and current-user flag, then
                        // launches them.
                        Attributes attr = new Attributes(
                                homeItem32.id,
                                homeItem32.label,
                                "AppIcon",
                                homeItem32.packageName,
                                homeItem32.activityName,
                                false,
                                homeItem32.userSerial,
                                homeItem32.currentUser
                        );

                        ((MainActivity) activity321).launchApp(attr);
                        return;

                    // Function labels are compared as exact strings; an unknown label falls out of
                    // the inner switch and the job ends.
                    case "function":
                        // Checks whether the activity's control service is enabled; lock screen
                        // and power off depend on it.
                        final boolean isAdmin = DialogUtils.isServiceEnabled(activity321, ((MainActivity) activity321).controlService);

                        switch (homeItem32.label) {
                            case "Open action center":
                                ((MainActivity) activity321).openActionCenter();
                                return;

                            // Without the service, a confirmation dialog is shown instead; with
                            // it, a lock broadcast is sent and the close animation starts.
                            case "Lock screen":
                                if (!isAdmin) {
                                    AppLockDialog lock = new AppLockDialog(activity321, "open_control_center_confirmation", 0);
                                    lock.show();
                                } else {
                                    Intent lockIntent = new Intent();
                                    lockIntent.setAction("com.system.request.lock.screen");
                                    lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    activity321.sendBroadcast(lockIntent);
                                    ((MainActivity) activity321).closeAnimator.start();
                                }
                                return;

                            case "Open system settings":
                                ((MainActivity) activity321).openSystemSettings();
                                return;

                            case "Screenshot":
                                DialogUtils.openControlCenter((MainActivity) activity321);
                                return;

                            // Calls the status bar expand method found earlier through reflection,
                            // choosing the method by the handler's legacy flag; a missing service
                            // or method does nothing, and errors are logged.
                            case "Expand status bar":
                                try {
                                    boolean legacy = handler.legacyApi;
                                    Object service = handler.statusBarService;
                                    if (legacy) {
                                        if (service != null) {
                                            Method m = (Method) handler.expandMethod;
                                            if (m != null) {
                                                m.invoke(service, null);
                                            }
                                        }
                                    } else {
                                        if (service != null) {
                                            Method m = (Method) handler.expandPanelsMethod;
                                            if (m != null) {
                                                m.invoke(service, null);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    Logger3.logException("Util", e);
                                }
                                return;

                            case "Open launcher settings":
                                ((MainActivity) activity321).openLauncherSettings(-1, -1);
                                return;

                            // Follows the same rule as lock screen: a dialog without the service,
                            // otherwise a power broadcast and the close animation.
                            case "Power off":
                                if (!isAdmin) {
                                    AppLockDialog dialogPower = new AppLockDialog(activity321, "open_control_center_confirmation", 0);
                                    dialogPower.show();
                                } else {
                                    Intent intent = new Intent();
                                    intent.setAction("com.system.request.power.dialog");
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    activity321.sendBroadcast(intent);
                                    ((MainActivity) activity321).closeAnimator.start();
                                }
                                return;

                            case "Open recent apps":
                                ((MainActivity) activity321).openRecentApps();
                                return;

                            case "Open app drawer":
                                ((MainActivity) activity321).openAppDrawer();
                                return;

                            // Opens global search with an empty, pre-selected query and this
                            // package as the source in app data.
                            case "Google search": {
                                // The global search activity is set as the explicit component when
                                // the system provides one; otherwise the intent is resolved by its
                                // action alone.
                                SearchManager sm = (SearchManager) activity321.getSystemService("search");
                                ComponentName cn = (sm != null) ? sm.getGlobalSearchActivity() : null;

                                Intent i1 = new Intent("android.search.action.GLOBAL_SEARCH");
                                i1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                if (cn != null) {
                                    i1.setComponent(cn);
                                }

                                Bundle appData = new Bundle();
                                appData.putString("source", activity321.getPackageName());
                                i1.putExtra("app_data", appData);
                                i1.putExtra("query", "");
                                i1.putExtra("select_query", true);

                                // If no activity can handle the intent, a long toast saying the
                                // device is not supported is shown.
                                try {
                                    activity321.startActivity(i1);
                                } catch (Exception e) {
                                    ToastMaker.makeText(activity321, R.string.device_not_supported, 1).show();
                                }
                                return;
                            }

                            case "Google voice search":
                                DialogUtils.startVoiceSearch(activity321);
                                return;
                        }

                        return;

                    default:
                        return;
                }
            }
            // Kind 22: passes the list in first to the expression object in second.
            case 22:
                ((BooleanExpression)this.second).accept((ArrayList)this.first);
                return;
            // Kind 23: delivers the loaded list in second to the listener that owns the task in
            // first.
            case 23:
                ((ItemsListener) ((BackgroundTask5) this.first).owner).onItemsLoaded((ArrayList)this.second);
                return;
            // Kind 24: removes hidden-folder app entries that are no longer available, reloads the
            // folder if any were removed, converts the records to view items, and posts them as
            // kind 26 of HomeScreenHolder.
            case 24: {
                final Activity activity = (Activity)this.second;
                // A null result is treated as an empty folder, and the posted list is then empty.
                List<ViewItem2> list = FileExplorerApp.getInstance().getItemDao().getFolderItems("Hidden Apps");
                boolean flag = false;

                if (list != null) {
                    // Walks from the end and deletes "AppIcon" records that no longer resolve on
                    // the device; other types are kept.
                    for (int k = list.size() - 1; k >= 0; k--) {
                        if ((list.get(k)).type.equals("AppIcon") && !DesktopItemUtils.isItemAvailable(activity, (list.get(k)))) {
                            FileExplorerApp.getInstance().getItemDao().deleteItem(list.get(k));
                            flag = true;
                        }
                    }
                }

                // The folder is read again only after a deletion, so the converted list matches
                // the stored rows.
                if (flag) {
                    list.clear();
                    list = FileExplorerApp.getInstance().getItemDao().getFolderItems("Hidden Apps");
                }

                // Each remaining record is converted in order, so the posted list follows the
                // order of the stored rows.
                final ArrayList<ViewItem> items = new ArrayList<>();
                if (list != null) {
                    for (int m = 0; m < list.size(); m++) {
                        items.add( DesktopItemUtils.toViewItem(list.get(m)));
                    }
                }

                // Passes this job along so the posted holder can reach this job's slots on the UI
                // thread.
                activity.runOnUiThread(new HomeScreenHolder((byte) 26, this, items, false));
                return;
            }
            // Kinds 25 to 28 each call a private helper that reads the slots itself.
            case 25:
                processPayload();
                return;
            case 26:
                drainReferences();
                return;
            case 27:
                removeEntry();
                return;
            case 28:
                requestRefresh();
                return;
            // Any other kind logs an unavailable billing response and passes it to the listener in
            // first.
            default: {
                EventLogger logger = (EventLogger)this.second;
                ResponseListener listener = (ResponseListener)this.first;
                // The same fixed unavailable response is logged with codes 24 and 3 and then
                // handed to the listener.
                BillingResult response = BillingResponses.UNAVAILABLE;
                logger.logResponse(24, 3, response);
                listener.onResponse(response);
                return;
            }
        }
    }

    /**
     * Only kind 0 has its own description; every other kind uses Object's default text.
     */
    @Override
    public String toString() {
        switch (this.kind ){
            case 0:
                // The description is built from this class's simple name with the loader linked in
                // as an extra value.
                AdSource source = new AdSource(TaskRunner4.class.getSimpleName());
                BitmapLoader loader = (BitmapLoader) this.first;
                FallbackIconCallback callback = new FallbackIconCallback((byte) 17);
                ((FallbackIconCallback) source.tail).next = callback;
                // The callback is appended after the current tail and becomes the new tail, so the
                // loader is printed after anything already linked.
                source.tail = callback;
                callback.value = loader;
                return source.toString();

            default:
                return super.toString();
        }
    }
}
