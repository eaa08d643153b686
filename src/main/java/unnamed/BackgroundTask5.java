/*
 * A single Runnable whose byte kind picks one of many unrelated jobs. These include copying a
 * future's outcome into a target, rebuilding the launcher's app list across user profiles,
 * draining or pumping task queues, handling a sign-in response, cleaning up desktop and locked-app
 * records, and fading in list items. The fields owner and payload are untyped slots that each kind
 * casts to its own types. Many background kinds end by posting a follow-up runnable to the UI
 * thread and passing this object along. toString gives custom text only for kinds 0 and 15.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.UserHandle;
import android.os.UserManager;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;

import com.calroro.computerlauncher2.DB.AppDatabase_Impl;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.activity.gesture.ChooseActionActivity;
import com.calroro.computerlauncher2.model.AppDetail;

import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

public final class BackgroundTask5 implements Runnable {
   // Selects which of the bundled tasks this runnable performs.
   public final byte kind;
   /**
    * Fixed for the task's life; its runtime type must match what the chosen kind casts it to, or
    * run throws ClassCastException.
    */
   public final Object owner;
   /**
    * Left mutable because kinds 9 and 15 overwrite it with the task currently being run.
    */
   public Object payload;

   /**
    * Argument order is payload, owner, kind, which differs from the four-argument constructor.
    */
   public BackgroundTask5(Object payload, Object owner, byte kind) {
      this.kind = kind;
      this.payload = payload;
      this.owner = owner;
   }

   /**
    * Sets up a kind 15 worker. payload stays null until drainQueue takes a task, and toString
    * reports the executor state while it is null.
    */
   public BackgroundTask5(SequentialExecutor executor) {
      this.kind = 15;
      this.owner = executor;
   }

   /**
    * The boolean is ignored; it only separates this signature, ordered kind, owner, payload, from
    * the three-argument one.
    */
   public BackgroundTask5(byte kind, Object owner, Object payload, boolean unused) {
      this.kind = kind;
      this.owner = owner;
      this.payload = payload;
   }

   /**
    * Used by kind 24. owner is an array whose first element is the source, and a null source does
    * nothing. The wrapped task goes to the front of the deque under the deque's own monitor, so it
    * runs ahead of items already waiting.
    */
   private final void enqueueFirst() {
      ScopeHolder holder = (ScopeHolder) this.payload;
      RequestSource source = ((RequestSource[]) this.owner)[0];
      if (source != null) {
         TaskQueue taskQueue = holder.taskQueue;
         QueuedTask task = RoomQueryHelper.wrap(source);
         synchronized (taskQueue) {
            taskQueue.items.addFirst(task);
         }
         return;
      }
   }

   // Runs queued tasks until the queue is empty, restoring the interrupt flag afterwards.
   public void drainQueue() {
      // Tracks whether this call has claimed the executor; the claim is made only on the first
      // pass of the loop.
      boolean running = false;
      boolean interrupted = false;
      try {
         while (true) {
            SequentialExecutor executor = (SequentialExecutor) this.owner;
            synchronized (executor.queue) {
               if (!running) {
                  // State 4 is the value toString names RUNNING. Finding it means another worker
                  // already owns the queue, so this call returns without polling and only one
                  // worker runs tasks at a time.
                  if (executor.state == 4) {
                     return;
                  }
                  // Counted once per claim, not once per task.
                  executor.runCount += 1L;
                  executor.state = 4;
                  running = true;
               }
               // Polling happens under the same lock as the state change, so the queue can never
               // be seen empty while the state still reads RUNNING.
               this.payload = executor.queue.poll();
               if (this.payload == null) {
                  // An empty queue resets the state to 1 (IDLE) before the lock is released, which
                  // lets a later caller claim the executor again.
                  executor.state = 1;
                  return;
               }
            }
            // Clears the interrupt flag before each task so one task's interrupt does not leak
            // into the next. The flags are OR-ed together and restored once in the outer finally.
            interrupted |= Thread.interrupted();
            try {
               ((Runnable) this.payload).run();
            } catch (RuntimeException e) {
               // A RuntimeException is logged and the loop goes on to the next task. An Error
               // escapes to case 15 in run.
               SequentialExecutor.LOG.log(Level.SEVERE, "Exception while executing runnable " + this.payload, e);
            } finally {
               // Cleared even when the task fails, so toString never reports a finished task as
               // running.
               this.payload = null;
            }
         }
      } finally {
         if (interrupted) {
            Thread.currentThread().interrupt();
         }
      }
   }

   @Override
   public final void run() {
      byte kind = this.kind;
      int i = 0;
      switch (kind) {
      // Copies a future's outcome into target. A FailedFuture that already carries a failure is
      // handled directly, without the general wait.
      case 0: {
         Interface8 target = (Interface8) this.owner;
         ListenableFuture future = (ListenableFuture) this.payload;
         if (future instanceof FailedFuture) {
            Throwable failure = ((FailedFuture) future).getFailure();
            if (failure != null) {
               target.setException(failure);
               return;
            }
         }
         Object value;
         try {
            // An ExecutionException is unwrapped so target receives the underlying cause; any
            // other throwable is passed on unchanged.
            value = RoomQueryHelper.getUninterruptibly(future);
         } catch (ExecutionException e) {
            target.setException(e.getCause());
            return;
         } catch (Throwable e) {
            target.setException(e);
            return;
         }
         target.set(value);
         return;
      }
      // payload is the Application and owner is the callback object being removed.
      case 1:
         ((Application) this.payload).unregisterActivityLifecycleCallbacks((ActivityLifecycleCallback) this.owner);
         return;
      // Rebuilds the app list off the UI thread. Icon pack, icon size and the hidden-apps flag are
      // copied into the holder before any app is added.
      case 2: {
         HomeListHolder holder = (HomeListHolder) this.owner;
         holder.iconPack = FileExplorerApp.getInstance().getAppSettings().getIconPack();
         holder.iconSize = FileExplorerApp.getInstance().getSystemInfo().getScreenSize();
         holder.showHidden = AppPrefs.isShowHiddenApp(holder.activity);
         HashMap appMap = holder.appMap;
         HashMap profileMap = holder.profileMap;
         try {
            holder.activity.getPackageManager();
            // The existing list is reused and cleared rather than replaced, so other holders of
            // the same reference see the refresh.
            ArrayList appList = holder.appList;
            if (appList != null) {
               appList.clear();
            } else {
               holder.appList = new ArrayList<>();
            }

            if (!profileMap.isEmpty()) {
               profileMap.clear();
            }

            if (!appMap.isEmpty()) {
               appMap.clear();
            }

            UserManager userManager = (UserManager) holder.activity.getSystemService("user");
            LauncherApps launcherApps = (LauncherApps) holder.activity.getSystemService("launcherapps");
            if (userManager != null) {
               // Walks every user profile. A key is built from a component string, for example
               // package "a.b" with activity "a.b.Main" gives "(none)://a.b/a.b.Main", which then
               // goes through the profile wrapper's toKey.
               for (UserHandle handle : userManager.getUserProfiles()) {
                  UserHandleWrapper user = new UserHandleWrapper(userManager.getSerialNumberForUser(handle), handle);
                  if (launcherApps != null) {
                     for (LauncherActivityInfo info : launcherApps.getActivityList(null, handle)) {
                        ApplicationInfo applicationInfo = info.getApplicationInfo();
                        String key = user.toKey("(none)://" + applicationInfo.packageName + "/" + info.getName());
                        AppDetail detail = new AppDetail();
                        detail.userId = key;
                        detail.label = info.getLabel().toString();
                        detail.pkg = applicationInfo.packageName;
                        detail.activityInfoName = info.getName();
                        detail.isSorted = false;
                        detail.isCurrentUser = user.isMain();
                        // Only apps from non-main profiles go into profileMap, so it maps those
                        // keys to their profile.
                        if (!user.isMain()) {
                           profileMap.put(key, user);
                        }

                        holder.addApp(detail);
                     }
                  }
               }
            }
         } catch (Exception e) {
            Logger3.logError("AppsFragment", e);
         }

         ArrayList appList = holder.appList;
         appList.addAll(DialogUtils.sortAndCopy(appList));
         // The UI update is posted after the list is filled, with payload passed on as the
         // follow-up's first argument.
         holder.activity.runOnUiThread(new ViewTask(this.payload, (byte) 5));
         return;
      }
      // put can block on the request queue. If interrupted, the request is dropped and the
      // interrupt flag is restored for the caller.
      case 3:
         try {
            ((RequestQueueHolder) this.owner).queue.put((NetworkRequest) this.payload);
         } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
         }
         return;
      // Hands the Bundle in payload to the holder's handler.
      case 4:
         ((BundleHolder) this.owner).handler.dispatch((Bundle) this.payload);
         return;
      // Fades in a batch of pending view holders.
      case 5: {
         RecyclerAnimationHolder animations = (RecyclerAnimationHolder) this.owner;
         ArrayList pending = (ArrayList) this.payload;
         int size = pending.size();

         while (i < size) {
            BaseViewHolder holder = (BaseViewHolder) pending.get(i);
            i++;
            View itemView = holder.itemView;
            ViewPropertyAnimator animator = itemView.animate();
            // Registered as animating before the animation starts, so the fade listener always
            // finds it there.
            animations.animating.add(holder);
            animator.alpha(1.0F)
               .setDuration(animations.duration)
               .setListener(new FadeInListener(animations, holder, itemView, animator))
               .start();
         }

         // Emptied and then removed from the pending batches, so the same batch is never animated
         // twice.
         pending.clear();
         animations.pending.remove(pending);
         return;
      }
      // Runs the task's runner, then reports state 5 only if the task is still registered under
      // the main-executor key. The task lock is taken before the holder's monitor. Failures from
      // the state callback are rethrown as WorkException, and the holder is refreshed in both
      // cases.
      case 6: {
         WorkTask task = (WorkTask) this.payload;
         task.runner.run();
         synchronized (task.lock) {
            WorkStateHolder holder = (WorkStateHolder) this.owner;
            synchronized (holder) {
               TaskList taskList = holder.taskList;
               if (taskList.items.contains(new WorkQueueKey(task, MainExecutor.instance))) {
                  try {
                     task.onStateChanged(holder.state, 5);
                  } catch (Throwable e) {
                     throw new WorkException(e);
                  }
               }
               holder.refresh();
            }
         }
         return;
      }
      // Marks global readiness, re-enables the owner, detaches the one-shot draw listener held in
      // payload, and clears the owner's item set. ThreadGuard.check runs before any of these
      // changes.
      case 7: {
         GlobalState state = GlobalState.getInstance();
         ThreadGuard.check();
         state.ready.set(true);
         ViewDrawListener listener = (ViewDrawListener) this.owner;
         listener.owner.enabled = true;
         View view = listener.view;
         view.getViewTreeObserver().removeOnDrawListener((ViewDrawListener) this.payload);
         ((Set) listener.owner.items).clear();
         return;
      }
      // Replaces the stored gesture action for the chooser's key. Clearing first leaves only this
      // entry. The label comes from the payload's index, so index 2 stores labels[2] with the type
      // "function".
      case 8: {
         ActionHolder holder = (ActionHolder) this.owner;
         Activity activity = holder.activity;
         ChooseActionActivity chooser = (ChooseActionActivity) activity;
         chooser.actionStore.clear(chooser.actionKey);
         SettingsData[] entries = new SettingsData[1];
         SettingsData entry = new SettingsData();
         String actionKey = ((ChooseActionActivity) activity).actionKey;
         String title = holder.labels[((IndexProvider) this.payload).index()];
         entry.gestureName = actionKey;
         entry.gestureActionType = "function";
         entry.appName = title;
         entries[0] = entry;
         ((ChooseActionActivity) activity).actionStore.save(entries);
         activity.runOnUiThread(new MultiTaskRunnable2(this, (byte) 19));
         return;
      }
      // Runs payload, then keeps pulling tasks from the pump. Task failures are reported and
      // swallowed. i is never reset, so from the 16th follow-up task on, every pass tries to hand
      // this runnable back to the pump's executor. If tryAcquire fails, it keeps running inline.
      case 9:
         try {
            while (true) {
               try {
                  ((Runnable) this.payload).run();
               } catch (Throwable e) {
                  ErrorReporter.report(Severity.DEFAULT, e);
               }

               Runnable next = ((TaskPump) this.owner).poll();
               if (next == null) {
                  return;
               }

               this.payload = next;
               if (++i >= 16) {
                  TaskPump pump = (TaskPump) this.owner;
                  if (GuardUtils.tryAcquire(pump.executor, pump)) {
                     GuardUtils.dispatch(pump.executor, pump, this);
                     return;
                  }
               }
            }
         } catch (Throwable e) {
            TaskPump pump = (TaskPump) this.owner;
            synchronized (pump.lock) {
               TaskPump.counterUpdater.decrementAndGet(pump);
            }
            throw e;
         }
      // Removes an uninstalled app from the main activity, passing the reason string, then shows
      // the ad only if one is loaded.
      case 10: {
         SystemEventReceiver receiver = (SystemEventReceiver) ((MultiTaskRunnable) this.owner).target;
         MainActivity activity = receiver.activity;
         AppDetail detail = (AppDetail) this.payload;
         activity.removeApp(detail, true, "is_app_uninstall");
         AdHolder adHolder = receiver.activity.adHolder;
         if (adHolder != null) {
            ((AdPresenter) adHolder.ad).show();
         }
         return;
      }
      // Queries the Desktop and Widgets rows for the wrapper's page. The UI follow-up is posted
      // even if a query throws, because the error is only logged.
      case 11: {
         ActivityWrapper wrapper = (ActivityWrapper) ((LoadResult) this.owner).target;
         try {
            LauncherDataStore dataStore = FileExplorerApp.getInstance().getDataStore();
            int pageIndex = wrapper.pageIndex;
            RoomQueryHelper.query((AppDatabase_Impl) dataStore.database, false, true, new ViewItemTask("Desktop", pageIndex, (byte) 4));
            RoomQueryHelper.query((AppDatabase_Impl) dataStore.database, false, true, new ViewItemTask("Widgets", pageIndex, (byte) 4));
         } catch (Exception e) {
            Logger3.logError("MainActivity", e);
         }

         wrapper.activity.runOnUiThread(new ActivityActionTask(this, (byte) 3));
         return;
      }
      // A null bitmap is ignored and leaves the current wallpaper as it is.
      case 12: {
         Bitmap bitmap = (Bitmap) this.payload;
         if (bitmap != null) {
            MainActivity activity = ((BitmapHolder) this.owner).activity;
            activity.applyWallpaper(bitmap);
         }
         return;
      }
      // Finds app-icon records for the package in payload and uses only the first match's folder
      // name. Rows of that folder on the current page are deleted: rows located on "Desktop" by
      // folder id, all others by record. The UI update is posted only when a match exists.
      case 13: {
         MainActivity activity = (MainActivity) this.owner;
         LauncherDataStore dataStore = FileExplorerApp.getInstance().getDataStore();
         String packageName = (String) this.payload;
         List matches = (List) RoomQueryHelper.query(
            (AppDatabase_Impl) dataStore.database, true, false, new AppIconQuery(packageName, (byte) 0)
         );
         if (!matches.isEmpty()) {
            String folderName = ((ViewItem2) matches.get(0)).folderName;
            LauncherDataStore folderStore = FileExplorerApp.getInstance().getDataStore();
            int currentItem = activity.viewPager.getCurrentItem();
            List folderItems = (List) RoomQueryHelper.query(
               (AppDatabase_Impl) folderStore.database, true, false, new ViewItemTask(folderName, currentItem, (byte) 3)
            );
            if (!folderItems.isEmpty()) {
               for (ViewItem2 item : (List<ViewItem2>) folderItems) {
                  if (item.location.equals("Desktop")) {
                     folderStore.deleteFolderItems(item.id);
                     continue;
                  }
                  folderStore.deleteItemRecord(item);
               }
            }

            activity.runOnUiThread(new ActionRunnable(this, folderName, (byte) 23));
         }
         return;
      }
      // Same flow as kind 8, but stores a "shortcut" entry holding the shortcut's short label,
      // package and id.
      case 14: {
         ShortcutIconLoader loader = (ShortcutIconLoader) ((ActionClickListener3) this.owner).host;
         ChooseActionActivity chooser = (ChooseActionActivity) loader.activity;
         chooser.actionStore.clear(chooser.actionKey);
         SettingsData[] entries = new SettingsData[1];
         SettingsData entry = new SettingsData();
         String actionKey = ((ChooseActionActivity) loader.activity).actionKey;
         ShortcutInfo info = (ShortcutInfo) this.payload;
         String shortLabel = info.getShortLabel().toString();
         String packageName = info.getPackage();
         String id = info.getId();
         entry.gestureName = actionKey;
         entry.gestureActionType = "shortcut";
         entry.appName = shortLabel;
         entry.packageName = packageName;
         entry.info = id;
         entries[0] = entry;
         ((ChooseActionActivity) loader.activity).actionStore.save(entries);
         loader.activity.runOnUiThread(new DispatchTask3(this, (byte) 23));
         return;
      }
      // If drainQueue throws an Error, the state would stay at 4 and every later drain would
      // return at once. The state is therefore reset to IDLE under the queue lock before
      // rethrowing.
      case 15:
         try {
            this.drainQueue();
            return;
         } catch (Error e) {
            synchronized (((SequentialExecutor) this.owner).queue) {
               ((SequentialExecutor) this.owner).state = 1;
            }
            throw e;
         }
      // Long-press timer for drag. It acts only while clicks are disabled: it marks the drag cache
      // ready and stops the parent from intercepting touches so the drag gesture keeps its events.
      case 16: {
         View view = (View) this.payload;
         DragTouchListener listener = (DragTouchListener) this.owner;
         AppsListAdapter dragState = listener.dragState;
         if (!dragState.clicksEnabled) {
            dragState.cacheReady = true;
            Log.d("DragStartMenu", "Long press timer triggered for: " + listener.appDetail.label);
            if (view.getParent() != null) {
               view.getParent().requestDisallowInterceptTouchEvent(true);
            }
         }
         return;
      }
      // Delivers a completed future to the presenter. Cancellation becomes cancel(null). An
      // ExecutionException with no cause throws IllegalState2, and otherwise the cause is
      // delivered wrapped in ResultFailure.
      case 17: {
         PendingFuture future = (PendingFuture) this.payload;
         boolean cancelled = future.isCancelled();
         ToolPresenter presenter = (ToolPresenter) this.owner;
         if (cancelled) {
            presenter.cancel(null);
         } else {
            try {
               presenter.deliver(FutureUtils.getDone(future));
            } catch (ExecutionException e) {
               Throwable cause = e.getCause();
               if (cause == null) {
                  IllegalState2 error = new IllegalState2();
                  ComparisonUtils.sanitize(error, ComparisonUtils.class.getName());
                  throw error;
               }
               presenter.deliver(new ResultFailure(cause));
            }
         }
         return;
      }
      // Here payload is the Activity and owner is the message text.
      case 18:
         ToastMaker.makeText((Activity) this.payload, (String) this.owner, 1).show();
         return;
      // Clears stored data and settings for the wrapper's page on the parent activity. It then
      // starts a new thread with a UiTask carrying a kind 7 LoadResult of the wrapper and payload
      // items.
      case 19: {
         ActivityWrapper wrapper = (ActivityWrapper) ((UiTask) this.owner).payload;
         List items = (List) this.payload;
         MainActivity activity = wrapper.activity;
         MainActivity parent = activity.parentActivity;
         int pageIndex = wrapper.pageIndex;
         AppPrefs.clearPageData(parent, String.valueOf(pageIndex));
         AppPrefs.clearPageSettings(activity.parentActivity, String.valueOf(pageIndex));
         MainActivity target = activity.parentActivity;
         LoadResult result = new LoadResult((byte) 7, wrapper, items, false);
         new Thread(new UiTask(pageIndex, target, result, (byte) 5)).start();
         return;
      }
      // Drops locked-app icons that are no longer available and posts the remaining locked items
      // to the UI as view items. A null list from the store results in an empty list being posted.
      case 20: {
         Activity activity = (Activity) this.payload;
         List lockedItems = FileExplorerApp.getInstance().getDataStore().getItemsByTag("Locked Apps");
         boolean removed;
         if (lockedItems != null) {
            removed = false;
            for (int index = lockedItems.size() - 1; index >= 0; index--) {
               if (((ViewItem2) lockedItems.get(index)).type.equals("AppIcon")
                     && !DesktopItemUtils.isItemAvailable(activity, (ViewItem2) lockedItems.get(index))) {
                  ViewItem item = DesktopItemUtils.toViewItem((ViewItem2) lockedItems.get(index));
                  FileExplorerApp.getInstance().getDataStore().removeItemFromView(item);
                  removed = true;
               }
            }
         } else {
            removed = false;
         }

         // After any removal the list is fetched again, so the posted items match the store and
         // not the stale copy.
         if (removed) {
            lockedItems.clear();
            lockedItems = FileExplorerApp.getInstance().getDataStore().getItemsByTag("Locked Apps");
         }

         ArrayList viewItems = new ArrayList<>();
         if (lockedItems != null) {
            for (int index = 0; index < lockedItems.size(); index++) {
               viewItems.add(DesktopItemUtils.toViewItem((ViewItem2) lockedItems.get(index)));
            }
         }

         activity.runOnUiThread(new TaskRunner4((byte) 23, this, viewItems, false));
         return;
      }
      // An insert failure is only logged, so the UI follow-up runs either way.
      case 21:
         try {
            FileExplorerApp.getInstance().getDataStore().insertItem((ViewItem2) this.payload);
         } catch (Exception e) {
            Logger3.logError("Utils", e);
         }

         DesktopItemUtils.runOnUiThread((Activity) this.owner, new ItemRunnable(this, (byte) 5));
         return;
      // Handles a sign-in response. Code 0 on the outer result is success, and the account
      // resolution must then also report 0. Every path, including the early return, ends with
      // signInClient.finish().
      case 22: {
         SignInHolder holder = (SignInHolder) this.owner;
         ResultHolder response = (ResultHolder) this.payload;
         ConnectionResult result = response.result;
         if (result.errorCode == 0) {
            AccountResolution resolution = response.resolution;
            Preconditions2.checkNotNull(resolution);
            ConnectionResult resolveResult = resolution.result;
            if (resolveResult.errorCode != 0) {
               String description = String.valueOf(resolveResult);
               Exception e = new Exception();
               Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(description), e);
               holder.signInCallback.setFailure(resolveResult);
               holder.signInClient.finish();
               return;
            }

            FindState callback = holder.signInCallback;
            IBinder binder = resolution.binder;
            AccountAccessor accessor;
            // A missing binder gives a null accessor, which leads to the failure branch below.
            if (binder == null) {
               accessor = null;
            } else {
               IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
               // An in-process implementation is used directly; otherwise calls go through a proxy
               // over the binder.
               if (localInterface instanceof AccountAccessor) {
                  accessor = (AccountAccessor) localInterface;
               } else {
                  accessor = new AccountAccessorProxy(binder, "com.google.android.gms.common.internal.IAccountAccessor", (byte) 1);
               }
            }

            Set scopes = holder.scopes;
            // Both accessor and scopes are required, and a missing one is reported as
            // ConnectionResult code 4. When both are present they are stored on the callback, and
            // the client is notified now only if already connected.
            if (accessor != null && scopes != null) {
               callback.accountAccessor = accessor;
               callback.scopes = scopes;
               if (callback.connected) {
                  ((ClientRef) callback.client).onAccountResolved(accessor, scopes);
               }
            } else {
               Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
               callback.setFailure(new ConnectionResult(4, null, null));
            }
         } else {
            holder.signInCallback.setFailure(result);
         }

         holder.signInClient.finish();
         return;
      }
      // Removes the registry entry whose key is the string in owner.
      case 23:
         ((Registry) ((RegistryHolder) this.payload).registry).entries.remove((String) this.owner);
         return;
      case 24:
         this.enqueueFirst();
         return;
      // Registers owner as a receiver on the host reached through the holder's second component.
      case 25: {
         ComputeHolder holder = (ComputeHolder) this.payload;
         LaunchListener listener = (LaunchListener) this.owner;
         ((ComponentHolder) holder.second).host.receivers.register(listener);
         return;
      }
      // Shows the prompt instead of launching when shouldShow says so. Otherwise a kind 4
      // LaunchTask for the request is run on owner's executor.
      case 26: {
         LaunchRequest request = (LaunchRequest) this.payload;
         Executor executor = (SafeExecutor) this.owner;
         AppContext appContext = AppContext.instance;
         WeatherPrompt weather = appContext.weather;
         Context context = request.context;
         if (weather.shouldShow(context, request.name, request.params)) {
            appContext.weather.show(context, request.name, request.params);
         } else {
            executor.execute(new LaunchTask(request, (byte) 4));
         }
         return;
      }
      // Removes the loading view only while it is attached. A RuntimeException from the window
      // manager is logged, and the holder's tertiary slot is cleared either way.
      case 27: {
         MultiValueHolder holder = (MultiValueHolder) this.payload;
         View view = (View) this.owner;
         Log.i("HsdpLoadingPanel", "hideLoading");

         try {
            if (view.getParent() != null) {
               ((WindowManager) holder.secondary).removeView(view);
            }
         } catch (RuntimeException e) {
            Log.e("HsdpLoadingPanel", "Error removing view from WindowManager", e);
         }

         holder.tertiary = null;
         return;
      }
      // Runs the script string in owner in the container's WebView, with no result callback.
      case 28:
         ((WebContainer) ((WebHolder) this.payload).container).webView.evaluateJavascript((String) this.owner, null);
         return;
      // Covers kind 29 and any other value not listed. It subscribes to owner with a wrapper
      // around the holder's shared reference and an error listener.
      default: {
         StateHolder holder = (StateHolder) this.payload;
         Subscribable subscribable = (Subscribable) this.owner;
         AtomicReference ref = holder.ref;
         subscribable.subscribe(new TaggedWrapper2(ref, (byte) 25), new ErrorListener2((byte) 10));
         return;
      }
      }
   }

   /**
    * Only kinds 0 and 15 get custom text; every other kind uses Object's default.
    */
   @Override
   public String toString() {
      byte kind = this.kind;
      Object owner = this.owner;
      switch (kind) {
      case 0: {
         DescriptionBuilder builder = new DescriptionBuilder(BackgroundTask5.class.getSimpleName());
         Interface8 target = (Interface8) owner;
         // The node is linked after the builder's current tail and then becomes the tail, so the
         // target is appended to the description.
         ValueNode node = new ValueNode((byte) 24, false);
         ((ValueNode) builder.tail).next = node;
         builder.tail = node;
         node.value = target;
         return builder.toString();
      }
      case 15: {
         Runnable task = (Runnable) this.payload;
         String description;
         if (task != null) {
            description = "SequentialExecutorWorker{running=" + task + "}";
         } else {
            StringBuilder builder = new StringBuilder("SequentialExecutorWorker{state=");
            int state = ((SequentialExecutor) owner).state;
            // State codes map to names: 1 is IDLE, 2 QUEUING, 3 QUEUED, 4 RUNNING, and any other
            // value prints "null".
            description = builder.append(state != 1 ? state != 2 ? state != 3 ? state != 4 ? "null" : "RUNNING" : "QUEUED" : "QUEUING"
                  : "IDLE").append("}").toString();
         }
         return description;
      }
      default:
         return super.toString();
      }
   }
}
