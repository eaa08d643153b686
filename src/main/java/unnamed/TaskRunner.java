/*
 * Bundles a kind byte and three untyped arguments into a Runnable. run casts the arguments to suit
 * the kind and does one job: loading a banner ad, preparing a media player, sharing or copying
 * picked images, running a delayed task and scheduling the next one, or starting a unit of work.
 * The nested Chain applies its steps to an input in order and completes a task with the stage and
 * the final value. The static run hands a Runnable to ExecutorFactory.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import desktop.CustomViews.VideoWallpaperView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

/* Runs one of several tasks, selected by kind, on the three stored arguments. */
public final class TaskRunner implements Runnable {

    /**
     * Values 0 to 4 pick their own branch in run; any other value falls to the work-starting
     * default branch.
     */
    public final byte kind;
    /**
     * Each branch casts these differently, so the caller must pass types that match kind, or run
     * throws ClassCastException.
     */
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;

    public TaskRunner(Object obj, Object obj2, Object obj3, byte kind) {
        this.kind = kind;
        this.arg0 = obj;
        this.arg1 = obj2;
        this.arg2 = obj3;
    }

    /**
     * Starts an ad request's chain for a stage (the ads code's task runner): each step given to
     * then turns the value on, and build gives the task, completed with the stage and the result.
     */
    public final Chain start(byte[] input, ErrorHolder stage) {
        // Only captures stage and input; no step runs until build.
        return new Chain(stage, input);
    }

    public static final class Chain {
        public final ErrorHolder stage;
        public final Object input;
        /**
         * Steps run in insertion order and the list is never cleared, so a second build reruns
         * every step from the original input.
         */
        public final ArrayList<CollectionPredicate> steps = new ArrayList<>();

        public Chain(ErrorHolder stage, Object input) {
            this.stage = stage;
            this.input = input;
        }

        public Chain then(CollectionPredicate step) {
            steps.add(step);
            return this;
        }

        /**
         * With no steps, the task completes with the input itself; for example, start(bytes,
         * stage).build() completes with bytes.
         */
        public AdRequestTask build() {
            Object value = input;
            for (CollectionPredicate step : steps) {
                value = step.invoke(value);
            }
            AdRequestTask task = new AdRequestTask();
            task.complete(stage, value);
            return task;
        }
    }

    /** Runs a task on a background thread. */
    public static void run(Runnable task) {
        ExecutorFactory.execute(task);
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        int i = 0;
        switch (kind) {
            case 0:
                Activity activity = (Activity) this.arg0;
                BannerView nativeAdLayout = (BannerView) this.arg1;
                BannerRequest adRequest = (BannerRequest) this.arg2;
                // Loading is skipped if the activity is finishing or destroyed, or if the banner
                // no longer has a parent.
                if (activity.isFinishing() || activity.isDestroyed() || nativeAdLayout.getParent() == null) {
                    return;
                }
                LauncherUtil.loadBannerAd(nativeAdLayout, adRequest, activity);
                return;
            case 1:
                MediaPlayer player = (MediaPlayer) this.arg0;
                Context context = (Context) this.arg1;
                Uri uri = (Uri) this.arg2;
                ThreadPoolExecutor threadPoolExecutor = VideoWallpaperView.EXECUTOR;
                try {
                    player.setDataSource(context, uri);
                    // prepareAsync returns at once, and preparation goes on in the background.
                    player.prepareAsync();
                    return;
                } catch (IllegalStateException e) {
                    Log.w("VideoWallpaperView", "player dropped before prepare: " + e);
                    player.release();
                    return;
                } catch (Exception e2) {
                    Logger3.logException("VideoWallpaperView", e2);
                    return;
                }
            case 2:
                final TracingToolView tracingToolView = (TracingToolView) this.arg0;
                ArrayList arrayList = (ArrayList) this.arg1;
                final ToolActivity toolActivity = (ToolActivity) this.arg2;
                // The picking flag and label are reset before the result is checked, so the view
                // is cleared on every path.
                tracingToolView.picking = false;
                tracingToolView.label.setText("");
                // An empty list shows a failure toast instead of starting a share.
                if (arrayList.isEmpty()) {
                    FileUtils.showToast(toolActivity, R.string.ap_photokit_share_failed);
                    return;
                } else {
                    // If the activity was destroyed in the meantime, nothing is shared and no
                    // toast is shown.
                    if (toolActivity.isDestroyed()) {
                        return;
                    }
                    FileUtils.shareImages(toolActivity, arrayList, "image/jpeg");
                    return;
                }
            case 3:
                TracingToolView tracingToolView2 = (TracingToolView) this.arg0;
                ArrayList arrayList2 = (ArrayList) this.arg1;
                Context context2 = (Context) this.arg2;
                // Each Uri is copied into storageDir under a name built from i2, the count of
                // successful copies so far, so failures leave no gap: with three Uris where the
                // second fails, the files get indexes 0 and 1.
                int size = arrayList2.size();
                int i2 = 0;
                while (i < size) {
                    Object obj = arrayList2.get(i);
                    i++;
                    if (FileUtils.copyToFile(context2, (Uri) obj, new File(tracingToolView2.storageDir, FileNames.nameFor(i2, "in")))) {
                        i2++;
                    }
                }
                // The success count and the original list go to a UI task posted through
                // postToMain, while the copying runs on whatever thread called run.
                FileUtils.postToMain(new UiUpdateTask(tracingToolView2, i2, arrayList2, context2));
                return;
            case 4:
                DelayedTask4 delayedTask4 = (DelayedTask4) this.arg0;
                View view = (View) this.arg1;
                Runnable[] runnableArr = (Runnable[]) this.arg2;
                // The delayed task runs first; then the view and the array's first runnable go to
                // postAtNextHour, and an empty array throws ArrayIndexOutOfBoundsException.
                delayedTask4.run();
                PathUtils.postAtNextHour(view, runnableArr[0]);
                return;
            default:
                // Starts a work request. It loads the spec inside a transaction, with arrayList3
                // passed to the callable and later to the runner. Then, under the processor lock,
                // it joins an existing run, drops a stale request, or builds and records a new
                // runner.
                DatabaseHolder databaseHolder = (DatabaseHolder) this.arg0;
                WorkToken workRequest = (WorkToken) this.arg1;
                MultiValueHolder multiValueHolder = (MultiValueHolder) this.arg2;
                WorkProcessor processor = (WorkProcessor) databaseHolder.primary;
                processor.getClass();
                WorkSpecKey workSpec = workRequest.workSpec;
                String workSpecId = workSpec.id;
                ArrayList arrayList3 = new ArrayList();
                WorkSpec workSpec2 = (WorkSpec) processor.workSpecDao.runInTransaction(new CallableWrapper(new WorkCallable(processor, arrayList3, workSpecId, (byte) 1), (byte) 15));
                // A missing spec is logged as a warning and the request is removed.
                if (workSpec2 == null) {
                    AdFormatInfo.get().warning(WorkProcessor.TAG, "Didn't find WorkSpec for id " + workSpec);
                    processor.removeWork(workSpec);
                    return;
                }
                Object obj2 = processor.lock;
                synchronized (obj2) {
                    // The lock is taken again while already held; Java monitors are reentrant, so
                    // this doesn't deadlock.
                    synchronized (processor.lock) {
                        if (processor.isEnqueued(workSpecId) != null) {
                            i = 1;
                        }
                    }
                    // For work already enqueued, the request joins the token set when generations
                    // match and is otherwise removed; this relies on pendingWorks holding a
                    // non-empty set for every enqueued id.
                    if (i != 0) {
                        Set set = (Set) processor.pendingWorks.get(workSpecId);
                        if (((WorkToken) set.iterator().next()).workSpec.generation == workSpec.generation) {
                            set.add(workRequest);
                            AdFormatInfo.get().debug(WorkProcessor.TAG, "Work " + workSpec + " is already enqueued for processing");
                            return;
                        }
                        processor.removeWork(workSpec);
                        return;
                    } else if (workSpec2.generation != workSpec.generation) {
                        processor.removeWork(workSpec);
                        return;
                    } else {
                        // The runner is built from the processor's configuration, database,
                        // executor and DAO; extras are replaced only when a holder was passed.
                        ThemeIconSet themeIconSet = new ThemeIconSet(processor.configuration, processor.workDatabase, processor.taskExecutor, processor, processor.workSpecDao, workSpec2, arrayList3);
                        if (multiValueHolder != null) {
                            themeIconSet.extras = multiValueHolder;
                        }
                        WorkRunner workRunner = new WorkRunner(themeIconSet);
                        TaskDispatcher dispatcher = workRunner.holder.dispatcher;
                        ParentJob parentJob = CoroutineHelpers.newJob();
                        dispatcher.getClass();
                        // The runner is launched on its dispatcher combined with a fresh parent
                        // job, and taskRunnable is attached as a listener that runs on the
                        // processor's executor.
                        WorkFuture workFuture = FutureBuilders.launchFuture(ContextUtils.combine(dispatcher, parentJob), new RunnerBlock(workRunner, null, (byte) 1));
                        TaskRunnable taskRunnable = new TaskRunnable(processor, workFuture, workRunner, (byte) 20);
                        CallbackExecutor callbackExecutor = processor.taskExecutor.executor;
                        workFuture.task.addListener(taskRunnable, callbackExecutor);
                        // Both maps are updated inside the lock, so a later call for the same id
                        // finds the work enqueued and its token set present.
                        processor.enqueuedWorks.put(workSpecId, workRunner);
                        HashSet newSet = new HashSet();
                        newSet.add(workRequest);
                        processor.pendingWorks.put(workSpecId, newSet);
                    }
                }
                // Only the new-run path reaches this log; every other path returns earlier.
                AdFormatInfo.get().debug(WorkProcessor.TAG, WorkProcessor.class.getSimpleName() + ": processing " + workSpec);
                return;
        }
    }
}
