/*
 * Runs one of many small jobs chosen by a kind byte, each acting on a target object whose runtime
 * type must match that kind. Most kinds refresh a view and then re-post this same runnable on a
 * handler, forming a timed loop that ends when its own condition fails. Kind 2 rebuilds an app
 * list and hands off to kind 1 on the UI thread. Kind 8 drains a task queue. Any kind without a
 * case, including 29, delivers a status result. Every throwable, checked or not, leaves run
 * unchanged through rethrow.
 */
package unnamed;

import CustomTextClock.TextClock;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.os.Handler;
import android.os.SystemClock;
import android.os.UserHandle;
import android.os.UserManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.model.AppDetail;
import com.google.android.material.textfield.TextInputLayout;

import desktop.CustomViews.TopViewDrawing;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The pairing of kind and target is fixed at construction. A target of the wrong type fails with
 * ClassCastException inside run.
 */
public final class TaskRunnable2 implements Runnable {
   public final byte kind;
   public final Object target;

   public TaskRunnable2(Object target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

    /**
     * Kind 29 has no case in run, so these runnables always take the default branch.
     */
    public TaskRunnable2(ResultDelivery delivery) {
        this.kind = 29;
        this.target = delivery;
    }

   @Override
   public final void run() {
       try {
           switch (this.kind) {

               // Refreshes every 100 ms only while the view reports state 1 and is resumed. Once
               // either fails, the loop stops.
               case 0: {
                   SevenMinuteWorkoutView view = (SevenMinuteWorkoutView) this.target;
                   view.refreshUi();
                   boolean stateRunning;
                   if (view.getState() == 1) {
                       stateRunning = true;
                   } else {
                       stateRunning = false;
                   }

                   if (stateRunning && view.resumed) {
                       view.mainHandler.postDelayed(this, 100L);
                   }
                   break;
               }

               // The target here is the kind-2 runnable, so the fragment is reached through its
               // target. This branch runs on the UI thread because kind 2 posts it with
               // runOnUiThread.
               case 1: {
                   ShortcutsFragment fragment = (ShortcutsFragment) ((TaskRunnable2) this.target).target;
                   ((RecyclerView) fragment.recyclerHolder.view).setLayoutManager(new LinearLayoutManager(fragment.activity));
                   if (!fragment.filteredApps.isEmpty()) {
                       fragment.filteredApps.clear();
                   }

                   // Starts one ShortcutLoadTask per app. Each task gets an AlertDialog2 of kind
                   // 14 that wraps this runnable and the app's index i.
                   for (int i = 0; i < fragment.apps.size(); i++) {
                       String pkg = ((AppDetail) fragment.apps.get(i)).pkg;
                       // The wrapper is looked up by the key that kind 2 stored in both
                       // AppDetail.userId and userHandles.
                       UserHandleWrapper wrapper = (UserHandleWrapper) fragment.userHandles.get(((AppDetail) fragment.apps.get(i)).userId);
                       AlertDialog2 dialog = new AlertDialog2(this, i, (byte) 14);
                       new ShortcutLoadTask(fragment.activity, pkg, wrapper, dialog).execute(new Void[0]);
                   }

                   // The adapter is bound to the same filteredApps list instance that was cleared
                   // above, not to a copy.
                   fragment.adapter = new ChooseActionAdapter(fragment.activity, fragment.filteredApps, fragment.userHandles, fragment.iconMap, (byte) 4);
                   ((RecyclerView) fragment.recyclerHolder.view).setAdapter(fragment.adapter);
                   Interpolators.runLayoutAnimation((RecyclerView) fragment.recyclerHolder.view, R.anim.w11_layout_anim_list);
                   break;
               }

               // Reloads sort, grid and hidden-app settings, then rebuilds apps, userHandles and
               // iconMap from every user profile's launcher activities. It sorts the result and
               // posts kind 1 to the UI thread.
               case 2: {
                   ShortcutsFragment fragment = (ShortcutsFragment) this.target;
                   fragment.sortMode = FileExplorerApp.getInstance().getSortSettings().getSortMode();
                   fragment.gridColumns = FileExplorerApp.getInstance().getGridSettings().getGridColumns();
                   fragment.showHiddenApps = AppPrefs.isShowHiddenApp(fragment.activity);
                   HashMap iconMap = fragment.iconMap;
                   HashMap userHandles = fragment.userHandles;

                   // An exception anywhere in enumeration is logged, and the partial list built so
                   // far is still sorted and shown.
                   try {
                       if (fragment.apps != null) {
                           fragment.apps.clear();
                       } else {
                           fragment.apps = new ArrayList();
                       }

                       if (!userHandles.isEmpty()) {
                           userHandles.clear();
                       }

                       if (!iconMap.isEmpty()) {
                           iconMap.clear();
                       }

                       UserManager userManager = (UserManager) fragment.activity.getSystemService(Context.USER_SERVICE);
                       LauncherApps launcherApps = (LauncherApps) fragment.activity.getSystemService(Context.LAUNCHER_APPS_SERVICE);
                       // If either system service is null, no apps are added. The list stays empty
                       // but the UI step still runs.
                       if (userManager != null) {
                           for (UserHandle handle : userManager.getUserProfiles()) {
                               UserHandleWrapper wrapper = new UserHandleWrapper(userManager.getSerialNumberForUser(handle), handle);
                               if (launcherApps != null) {
                                   for (LauncherActivityInfo activityInfo : launcherApps.getActivityList(null, handle)) {
                                       ApplicationInfo applicationInfo = activityInfo.getApplicationInfo();
                                       // The key is built by the profile's wrapper from a
                                       // package/activity string. It is the link between each
                                       // AppDetail and its entry in userHandles.
                                       String userId = wrapper.makeKey(
                                               "(none)://" + applicationInfo.packageName + "/" + activityInfo.getName()
                                       );
                                       AppDetail detail = new AppDetail();
                                       detail.userId = userId;
                                       detail.label = activityInfo.getLabel().toString();
                                       detail.pkg = applicationInfo.packageName;
                                       detail.activityInfoName = activityInfo.getName();
                                       detail.isSorted = false;

                                       if (wrapper.isCurrentUser()) {
                                           detail.isCurrentUser = true;
                                       } else {
                                           detail.isCurrentUser = false;
                                       }

                                       userHandles.put(userId, wrapper);
                                       fragment.addApp(detail);
                                   }
                               }
                           }
                       }
                   } catch (Exception e) {
                       Logger3.logError("ShortcutsFragment", e);
                   }

                   // The sorted copy is written back into the existing list, so every holder of
                   // fragment.apps sees the new order.
                   ArrayList sorted = DialogUtils.sortAndCopy(fragment.apps);
                   fragment.apps.clear();
                   fragment.apps.addAll(sorted);
                   // A new kind-1 runnable wraps this one, since kind 1 reaches the fragment
                   // through this.target.
                   fragment.activity.runOnUiThread(new TaskRunnable2(this, (byte) 1));
                   break;
               }

               case 3: {
                   SleepTimerView sleepTimer = (SleepTimerView) this.target;
                   // An endTimeMillis of 0 or less means no deadline. Once a set deadline passes,
                   // playback stops and no further tick is posted. Otherwise the labels refresh
                   // each second.
                   if (sleepTimer.endTimeMillis > 0L && System.currentTimeMillis() >= sleepTimer.endTimeMillis) {
                       sleepTimer.stopPlayback(true);
                   } else {
                       sleepTimer.updateLabels();
                       sleepTimer.handler.postDelayed(this, 1000L);
                   }
                   break;
               }

               case 4: {
                   // This branch re-posts every second and has no stop condition of its own.
                   SpeedometerView speedometerView = (SpeedometerView) this.target;
                   speedometerView.updateSpeedVisibility();
                   speedometerView.handler.postDelayed(this, 1000L);
                   break;
               }

               case 5:
                   ((StaggeredGridLayoutManager) this.target).invalidateSpanAssignments();
                   break;

               // Appends the next page of up to 35 apps to the adapter. Example: with 70 visible
               // and 100 total, subList(70, 100) adds 30 items and notifyRangeInserted(70, 30) is
               // sent. The animating flag is cleared in both outcomes.
               case 6: {
                   AppPage page = (AppPage) ((AppPageHolder) this.target).page;
                   int from = ((AppsListAdapter) page.adapter).visibleApps.size();
                   ArrayList allApps = ((MainActivity) page.host).allApps;
                   // src and allApps name the same list.
                   ArrayList src = ((MainActivity) page.host).allApps;
                   int to = allApps.size();
                   if (from < to) {
                       List section = src.subList(from, Math.min(from + 35, src.size()));
                       AppsListAdapter adapter = (AppsListAdapter) page.adapter;
                       int start2 = adapter.visibleApps.size();
                       adapter.visibleApps.addAll(section);
                       int count = section.size();
                       adapter.observable.notifyRangeInserted(start2, count);
                       adapter.animating = false;
                       ((AppsListAdapter) page.adapter).animating = false;
                   } else {
                       ((AppsListAdapter) page.adapter).animating = false;
                   }
                   break;
               }

               case 7: {
                   // Shows the remaining time, re-posting itself roughly every 31 ms with no stop
                   // condition here.
                   SettingsHost host = (SettingsHost) this.target;
                   ((TextView) host.view).setText(SettingsHost.formatTime(host.remainingMillis()));
                   ((Handler) host.handler).postDelayed(this, 31L);
                   break;
               }

               // Runs queued tasks on the current thread until the queue yields none. The thread
               // is renamed to each task's name and restored afterwards. On success, each task is
               // finished with its run result and the next task is taken. A failure finishes the
               // task with -1 and false, then ends the loop.
               case 8: {
                   TaskQueue queue = (TaskQueue) this.target;
                   QueuedTask task;
                   // pendingCount is raised and the first task is taken under one hold of the
                   // queue's lock.
                   synchronized (queue) {
                       queue.pendingCount += 1;
                       task = queue.next();
                   }

                   if (task != null) {
                       Thread thr = Thread.currentThread();
                       String original = thr.getName();

                       while (true) {
                           QueuedTask current = task;
                           Throwable failure = null;
                           try {
                               thr.setName(current.name);
                               Logger taskLogger = ((TaskQueue) this.target).logger;
                               TaskOwner owner = current.owner;
                               // Timing and start/finish messages are logged only when the queue's
                               // logger accepts FINE. When it does not, runStart stays -1 and is
                               // never used.
                               boolean loggable = taskLogger.isLoggable(Level.FINE);
                               long runStart;
                               if (loggable) {
                                   runStart = System.nanoTime();
                                   TaskLogging.log(taskLogger, current, owner, "starting");
                               } else {
                                   runStart = -1L;
                               }

                               long nextRun;
                               try {
                                   // Whatever run returns is passed unchanged to finish as the
                                   // task's next run value.
                                   nextRun = current.run();
                               } catch (Throwable runFailure) {
                                   if (loggable) {
                                       TaskLogging.log(
                                               taskLogger,
                                               current,
                                               owner,
                                               "failed a run in " + TaskLogging.formatNanos(System.nanoTime() - runStart)
                                       );
                                   }
                                   // The failure is logged with its elapsed time and then rethrown
                                   // to the catch below, which records it as failure.
                                   throw runFailure;
                               }

                               if (loggable) {
                                   TaskLogging.log(
                                           taskLogger,
                                           current,
                                           owner,
                                           "finished run in " + TaskLogging.formatNanos(System.nanoTime() - runStart)
                                   );
                               }

                               TaskQueue queue2 = (TaskQueue) this.target;
                               // Finishing the current task and fetching the next one happen under
                               // a single hold of the queue's lock.
                               synchronized (queue2) {
                                   queue2.finish(current, nextRun, true);
                                   task = queue2.next();
                               }
                           } catch (Throwable t) {
                               failure = t;
                           }

                           if (failure == null) {
                               // With no next task, the thread's name is restored before
                               // returning. Otherwise the loop runs the next task.
                               if (task == null) {
                                   thr.setName(original);
                                   return;
                               }
                               continue;
                           }

                           // A failed task is finished without rescheduling; interruptions are restored
                           try {
                               TaskQueue failedQueue = (TaskQueue) this.target;
                               synchronized (failedQueue) {
                                   failedQueue.finish(current, -1L, false);
                               }
                               // An InterruptedException is not rethrown. Instead, the thread's
                               // interrupt flag is set again so later code can still see it. Any
                               // other failure propagates.
                               if (!(failure instanceof InterruptedException)) {
                                   throw failure;
                               }
                               Thread.currentThread().interrupt();
                           } finally {
                               // The thread name is restored even when the failure is rethrown.
                               thr.setName(original);
                           }
                           return;
                       }
                   }
                   break;
               }

               case 9: {
                   TextClock clock = (TextClock) this.target;
                   int ignored = TextClock.W;
                   clock.r();

                   long uptime = SystemClock.uptimeMillis();
                   // Schedules for the next whole second of uptime. Example: uptime 12345 gives
                   // 1000 − 345 + 12345 = 13000. The clock's own runnable V is posted, not this
                   // one.
                   long next = 1000L - uptime % 1000L + uptime;
                   clock.getHandler().postAtTime(clock.V, next);
                   break;
               }

               case 10: {
                   // The end icon is clicked programmatically. jumpDrawablesToCurrentState then
                   // makes its drawables skip any state-change animation.
                   View endIconView = ((TextInputLayout) this.target).findViewById(com.google.android.material.R.id.text_input_end_icon);
                   endIconView.performClick();
                   endIconView.jumpDrawablesToCurrentState();
                   break;
               }

               case 11: {
                   CountdownTimer poller = (CountdownTimer) this.target;
                   poller.update();
                   // Polls every 250 ms with no stop condition here.
                   poller.handler.postDelayed(this, 250L);
                   break;
               }

               case 12: {
                   TimesTablesView view2 = (TimesTablesView) this.target;
                   long remainingMs = view2.challengeEnd - System.currentTimeMillis();
                   if (view2.progressBar != null) {
                       long totalMs = 60_000L;
                       // Progress is the remaining share of a 60 s window, scaled to 0..1000.
                       // Example: 30000 ms remaining gives 30000·1000/60000 = 500. Negative values
                       // are floored at 0.
                       int progress = (int) Math.max(0L, remainingMs * 1000L / totalMs);
                       view2.progressBar.setProgress(progress);
                   }

                   // When time runs out, the loop stops, and finishRound is called only while
                   // hintCleared is 0.
                   if (remainingMs <= 0L) {
                       if (view2.hintCleared == 0) {
                           view2.finishRound();
                       }
                   } else {
                       view2.handler.postDelayed(this, 100L);
                   }
                   break;
               }

               case 13: {
                   // Dismisses the toolbar's open popup menus, if it has any.
                   ((Toolbar) this.target).dismissPopupMenus();
                   break;
               }

               case 14: {
                   TopViewDrawing view3 = (TopViewDrawing) this.target;
                   view3.invalidate();
                   boolean running = view3.running;
                   if (running) {
                       // Redraws about every 16 ms, roughly once per frame at 60 Hz, while running
                       // stays true.
                       view3.handler.postDelayed(this, 16L);
                   }
                   break;
               }

               case 15: {
                   TorchToolView torch = (TorchToolView) this.target;
                   // The loop runs only while torchOn is true. Once it turns false, nothing is
                   // re-posted.
                   if (torch.torchOn) {
                       long delay;
                       if (torch.mode == 1) {
                           // In mode 1 the torch steps through an 18-entry pattern: even steps on,
                           // odd steps off, each held for SEQUENCE_MILLIS[step]. Step 17 wraps to
                           // 0.
                           boolean on = (torch.sequenceStep % 2 == 0);
                           torch.setTorch(on);
                           int idx = torch.sequenceStep;
                           delay = TorchToolView.SEQUENCE_MILLIS[idx];
                           torch.sequenceStep = (idx + 1) % 18;
                       } else {
                           // In other modes the torch simply toggles every 80 ms.
                           boolean newState = !torch.torchActive;
                           torch.setTorch(newState);
                           delay = 80L;
                       }
                       torch.handler.postDelayed(this, delay);
                   }
                   break;
               }

               case 16: {
                   TypingLessonView lessonView = (TypingLessonView) this.target;
                   // Live stats refresh every 500 ms until previewView becomes null.
                   if (lessonView.previewView != null) {
                       lessonView.updateLiveStats();
                       lessonView.mainHandler.postDelayed(this, 500L);
                   }
                   break;
               }

               case 17: {
                   Activity activity = (Activity) ((WallpaperHolder) this.target).activity;
                   // The toast is skipped for an activity that is absent, finishing or destroyed.
                   if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                       ToastMaker.makeText(activity, R.string.error_setting_wallpaper, 1).show();
                   }
                   break;
               }

               case 18:
                   ((MainActivity) ((MainActivityHolder) this.target).activity).refreshLauncher(false);
                   break;

               case 19:
                   ((PinCallback) ((ActivityTask) this.target).third).onComplete();
                   break;

               case 20:
                   ((ViewDragState) this.target).setState(0);
                   break;

               case 21: {
                   ViewPager vp = (ViewPager) this.target;
                   // The pager keeps its scroll state and page layout to itself.
                   try {
                       // ViewPager's setScrollState and populate are private, so both are called
                       // reflectively. Argument 0 is the pager's idle scroll state. A missing or
                       // inaccessible method surfaces as IllegalStateException.
                       Method setScrollState = ViewPager.class.getDeclaredMethod("setScrollState", int.class);
                       setScrollState.setAccessible(true);
                       setScrollState.invoke(vp, 0);
                       Method populate = ViewPager.class.getDeclaredMethod("populate");
                       populate.setAccessible(true);
                       populate.invoke(vp);
                   } catch (ReflectiveOperationException e) {
                       throw new IllegalStateException(e);
                   }
                   break;
               }

               case 22: {
                   long elapsed = System.currentTimeMillis() - ((VoiceChangerView) this.target).playStartTime;
                   // Playback is tracked only while an entry is selected and elapsed time is
                   // within playPosition plus a 300 ms grace period.
                   if (((VoiceChangerView) this.target).playIndex >= 0 && elapsed <= ((VoiceChangerView) this.target).playPosition + 300L) {
                       SoundPlayer effectProcessor = ((VoiceChangerView) this.target).effectProcessor;
                       int pos = ((VoiceChangerView) this.target).playIndex;
                       boolean foundPlaying = false;
                       synchronized (effectProcessor.streams) {
                           // Scans all 24 stream slots under the streams lock for a live stream
                           // whose id matches the selected entry.
                           for (int ix = 0; ix < 24; ix++) {
                               if (effectProcessor.streamIds[ix] == pos && effectProcessor.streams[ix] != null) {
                                   foundPlaying = true;
                                   break;
                               }
                           }
                       }

                       if (foundPlaying) {
                           VoiceChangerView vc4 = (VoiceChangerView) this.target;
                           // Progress is scaled to 0..1000. Example: elapsed 1000 ms of a 2000 ms
                           // position gives 500. Math.max(1, …) prevents division by zero when
                           // playPosition is 0.
                           int progress = (int) Math.min(1000L, 1000L * elapsed / Math.max(1L, vc4.playPosition));
                           vc4.playProgress.setProgress(progress);
                           ((VoiceChangerView) this.target).mainHandler.postDelayed(this, 30L);
                           // While the stream plays, the branch returns here and re-posts itself
                           // every 30 ms. Otherwise control falls through to the reset below.
                           break;
                       }
                   }
                   ((VoiceChangerView) this.target).playIndex = -1;
                   ((VoiceChangerView) this.target).playProgress.setProgress(0);
                   ((VoiceChangerView) this.target).updateRecordUi();
                   break;
               }

               case 23: {
                   WordSearchView view4 = (WordSearchView) this.target;
                   // Shows whole elapsed seconds each second, but only between start and solve.
                   // The view's own postDelayed is used rather than a separate handler.
                   if (view4.started && !view4.solved) {
                       long ms = view4.now() - view4.startTime;
                       view4.showElapsed((int) (ms / 1000L));
                       view4.postDelayed(this, 1000L);
                   }
                   break;
               }

               case 24: {
                   WorkoutTimerView workoutTimerView = (WorkoutTimerView) this.target;
                   workoutTimerView.updateUi();
                   // Refreshes every 100 ms while the state is 1.
                   boolean active = workoutTimerView.getState() == 1;
                   if (active) {
                       workoutTimerView.handler.postDelayed(this, 100L);
                   }
                   break;
               }

               case 25: {
                   WorldClockTool tool = (WorldClockTool) this.target;
                   tool.updateClocks();
                   // Waits until the next whole wall-clock second. Example: at a millisecond
                   // reading ending in 567, the delay is 433 ms.
                   long delay = 1000L - System.currentTimeMillis() % 1000L;
                   tool.handler.postDelayed(this, delay);
                   break;
               }

               case 26: {
                   WorkSpecState newState = ZipUtils.zipState;
                   boolean requeue = false;
                   // The shared zipState is compared with the tracker's state by reference. A
                   // different object resets the tracker. The same non-null object resets it only
                   // if its runAttemptCount has changed. Otherwise the state is applied, provided
                   // a callback is set.
                   if (newState == ((WorkStateTracker) this.target).currentState) {
                       if (newState != null) {
                           int runAttemptCount = newState.runAttemptCount;
                           if (runAttemptCount != ((WorkStateTracker) this.target).lastRunCount) {
                               ((WorkStateTracker) this.target).reset();
                           } else {
                               requeue = true;
                           }
                       } else {
                           requeue = true;
                       }
                       if (newState != null && requeue && ((WorkStateTracker) this.target).callback != null) {
                           ((WorkStateTracker) this.target).apply(newState);
                       }
                   } else {
                       ((WorkStateTracker) this.target).reset();
                   }
                   // Polling continues every 150 ms only while the current state's runAttemptCount
                   // is 0.
                   if (newState != null && newState.runAttemptCount == 0) {
                       ((WorkStateTracker) this.target).handler.postDelayed(this, 150L);
                   }
                   break;
               }

               case 27:
                   ((ServiceHolder) this.target).refresh();
                   break;

               case 28: {
                   ClientApi client = ((ServiceHolder) ((SensorHolder) this.target).holder).client;
                   // The disconnect message names the client's runtime class, followed by the
                   // fixed text.
                   String message = client.getClass().getName().concat(" disconnecting because it was signed out.");
                   ((ClientHandle) client).logDisconnect(message);
                   break;
               }

               default: {
                   // Kind 29 and any other kind without a case end up here, delivering a status
                   // result with code 4 to the target's callback.
                   StatusResult msr = new StatusResult(4, null, null);
                   ((ResultDelivery) this.target).callback.deliver(msr);
               }
           }
       } catch (Throwable thrown) {
           // rethrow never returns. Writing throw before it satisfies the compiler while the
           // original throwable propagates unchanged.
           throw rethrow(thrown);
       }
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
       // The cast to T is erased, so the original throwable escapes as-is even when it is checked.
       throw (T) thrown;
   }
}
