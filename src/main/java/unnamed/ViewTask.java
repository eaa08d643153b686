/*
 * Runs one of many small UI and background jobs against the object in target, with the byte kind
 * passed to the constructor choosing the job in run(). Each branch casts target to the type it
 * expects, so the two must be paired correctly or run() throws a ClassCastException. Several
 * branches keep going by reposting this same instance with postOnAnimation or postDelayed. Such a
 * loop ends when a branch returns without reposting, and some of those branches first clear a flag
 * on the target. Some branches post a follow-up step with runOnUiThread, wrapping this task as the
 * target of a new ViewTask. The follow-up then reaches the original object through target.target.
 * The three private helpers hold the longer frame loops used by kinds 25, 26 and 28.
 */
package unnamed;

import android.app.Activity;
import android.app.RemoteInput;
import android.content.ComponentName;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Handler;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.activity.gesture.ChooseActionActivity;
import com.calroro.computerlauncher2.home.HomeScreenView;
import com.calroro.computerlauncher2.model.ActionParsable;
import com.calroro.computerlauncher2.model.AppDetail;
import com.calroro.computerlauncher2.model.Notification;
import com.calroro.computerlauncher2.notifications.NotificationService;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;

import desktop.Entity.ViewItem;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;
import java.util.WeakHashMap;

import org.json.JSONArray;

/**
 * Bundles several small runnables; {@code kind} selects which one {@link #run()} performs.
 */
public final class ViewTask implements Runnable {
    /**
     * Selects the branch of run(). Values 0 to 28 have their own case, and any other byte value,
     * negatives included, falls to the default branch.
     */
    public final byte kind;
    /**
     * The object the chosen branch works on. Its expected type depends entirely on kind, and it is
     * cast without any check.
     */
    public final Object target;

    /**
     * Stores both arguments with no validation, so a kind paired with the wrong target type fails
     * only when run() executes.
     */
    public ViewTask(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    /**
     * Frame step for RippleView. Every entry of fastProgress fills in 0.15 s and every entry of
     * slowProgress in 0.25 s, using real elapsed time. The task reposts itself each frame until
     * every entry has reached 1.
     */
    private final void advanceRipples() {
        long nanoTime = System.nanoTime();
        RippleView rippleView = (RippleView) this.target;
        // Elapsed seconds are capped at 0.05, so a stalled frame cannot jump the ripple forward.
        // For example, a 16 ms frame advances a fast entry by 0.016/0.15 ≈ 0.107, while a 200 ms
        // stall is clamped and advances it only by 0.05/0.15 ≈ 0.333.
        float min = Math.min(0.05f, (nanoTime - rippleView.lastFrameNanos) / 1.0E9f);
        rippleView.lastFrameNanos = nanoTime;
        boolean z = false;
        for (int i = 0; i < rippleView.fastProgress.length; i++) {
            float f = rippleView.fastProgress[i];
            if (f < 1.0f) {
                // Clamped at 1. An entry that reaches exactly 1 no longer sets z on later frames.
                rippleView.fastProgress[i] = Math.min(1.0f, (min / 0.15f) + f);
                z = true;
            }
        }
        for (int i2 = 0; i2 < rippleView.slowProgress.length; i2++) {
            float f2 = rippleView.slowProgress[i2];
            if (f2 < 1.0f) {
                rippleView.slowProgress[i2] = Math.min(1.0f, (min / 0.25f) + f2);
                z = true;
            }
        }
        // Invalidates even on the last frame, so the finished state is drawn before the loop
        // stops.
        rippleView.invalidate();
        if (z) {
            rippleView.postOnAnimation(this);
        } else {
            // Clearing animating once every entry is done leaves the loop stopped. Setting the
            // flag again is left to the RippleView.
            rippleView.animating = false;
        }
    }

    // Peeks the drawer on the tracked edge and closes the one on the opposite edge.
    private final void closeDrawer() {
        boolean z;
        int width = 0;
        DrawerDragState drawerDragState = (DrawerDragState) this.target;
        DrawerHost host = drawerDragState.host;
        int size = drawerDragState.dragState.edgeSize;
        // Gravity 3 is Gravity.LEFT and 5 is Gravity.RIGHT, so z is true when the drag is tracking
        // the left edge.
        z = drawerDragState.gravity == 3;
        View view;
        if (z) {
            view = host.findDrawerView(3);
            if (view != null) {
                width = -view.getWidth();
            }
            // The left drawer's target left edge is its negative width plus the edge size, so only
            // edgeSize pixels show. With width 300 and edgeSize 20 the target is -280. If no left
            // drawer is found, width ends up as just edgeSize, but the null check below skips all
            // work.
            width += size;
        } else {
            view = host.findDrawerView(5);
            // The right drawer's target left edge is the host width minus edgeSize, for example
            // 1080 - 20 = 1060.
            width = host.getWidth() - size;
        }
        // The drawer moves only when it sits further off-screen than the peek position and its
        // lock mode is 0. A drawer already at or past the peek spot is left alone.
        if (view != null && (z && view.getLeft() < width || (!z && view.getLeft() > width))
                && host.getDrawerLockMode(view) == 0) {
            DrawerLayoutParams drawerLayoutParams = (DrawerLayoutParams) view.getLayoutParams();
            drawerDragState.dragState.slideTo(view, width, view.getTop());
            // Marks the drawer as peeking after slideTo starts moving it.
            drawerLayoutParams.isPeeking = true;
            host.invalidate();
            // Closes the drawer on the opposite gravity, so at most one side is peeking.
            View findDrawerView3 = host.findDrawerView(drawerDragState.gravity == 3 ? 5 : 3);
            if (findDrawerView3 != null) {
                host.closeDrawerView(findDrawerView3);
            }
            // The cancelledTouch flag makes the synthetic cancel go out only once, until something
            // else resets the flag.
            if (!host.cancelledTouch) {
                long uptimeMillis = SystemClock.uptimeMillis();
                // Action 3 is MotionEvent.ACTION_CANCEL at coordinates 0,0. Sending it to every
                // child makes each one drop the gesture it was tracking, because the drag now
                // belongs to the drawer.
                MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                int childCount = host.getChildCount();
                for (int i2 = 0; i2 < childCount; i2++) {
                    host.getChildAt(i2).dispatchTouchEvent(obtain);
                }
                // The single pooled event is recycled only after all children have received it.
                obtain.recycle();
                host.cancelledTouch = true;
            }
        }
    }

    /**
     * Frame loop for DrumMachineTool. While playing, it redraws the pad grid once per new step and
     * raises the level of each row that has a hit on that step. It reposts itself every frame.
     * When not playing, it returns without reposting, which ends the loop.
     */
    private final void refreshDotMatrix() {
        if (!((DrumMachineTool) this.target).playing) {
            ((DrumMachineTool) this.target).lastPlayedStep = -1;
            View view = ((DrumMachineTool) this.target).padGrid;
            if (view != null) {
                view.invalidate();
            }
            return;
        }
        int step = ((DrumMachineTool) this.target).currentStep;
        // Work is done only when currentStep changes, so frames within one step cost one post and
        // no redraw. A negative step is ignored.
        if (step != ((DrumMachineTool) this.target).lastPlayedStep && step >= 0) {
            ((DrumMachineTool) this.target).lastPlayedStep = step;
            View view2 = ((DrumMachineTool) this.target).padGrid;
            if (view2 != null) {
                view2.invalidate();
            }
            if (((DrumMachineTool) this.target).padGrid != null) {
                // patternBits holds one int per row for 12 rows, and bit n means the row sounds on
                // step n. For example, patternBits[2] = 0b101 with step 2 gives 4 & 5 = 4, which
                // is not zero, so levels[2] is set to 1.
                for (int i = 0; i < 12; i++) {
                    if ((((DrumMachineTool) this.target).patternBits[i] & (1 << step)) != 0) {
                        ((DrumMachineTool) this.target).padGrid.levels[i] = 1.0f;
                        ((DrumMachineTool) this.target).padGrid.postInvalidateOnAnimation();
                    }
                }
            }
        }
        ((DrumMachineTool) this.target).postOnAnimation(this);
    }

    /**
     * Runs the job chosen by kind. Each case returns on its own, so only one job runs per call,
     * and any rescheduling is done inside the case.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Drains a ReferenceQueue, passing each reference taken off the queue to
                // processEntry in the order they arrive.
                FormatBuilder formatBuilder = (FormatBuilder) this.target;
                while (true) {
                    try {
                        // remove() blocks until a reference is queued, and this loop returns
                        // only when the thread is interrupted. This kind needs a thread of its own.
                        formatBuilder.processEntry((QueuedReference) ((ReferenceQueue) formatBuilder.queue).remove());
                    } catch (InterruptedException unused) {
                        // Restores the interrupt flag before returning, so code further up the
                        // thread can still see that an interrupt was requested.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            case 1:
                // Appends the next page of up to 35 apps to the list.
                AllAppsFragment allAppsFragment = (AllAppsFragment) ((AppPageHolder) this.target).fragment;
                // size is how many apps the adapter already shows, and it is also the start index
                // of the next page.
                int size = allAppsFragment.adapter.visibleApps.size();
                AppsListAdapter listAdapter = allAppsFragment.adapter;
                if (size < ((MainActivity) allAppsFragment.activity).allApps.size()) {
                    Objects.requireNonNull(listAdapter);
                    // Takes the range from size to min(size + 35, total). For example, with 80
                    // shown out of 100, items 80 to 99 are added, 20 in total.
                    List<AppDetail> subList = ((MainActivity) allAppsFragment.activity).allApps.subList(size, Math.min(size + 35, ((MainActivity) allAppsFragment.activity).allApps.size()));
                    AppsListAdapter appsListAdapter = allAppsFragment.adapter;
                    // The adapter size before addAll is the position of the first new item. It is
                    // passed with the page length to a_2.e.
                    int size2 = appsListAdapter.visibleApps.size();
                    appsListAdapter.visibleApps.addAll(subList);
                    appsListAdapter.a_2.e(size2, subList.size());
                    appsListAdapter.animating = false;
                    allAppsFragment.adapter.animating = false;
                } else {
                    // animating is cleared whether or not a page was added.
                    listAdapter.animating = false;
                }
                return;
            case 2:
                TouchForwarder touchForwarder = (TouchForwarder) this.target;
                // Removing any other queued copy of this runnable first means one pending event is
                // forwarded at most once.
                touchForwarder.removeCallbacks(this);
                MotionEvent motionEvent = touchForwarder.pendingEvent;
                if (motionEvent == null) {
                    return;
                }
                int actionMasked = motionEvent.getActionMasked();
                // ACTION_HOVER_EXIT (10) and ACTION_UP (1) forward nothing. The other actions are
                // remapped: HOVER_MOVE (7) stays 7, SCROLL (8) becomes HOVER_ENTER (9),
                // HOVER_ENTER (9) becomes HOVER_MOVE (7), and anything else becomes ACTION_MOVE
                // (2).
                if (actionMasked != 10 && actionMasked != 1) {
                    int i = 7;
                    if (actionMasked != 7) {
                        if (actionMasked == 8) {
                            i = 9;
                        } else if (actionMasked == 9) {
                            i = 7;
                        } else {
                            i = 2;
                        }
                    }
                    // The stored event is sent again with the replacement action and the flags
                    // saved alongside it.
                    touchForwarder.dispatchTouch(motionEvent, i, touchForwarder.pendingFlags, false);
                    return;
                }
                return;
            case 3:
                ((AppContextMenu) ((ViewTask) this.target).target).callback.dismiss();
                return;
            case 4:
                ViewItemDao viewItemDao = FileExplorerApp.getInstance().getViewItemDao();
                AppContextMenu appContextMenu = (AppContextMenu) this.target;
                MainActivity mainActivity = appContextMenu.host;
                // The item is deleted from the database before the in-memory object is changed, so
                // the delete receives the item as it was.
                viewItemDao.delete(appContextMenu.selectedItem);
                // Items filed under "Hidden Apps" are also removed from the activity's hidden
                // list, but only when a package name is present.
                if ("Hidden Apps".equals(appContextMenu.selectedItem.parentFolder)) {
                    ViewItem viewItem = appContextMenu.selectedItem;
                    if (viewItem.pkg != null) {
                        mainActivity.removeHiddenApp(viewItem.pkg, viewItem.isCurrentUser);
                    }
                }
                // The same ViewItem object is turned into an empty slot, with type "AppEmpty", an
                // empty rename and no icon, instead of being dropped.
                appContextMenu.selectedItem.type = "AppEmpty";
                appContextMenu.selectedItem.rename = "";
                appContextMenu.selectedItem.icon = null;
                // Dismissing the menu is posted to the UI thread as kind 3, with this task as its
                // target.
                mainActivity.runOnUiThread(new ViewTask(this, (byte) 3));
                return;
            case 5:
                HomeScreenHolder homeScreenHolder = (HomeScreenHolder) this.target;
                RecyclerView recyclerView = (RecyclerView) ((View) homeScreenHolder.rootView).findViewById(R.id.recycler);
                recyclerView.setLayoutManager(new LinearLayoutManager(((HomeListHolder) homeScreenHolder.listHolder).context));
                recyclerView.addItemDecoration(new ListSpacingDecoration(((HomeListHolder) homeScreenHolder.listHolder).context));
                ((HomeListHolder) homeScreenHolder.listHolder).adapter = new FontPicker(((HomeListHolder) homeScreenHolder.listHolder).context, ((HomeListHolder) homeScreenHolder.listHolder).items, ((HomeListHolder) homeScreenHolder.listHolder).selectionKey, ((HomeListHolder) homeScreenHolder.listHolder).listener, (byte) 0);
                recyclerView.setAdapter(((HomeListHolder) homeScreenHolder.listHolder).adapter);
                // Applies the list layout animation after the adapter is set, so the rows animate
                // in.
                Interpolators.applyLayoutAnimation(recyclerView, R.anim.w11_layout_anim_list);
                return;
            case 6:
                FlingScroller flingScroller = (FlingScroller) this.target;
                ScrollableRecycler scrollableRecycler = flingScroller.recycler;
                FlingState flingState = flingScroller.state;
                if (flingScroller.running) {
                    // On the first run after start, the timing is reset: start and last time are
                    // set to now, endMillis -1 means no end yet, and progress is set to 0.5.
                    if (flingScroller.started) {
                        flingScroller.started = false;
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        flingState.startMillis = currentAnimationTimeMillis;
                        flingState.endMillis = -1L;
                        flingState.lastMillis = currentAnimationTimeMillis;
                        flingState.progress = 0.5f;
                    }
                    // running is cleared and the loop ends either once an end time is set and
                    // duration ms have passed beyond it, or whenever isFinished() returns false.
                    if ((flingState.endMillis > 0 && AnimationUtils.currentAnimationTimeMillis() > flingState.endMillis + ((long) flingState.duration)) || !flingScroller.isFinished()) {
                        flingScroller.running = false;
                        return;
                    }
                    // Sends one ACTION_CANCEL (3) to the recycler, so its own touch handling lets
                    // go of the gesture before scrolling is driven from here.
                    if (flingScroller.needsCancel) {
                        flingScroller.needsCancel = false;
                        long uptimeMillis2 = SystemClock.uptimeMillis();
                        MotionEvent obtain = MotionEvent.obtain(uptimeMillis2, uptimeMillis2, 3, 0.0f, 0.0f, 0);
                        scrollableRecycler.onTouchEvent(obtain);
                        obtain.recycle();
                    }
                    // lastMillis is 0 only when the start block above never ran for this state,
                    // and in that case an error is reported.
                    if (flingState.lastMillis != 0) {
                        long currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
                        float interpolate = flingState.interpolate(currentAnimationTimeMillis2);
                        long j = currentAnimationTimeMillis2 - flingState.lastMillis;
                        flingState.lastMillis = currentAnimationTimeMillis2;
                        // The delta is elapsed ms × (4t − 4t²) × scale, where t is the
                        // interpolated value. The middle factor is 0 at t = 0 and t = 1 and peaks
                        // at 1 when t = 0.5. For example, 16 ms with t = 0.5 and scale 2 gives 32
                        // px, and t = 0.25 gives 24 px. The int cast drops fractions.
                        int i2 = (int) (j * (interpolate * 4.0f + -4.0f * interpolate * interpolate) * flingState.scale);
                        flingScroller.listView.scrollListBy(i2);
                        WeakHashMap viewAnimators = ViewAnimatorRegistry.animators;
                        scrollableRecycler.postOnAnimation(this);
                        return;
                    }
                    JobEdge.reportError("Cannot compute scroll delta before calling start()");
                    return;
                }
                return;
            case 7:
                BatteryStatusView batteryStatusView = (BatteryStatusView) this.target;
                batteryStatusView.updateEstimates();
                // Reposts itself 2 s later after every update, and nothing in this branch ends the
                // cycle.
                batteryStatusView.uiHandler.postDelayed(this, 2000L);
                return;
            case 8:
                // Steps the dice roll; frames keep coming while anything still moves.
                long nanoTime = System.nanoTime();
                BoardDiceGame boardDiceGame = (BoardDiceGame) this.target;
                // Elapsed seconds are capped at 0.05, as in the ripple loop.
                float min = Math.min(0.05f, (nanoTime - boardDiceGame.frameTime) / 1.0E9f);
                boardDiceGame.frameTime = nanoTime;
                Random random = boardDiceGame.rng;
                boolean z = true;
                // While waiting or after the game has ended, nothing is stepped and z becomes
                // false, so the loop stops after one last redraw.
                if (!boardDiceGame.waiting && !boardDiceGame.ended) {
                    boolean z2;
                    if (boardDiceGame.phase == 1) {
                        // In phase 1 the roll timer and the face-change timer both count down by
                        // dt, and the angle grows by 900 per second.
                        boardDiceGame.rollProgress -= min;
                        float f5 = boardDiceGame.rollOffset -= min;
                        boardDiceGame.rollAngle = min * 900.0f + boardDiceGame.rollAngle;
                        // New random faces are shown each time rollOffset runs out, and the offset
                        // is refilled to 0.07 s. At 60 fps it falls about 0.0167 per frame, so the
                        // faces change about every fifth frame.
                        if (f5 <= 0.0f) {
                            boardDiceGame.die1 = random.nextInt(6) + 1;
                            boardDiceGame.die2 = random.nextInt(6) + 1;
                            boardDiceGame.rollOffset = 0.07f;
                        }
                        float f4 = boardDiceGame.rollProgress;
                        // When the roll time is up but rollPending is set, progress is held at 0
                        // and frames continue, so the dice keep waiting.
                        if (f4 <= 0.0f && boardDiceGame.rollPending) {
                            boardDiceGame.rollProgress = 0.0f;
                            z2 = true;
                        } else if (f4 <= 0.0f) {
                            // Final faces come from lastDie1 and lastDie2 when online, and are
                            // rolled locally otherwise. Phase 2 then begins and the roll is
                            // applied.
                            boardDiceGame.die1 = boardDiceGame.online ? boardDiceGame.lastDie1 : random.nextInt(6) + 1;
                            boardDiceGame.die2 = boardDiceGame.online ? boardDiceGame.lastDie2 : random.nextInt(6) + 1;
                            boardDiceGame.rollAngle = 0.0f;
                            boardDiceGame.animStart = SystemClock.uptimeMillis();
                            boardDiceGame.phase = 2;
                            boardDiceGame.applyRoll();
                            boardDiceGame.drainRecords();
                            z2 = false;
                        } else {
                            z2 = true;
                        }
                    } else {
                        z2 = false;
                    }
                    // checkProgress(dt) is evaluated first on every stepped frame, even while
                    // rolling. Frames continue if it returns true or if the roll is still in
                    // progress.
                    if (!boardDiceGame.checkProgress(min) && !z2) {
                        z = false;
                    }
                } else {
                    z = false;
                }
                boardDiceGame.invalidate();
                if (z) {
                    boardDiceGame.postOnAnimation(this);
                    return;
                } else {
                    // Clearing frameScheduled once frames stop leaves the loop idle. Setting it
                    // again is left to BoardDiceGame.
                    boardDiceGame.frameScheduled = false;
                    return;
                }
            case 9:
                SheetCollapseTask sheetCollapseTask = (SheetCollapseTask) this.target;
                // scheduled is cleared before any check, so another collapse can be scheduled
                // whatever happens next.
                sheetCollapseTask.scheduled = false;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) sheetCollapseTask.sheet;
                // The sheet's behaviour settles the sheet itself; this waits while it does.
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_SETTLING) {
                    // Nothing happens unless the sheet is still settling. In that case collapse is
                    // asked again for the same target state.
                    sheetCollapseTask.collapse(sheetCollapseTask.targetState);
                }
                return;
            case 10:
                BreathingView breathingView = (BreathingView) this.target;
                ProgressIndicator progressIndicator = breathingView.breathingCircle;
                // When not running, it returns without reposting, which ends the frame loop.
                if (!breathingView.running) {
                    return;
                }
                long uptimeMillis3 = SystemClock.uptimeMillis() - breathingView.startMillis;
                long cycleLengthMs = breathingView.getCycleLengthMs();
                // j2 counts the cycles completed so far. For example, 50,000 ms elapsed with a
                // 16,000 ms cycle gives j2 = 3.
                long j2 = uptimeMillis3 / cycleLengthMs;
                // The session continues while the current cycle began before minutes × 60,000 ms.
                // With a 16,000 ms cycle and 1 minute, cycles start at 0, 16,000, 32,000 and
                // 48,000, and the one that would start at 64,000 ends the session.
                if (j2 * cycleLengthMs < breathingView.minutes * 60000L) {
                    // j3 is the position within the current cycle.
                    long j3 = uptimeMillis3 % cycleLengthMs;
                    int i8 = 0;
                    long j4 = 0;
                    int i9 = 0;
                    // Walks the four phase lengths, given in seconds, to find the phase that
                    // contains j3, with j4 adding up the earlier phases. For pattern {4,7,8,0} and
                    // j3 = 9000, phase 0 ends at 4000 and phase 1 at 11000, so i8 = 1 and j4 =
                    // 4000. If j3 is past all four, i8 stays 0.
                    while (true) {
                        if (i9 < 4) {
                            if (j3 >= (breathingView.currentPattern[i9] * 1000L) + j4) {
                                j4 += breathingView.currentPattern[i9] * 1000L;
                                i9++;
                            } else {
                                i8 = i9;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    long j5 = breathingView.currentPattern[i8] * 1000L;
                    // Eases from 0 to 1 over the phase; holds and exhale reuse it.
                    float cos = (float) (0.5d - Math.cos((j5 > 0L ? (float) (j3 - j4) / j5 : 1.0f) * 3.141592653589793d) * 0.5d);
                    // Phase 0 uses the rising curve, phase 1 holds at 1, phase 2 falls as 1 minus
                    // the curve, and phase 3 holds at 0.
                    if (i8 != 0) {
                        if (i8 == 1) {
                            cos = 1.0f;
                        } else if (i8 == 2) {
                            cos = 1.0f - cos;
                        } else {
                            cos = 0.0f;
                        }
                    }
                    String string = breathingView.getContext().getString(BreathingView.PHASE_LABEL_IDS[i8]);
                    // Seconds left in the phase are rounded up. For example, j5 = 7000 with 2500
                    // ms gone leaves 4500 ms, and (4500 + 999)/1000 gives 5.
                    long j8 = (j5 - (j3 - j4) + 999L) / 1000L;
                    Locale locale = Locale.getDefault();
                    Object[] objArr = new Object[1];
                    // Never shows less than 1, even at the very end of a phase or for a
                    // zero-length phase.
                    objArr[0] = Math.max(1L, j8);
                    progressIndicator.update(cos, string, String.format(locale, "%d", objArr));
                    // Cues fire only when the phase index or j2 changes. lastTickMillis stores j2,
                    // the cycle count, so a new cycle that lands on the same phase still fires.
                    if (i8 != breathingView.currentPatternIndex || j2 != breathingView.lastTickMillis) {
                        breathingView.currentPatternIndex = i8;
                        breathingView.lastTickMillis = j2;
                        if (breathingView.vibrateBox.isChecked()) {
                            Vibrator vibrator = (Vibrator) breathingView.getContext().getSystemService("vibrator");
                            if (vibrator != null && vibrator.hasVibrator()) {
                                // Vibrates 60 ms at the start of phase 0 and 30 ms for the other
                                // phases. An amplitude of -1 is VibrationEffect.DEFAULT_AMPLITUDE.
                                vibrator.vibrate(VibrationEffect.createOneShot(i8 == 0 ? 60L : 30L, -1));
                            }
                        }
                        if (breathingView.soundBox.isChecked()) {
                            // Picks a tone slot: phase 0 uses slot 0, phase 2 uses slot 2, and
                            // phases 1 and 3 share slot 1.
                            int i10 = i8 == 0 ? 0 : i8 == 2 ? 2 : 1;
                            AudioTrack[] audioTrackArr = breathingView.tracks;
                            // The three-track cache is created on first use and kept on the view.
                            if (audioTrackArr == null) {
                                audioTrackArr = new AudioTrack[3];
                                breathingView.tracks = audioTrackArr;
                            }
                            try {
                                AudioTrack audioTrack = audioTrackArr[i10];
                                if (audioTrack == null) {
                                    // Short sine tone with a linear fade in and out, cached per phase.
                                    short[] sArr = new short[9922];
                                    // 9922 samples at 22050 Hz last about 0.45 s. The fade-in and
                                    // fade-out each span 2756 samples, about 0.125 s, and the peak
                                    // is a quarter of full scale. At sample 100 the envelope is
                                    // 100/2756 ≈ 0.036.
                                    for (int i11 = 0; i11 < 9922; i11++) {
                                        double min2 = Math.min(1.0d, Math.min(i11, 9921 - i11) / 2756.0d);
                                        sArr[i11] = (short) (int) (Math.sin(BreathingView.TONE_FREQUENCIES[i10] * 6.283185307179586d * i11 / 22050.0d) * min2 * 0.25d * 32767.0d);
                                    }
                                    // Usage 1 is USAGE_MEDIA and content type 4 is
                                    // CONTENT_TYPE_SONIFICATION.
                                    AudioAttributes build = new AudioAttributes.Builder().setUsage(1).setContentType(4).build();
                                    // Encoding 2 is 16-bit PCM and channel mask 4 is mono output,
                                    // matching the short samples written below.
                                    AudioFormat build2 = new AudioFormat.Builder().setSampleRate(22050).setEncoding(2).setChannelMask(4).build();
                                    // The buffer is 19,844 bytes, which is 9922 samples × 2 bytes.
                                    // Mode 0 is MODE_STATIC, so the data is written once and
                                    // replayed.
                                    audioTrack = new AudioTrack(build, build2, 19844, 0, 0);
                                    audioTrack.write(sArr, 0, 9922);
                                    breathingView.tracks[i10] = audioTrack;
                                } else {
                                    // A static track that has already played must be stopped and
                                    // have its data reloaded before play() starts it again from
                                    // the beginning.
                                    audioTrack.stop();
                                    audioTrack.reloadStaticData();
                                }
                                audioTrack.play();
                            } catch (RuntimeException unused2) {
                            }
                        }
                    }
                } else {
                    // Ends the session once its time is up. This branch still reposts below.
                    breathingView.stop(true);
                }
                progressIndicator.postOnAnimation(this);
                return;
            case 11:
                TimelineView timelineView = (TimelineView) this.target;
                // Ticks once a second only while running, not paused and attached. Otherwise it
                // returns without reposting, which ends the ticker.
                if (timelineView.running && !timelineView.paused && timelineView.isAttachedToWindow()) {
                    // Elapsed time is passed in whole seconds, truncated.
                    timelineView.updateElapsed((int) ((timelineView.nowMillis() - timelineView.startMillis) / 1000L));
                    timelineView.postDelayed(this, 1000L);
                    return;
                }
                return;
            case 12:
                // Plays the recorded shot events as sounds, then settles the shot once its animation is over.
                CarromGameView carromGameView = (CarromGameView) this.target;
                CarromMatch carromMatch = carromGameView.pendingMatch;
                if (carromGameView.playState == 2 && carromMatch != null) {
                    // Time is measured in ticks of 120 per second, and i12 is five times that for
                    // comparing with event times. For example, 500 ms gives 60 ticks and i12 =
                    // 300.
                    int uptimeMillis4 = (int) ((SystemClock.uptimeMillis() - carromGameView.startMillis) * 120L / 1000L);
                    int i12 = uptimeMillis4 * 5;
                    int[] iArr = carromMatch.events;
                    if (iArr != null) {
                        boolean z5 = false;
                        boolean z4 = false;
                        // Events are stored flat in threes: time, type and a value scaled by
                        // 1/4400. Events are played in order until one lies in the future.
                        while (true) {
                            int i13 = carromGameView.eventIndex;
                            if (i13 >= carromMatch.eventCount) {
                                break;
                            }
                            int i14 = i13 * 3;
                            if (iArr[i14] > i12) {
                                break;
                            }
                            int i15 = iArr[i14 + 1];
                            float f7 = (iArr[i14 + 2] / 1000.0f) / 4.4f;
                            // A type 0 event plays WOOD_CAPTURE at most once per frame, and only
                            // above 0.02, at volume min(1, 1.6v + 0.25). For example, v = 0.2
                            // gives 0.57. Type 1 works the same way for WOOD_MOVE above 0.03, and
                            // type 2 plays THUNK every time at 0.9.
                            if (i15 == 0 && !z5 && f7 > 0.02f) {
                                carromGameView.playSound(SoundEffect.WOOD_CAPTURE, Math.min(1.0f, (f7 * 1.6f) + 0.25f));
                                z5 = true;
                            } else if (i15 == 1 && !z4 && f7 > 0.03f) {
                                carromGameView.playSound(SoundEffect.WOOD_MOVE, Math.min(1.0f, (f7 * 1.4f) + 0.2f));
                                z4 = true;
                            } else if (i15 == 2) {
                                carromGameView.playSound(SoundEffect.THUNK, 0.9f);
                            }
                            // eventIndex persists on the view, so each event is considered only
                            // once across frames.
                            carromGameView.eventIndex++;
                        }
                    }
                    // The shot is settled once the tick count passes the last tick (length − 1)
                    // plus 24 ticks, 0.2 s at 120 per second. For example, length 300 settles
                    // after tick 323.
                    if (uptimeMillis4 > Math.max(0, carromMatch.length - 1) + 24) {
                        SoundEffect soundEffect = SoundEffect.MATCH;
                        ArrayList playerPieces = carromGameView.playerPieces;
                        CarromMatch finishedMatch = carromGameView.pendingMatch;
                        // pendingMatch is cleared before settling, so a later run of this task
                        // stops at the check at the top.
                        carromGameView.pendingMatch = null;
                        if (finishedMatch != null) {
                            kotlin.jvm.internal.Intrinsics.checkNotNull(carromGameView.boardState = finishedMatch.finalBoard.copy());
                            int seatOf = carromGameView.seatOf(carromGameView.turn);
                            // seatOf is the seat of the current turn and i16 starts as the other
                            // of the two seats.
                            int i16 = 1 - seatOf;
                            boolean has = finishedMatch.has(19);
                            boolean has2 = finishedMatch.has(0);
                            ArrayList arrayList = new ArrayList<>();
                            // Each pocketed id other than 19 and 0 is credited by value: below 10
                            // to seat 0, 10 and above to seat 1. Ids belonging to the shooting
                            // seat are also collected in arrayList.
                            for (int i17 = 0; i17 < finishedMatch.shotCount; i17++) {
                                int i18 = finishedMatch.pocketIds[i17];
                                if (i18 != 19 && i18 != 0) {
                                    int i19 = i18 >= 10 ? 1 : 0;
                                    ((List) playerPieces.get(i19)).add(Integer.valueOf(i18));
                                    if (i19 == seatOf) {
                                        arrayList.add(Integer.valueOf(i18));
                                    }
                                }
                            }
                            String str2;
                            boolean again;
                            // When id 19 was pocketed, the shot is a foul. One of the seat's
                            // pieces is handed to pocket(), taken from this shot's pieces through
                            // mx0.A or else the lowest id the seat holds.
                            if (has) {
                                int i20;
                                if (!arrayList.isEmpty()) {
                                    i20 = (Integer) mx0.A(1, arrayList);
                                } else if (!((List) playerPieces.get(seatOf)).isEmpty()) {
                                    i20 = (Integer) Collections.min((Collection) playerPieces.get(seatOf));
                                } else {
                                    i20 = -1;
                                }
                                if (i20 >= 0) {
                                    ((List) playerPieces.get(seatOf)).remove(Integer.valueOf(i20));
                                    carromGameView.pocket(i20);
                                }
                                // Within the foul, the queen state is reset and pocket(0) is
                                // called if id 0 went in this shot, or if the seat still owed a
                                // cover.
                                if (has2 || (carromGameView.queenState == 1 && carromGameView.queenOwner == seatOf)) {
                                    carromGameView.queenState = 0;
                                    carromGameView.queenOwner = -1;
                                    carromGameView.pocket(0);
                                }
                                str2 = carromGameView.formatString(new Object[0], R.string.g_carrom_foul);
                                carromGameView.playEffect(SoundEffect.WRONG);
                                again = false;
                            } else {
                                // A seat with queenState 1 covers the queen by pocketing one of
                                // its own pieces, which moves it to state 2. Otherwise the queen
                                // goes back through pocket(0).
                                if (carromGameView.queenState == 1 && carromGameView.queenOwner == seatOf) {
                                    if (!arrayList.isEmpty()) {
                                        carromGameView.queenState = 2;
                                        str2 = carromGameView.formatString(new Object[0], R.string.g_carrom_queen_covered);
                                        carromGameView.playEffect(soundEffect);
                                    } else {
                                        carromGameView.queenState = 0;
                                        carromGameView.queenOwner = -1;
                                        carromGameView.pocket(0);
                                        str2 = carromGameView.formatString(new Object[0], R.string.g_carrom_queen_back);
                                    }
                                } else {
                                    str2 = null;
                                }
                                // Pocketing id 0 gives the queen to this seat. It is covered at
                                // once if an own piece also went in, and otherwise it waits in
                                // state 1.
                                if (has2) {
                                    carromGameView.queenOwner = seatOf;
                                    if (!arrayList.isEmpty()) {
                                        carromGameView.queenState = 2;
                                        str2 = carromGameView.formatString(new Object[0], R.string.g_carrom_queen_covered);
                                        carromGameView.playEffect(soundEffect);
                                    } else {
                                        carromGameView.queenState = 1;
                                        str2 = carromGameView.formatString(new Object[0], R.string.g_carrom_cover);
                                    }
                                }
                                // The seat shoots again after pocketing any own piece or id 0.
                                again = !arrayList.isEmpty() || has2;
                                if (again && str2 == null) {
                                    str2 = carromGameView.formatString(new Object[0], R.string.g_carrom_again);
                                }
                            }
                            // A seat holding 9 or more pieces ends the turn flow, with the
                            // shooting seat checked first. When neither seat has 9, i16 becomes
                            // -1.
                            if (((List) playerPieces.get(seatOf)).size() >= 9) {
                                i16 = seatOf;
                            } else if (((List) playerPieces.get(i16)).size() < 9) {
                                i16 = -1;
                            }
                            if (str2 != null) {
                                carromGameView.message = str2;
                                // The message is shown for 2.2 s.
                                carromGameView.messageUntil = SystemClock.uptimeMillis() + 2200L;
                            }
                            // A pending reset takes priority over all turn handling. Any stored
                            // state is applied once, and then the board is reset.
                            if (carromGameView.pendingReset) {
                                JSONArray jSONArray = carromGameView.pendingState;
                                carromGameView.pendingState = null;
                                if (jSONArray != null) {
                                    carromGameView.applyState(jSONArray);
                                }
                                carromGameView.playState = 0;
                                carromGameView.resetBoard();
                                carromGameView.invalidate();
                            } else if (i16 >= 0) {
                                carromGameView.startTurn(i16);
                            } else {
                                if (!again) {
                                    // Hands the turn to the next occupied seat.
                                    int turn = carromGameView.turn;
                                    // Looks up to four seats ahead for one with a nonzero
                                    // seatActive. For example, from turn 3 with seat 0 inactive
                                    // and seat 1 active, seat 1 is chosen. If no other seat is
                                    // active, i21 = 4 comes back to the same seat.
                                    for (int i21 = 1; i21 <= 4; i21++) {
                                        int i22 = (turn + i21) % 4;
                                        if (carromGameView.seatActive[i22] != 0) {
                                            turn = i22;
                                            break;
                                        }
                                    }
                                    carromGameView.turn = turn;
                                }
                                carromGameView.endTurn();
                            }
                        }
                    } else {
                        // Keeps animating until the settle time is reached.
                        carromGameView.postOnAnimation(this);
                    }
                    carromGameView.invalidate();
                    return;
                }
                return;
            case 13:
                TableBuilder tableBuilder = ((FolderOpenHolder) this.target).tableBuilder;
                // Refreshes only the open folder when a folder is open and the item is not on
                // "Desktop". Otherwise the whole desktop is refreshed.
                if (((MainActivity) tableBuilder.activity).desktopView.isFolderOpen() && !((ViewItem) tableBuilder.item).parentFolder.equals("Desktop")) {
                    ((MainActivity) tableBuilder.activity).desktopView.refreshFolder(((ViewItem) tableBuilder.item).parentFolder);
                    return;
                } else {
                    ((MainActivity) tableBuilder.activity).desktopView.refresh(null);
                    return;
                }
            case 14:
                TabLayout tabLayout = (TabLayout) ((ActivityTask) this.target).first;
                ViewPager viewPager = (ViewPager) ((ActivityTask) this.target).second;
                // Linking the tabs to the pager before setting the adapter lets TabLayout rebuild
                // its tabs when the pager's adapter changes.
                tabLayout.setupWithViewPager(viewPager);
                ChooseActionActivity actionActivity = (ChooseActionActivity) ((ActivityTask) this.target).third;
                viewPager.setAdapter(new ChooseActionPagerAdapter(actionActivity, actionActivity.getSupportFragmentManager()));
                return;
            case 15:
                ((Activity) ((FontPicker) ((ItemClickListener) ((ViewTask) this.target).target).host).activity).setResult(-1);
                ((Activity) ((FontPicker) ((ItemClickListener) ((ViewTask) this.target).target).host).activity).finish();
                return;
            case 16:
                ItemClickListener itemClickListener = (ItemClickListener) this.target;
                FontPicker fontPicker = (FontPicker) itemClickListener.host;
                ChooseActionActivity chooseActionActivity = (ChooseActionActivity) ((Activity) fontPicker.activity);
                // The stored row for this action key is deleted before the replacement is
                // inserted.
                chooseActionActivity.actionDao.delete(chooseActionActivity.actionKey);
                SettingsData[] settingsDataArr = new SettingsData[1];
                SettingsData settingsData = new SettingsData();
                AppDetail appDetail = (AppDetail) itemClickListener.payload;
                ChooseActionActivity chooseActionActivity2 = (ChooseActionActivity) ((Activity) fontPicker.activity);
                settingsData.userId = appDetail.userId;
                settingsData.gestureName = chooseActionActivity2.actionKey;
                // The new row describes an app launch, copying the user, package, activity and
                // lock details from the chosen AppDetail.
                settingsData.gestureActionType = "app";
                settingsData.appName = appDetail.label;
                settingsData.packageName = appDetail.pkg;
                settingsData.info = appDetail.activityInfoName;
                settingsData.isLocked = appDetail.isLocked;
                settingsData.isCurrentUser = appDetail.isCurrentUser;
                settingsDataArr[0] = settingsData;
                chooseActionActivity2.actionDao.insert(settingsDataArr);
                ((Activity) fontPicker.activity).runOnUiThread(new ViewTask(this, (byte) 15));
                return;
            case 17:
                ActivityHolder activityHolder = (ActivityHolder) ((ControllerHolder) ((TextSizeLoadTask) this.target).controllerHolder).activityHolder;
                ((MainActivity) ((Activity) activityHolder.activity)).desktopView.refresh(null);
                return;
            case 18:
                RealtimeConfigClient realtimeClient = (RealtimeConfigClient) this.target;
                boolean canConnect;
                // The nested block locks the same monitor again, which Java allows. Checking
                // shouldFetch and setting fetching under one lock means two concurrent runs cannot
                // both go ahead.
                synchronized (realtimeClient) {
                    canConnect = realtimeClient.shouldFetch();
                    if (canConnect) {
                        synchronized (realtimeClient) {
                            realtimeClient.fetching = true;
                        }
                    }
                }
                if (canConnect) {
                    CacheEntry cacheEntry = realtimeClient.cache.current();
                    // If the cached entry has not yet expired, fetch() runs straight away and the
                    // provider tasks are skipped.
                    if (new Date(System.currentTimeMillis()).before(cacheEntry.expiry)) {
                        realtimeClient.fetch();
                        return;
                    }
                    // Waits for both provider tasks, then chains the follow-up step on the executor.
                    Task[] outerTasks = new Task[1];
                    Task[] taskArr = new Task[2];
                    TaskProvider taskProvider = (TaskProvider) realtimeClient.provider;
                    Task firstTask = taskArr[0] = taskProvider.firstTask();
                    Task secondTask = taskArr[1] = taskProvider.secondTask();
                    // DropCallback (kind 0) receives both provider tasks, and DropAction (kind 6)
                    // receives the chained result, both on realtimeClient.executor.
                    Task combined = outerTasks[0] = Tasks.n(taskArr).h(realtimeClient.executor, new DropCallback(realtimeClient, firstTask, secondTask, (byte) 0));
                    Tasks.n(outerTasks).g(realtimeClient.executor, new DropAction(realtimeClient, combined, (byte) 6));
                    return;
                }
                return;
            case 19:
                // Updates the playing media's position once per second while the row is visible.
                MediaNotificationState mediaNotificationState = (MediaNotificationState) this.target;
                ViewTask viewTask = (ViewTask) mediaNotificationState.task;
                Handler handler = (Handler) mediaNotificationState.handler;
                Context context = mediaNotificationState.context;
                // A destroyed host activity stops the loop and drops the view holder.
                if ((context instanceof Activity) && ((Activity) context).isDestroyed()) {
                    handler.removeCallbacks(viewTask);
                    mediaNotificationState.holder = null;
                    return;
                }
                MediaNotificationViewHolder mediaNotificationViewHolder = (MediaNotificationViewHolder) mediaNotificationState.holder;
                // While the row is off screen, the task checks again in 1 s without querying any
                // session.
                if (mediaNotificationViewHolder != null && !mediaNotificationViewHolder.itemView.isShown()) {
                    handler.postDelayed(viewTask, 1000L);
                    return;
                }
                MediaController mediaController = null;
                try {
                    if (((MediaSessionManager) mediaNotificationState.sessionManager) == null) {
                        mediaNotificationState.sessionManager = (MediaSessionManager) context.getSystemService("media_session");
                    }
                    // Active sessions are listed under the NotificationService listener component.
                    // The first one in state 3 (PlaybackState.STATE_PLAYING) is used. Any
                    // exception leaves the controller null.
                    List<MediaController> activeSessions = ((MediaSessionManager) mediaNotificationState.sessionManager).getActiveSessions(new ComponentName(context.getApplicationContext(), (Class<?>) NotificationService.class));
                    int i23 = 0;
                    while (true) {
                        if (i23 < activeSessions.size()) {
                            PlaybackState playbackState = activeSessions.get(i23).getPlaybackState();
                            if (playbackState != null && playbackState.getState() == 3) {
                                mediaController = activeSessions.get(i23);
                                break;
                            }
                            i23++;
                        } else {
                            break;
                        }
                    }
                } catch (Exception unused3) {
                }
                long j10 = 0L;
                try {
                    if (mediaController != null && mediaController.getMetadata() != null) {
                        j10 = mediaController.getMetadata().getLong("android.media.metadata.DURATION");
                    }
                } catch (Exception unused4) {
                }
                // Without a positive duration from the metadata, including when no session is
                // playing, the loop stops here.
                if (j10 <= 0) {
                    handler.removeCallbacks(viewTask);
                    return;
                }
                long j11 = 0;
                try {
                    PlaybackState playbackState2 = mediaController != null ? mediaController.getPlaybackState() : null;
                    if (playbackState2 != null) {
                        j11 = playbackState2.getPosition();
                    }
                } catch (Exception unused5) {
                }
                MediaNotificationViewHolder mediaNotificationViewHolder2 = (MediaNotificationViewHolder) mediaNotificationState.holder;
                try {
                    String formatDuration = DialogUtils.formatDuration(j10);
                    String formatDuration2 = DialogUtils.formatDuration(j11);
                    if (mediaNotificationViewHolder2 != null) {
                        mediaNotificationViewHolder2.durationView.setText(formatDuration);
                        mediaNotificationViewHolder2.positionView.setText(formatDuration2);
                        if (j10 > 0) {
                            // Progress is a percentage truncated by the int cast. For example,
                            // 90,000 ms out of 240,000 gives 37.
                            mediaNotificationViewHolder2.progressBar.setProgress((int) ((((float) j11) / ((float) j10)) * 100.0f));
                        }
                    }
                } catch (Exception e) {
                    Logger3.d("CustomMediaNotificationAdapter", e);
                }
                handler.postDelayed(viewTask, 1000L);
                return;
            case 20:
                try {
                    NotificationActionTask actionTask = (NotificationActionTask) this.target;
                    // Sends the pending intent of the action at index. Any failure is caught and
                    // passed to Logger3.d.
                    IntentLauncher.launch(((MediaNotificationState) actionTask.state).context, ((Notification) actionTask.notification).actions.get(actionTask.index).pendingIntent, null);
                    return;
                } catch (Exception e2) {
                    Logger3.d("CustomMediaNotificationAdapter", e2);
                    return;
                }
            case 21:
                ContextMenuClickListener menuClickListener = (ContextMenuClickListener) this.target;
                // Adds 10 dp top padding and 5 dp bottom padding before the buttons are filled in.
                menuClickListener.menuContainer.setPadding(0, (int) DialogUtils.dpToPx(10.0f, ((NotificationListAdapter) menuClickListener.blurMenu).context), 0, (int) DialogUtils.dpToPx(5.0f, ((NotificationListAdapter) menuClickListener.blurMenu).context));
                // The String in homeView is used as the key into keyMap. requireNonNull throws a
                // NullPointerException when no notification has that key.
                Notification notification = ((Notification) menuClickListener.item).keyMap.get((String) menuClickListener.homeView);
                Objects.requireNonNull(notification);
                NotificationListAdapter notificationListAdapter = (NotificationListAdapter) menuClickListener.blurMenu;
                notificationListAdapter.addActionButtons(notification, menuClickListener.menuContainer);
                return;
            case 22:
                ReplyAction replyAction = (ReplyAction) this.target;
                View rowView = (LinearLayout) replyAction.row;
                Notification notification2 = (Notification) replyAction.notification;
                int i25 = replyAction.index;
                RemoteInput[] remoteInputs = notification2.actions.get(i25).remoteInputs;
                NotificationListAdapter notificationListAdapter2 = replyAction.adapter;
                // An action with remote inputs opens the reply row instead of firing. The first
                // child of the row's parent is shown and its send button gets a kind 1
                // ReplyAction.
                if (remoteInputs != null) {
                    ArrayList<ActionParsable> arrayList2 = notification2.actions;
                    try {
                        View childAt = ((LinearLayout) rowView.getParent()).getChildAt(0);
                        if (childAt != null) {
                            childAt.setVisibility(0);
                            childAt.findViewById(R.id.iv_send_reply).setVisibility(0);
                            childAt.findViewById(R.id.iv_send_reply).setOnClickListener(new ReplyAction(notificationListAdapter2, arrayList2, i25, childAt, (byte) 1));
                        }
                    } catch (Exception e3) {
                        Logger3.d("CustomNotificationAdapter", e3);
                    }
                } else {
                    try {
                        IntentLauncher.launch(notificationListAdapter2.context, notification2.actions.get(i25).pendingIntent, null);
                        // After firing, non-MediaStyle notifications collapse: the arrow is set to
                        // point down and the action row becomes GONE (8).
                        if (!notification2.template.equals("MediaStyle")) {
                            ImageView imageView = (ImageView) ((RelativeLayout) rowView.getParent().getParent()).findViewById(R.id.arrow_iv);
                            imageView.setImageResource(R.drawable.down_arrow);
                            rowView.setVisibility(8);
                        }
                    } catch (Exception e4) {
                        Logger3.d("CustomNotificationAdapter", e4);
                    }
                }
                return;
            case 23:
                LauncherStateUpdater stateUpdater = (LauncherStateUpdater) this.target;
                // Copies each of the fourteen state flags onto its toggle, in the same fixed
                // order.
                stateUpdater.toggleButton1.setChecked(stateUpdater.state.userOn);
                stateUpdater.toggleButton2.setChecked(stateUpdater.state.thisPcOn);
                stateUpdater.toggleButton3.setChecked(stateUpdater.state.recycleBinOn);
                stateUpdater.toggleButton4.setChecked(stateUpdater.state.themeOn);
                stateUpdater.toggleButton5.setChecked(stateUpdater.state.widgetSettingOn);
                stateUpdater.toggleButton6.setChecked(stateUpdater.state.wallpaperOn);
                stateUpdater.toggleButton7.setChecked(stateUpdater.state.customiseOn);
                stateUpdater.toggleButton8.setChecked(stateUpdater.state.appsGamesOn);
                stateUpdater.toggleButton9.setChecked(stateUpdater.state.lockedAppsOn);
                stateUpdater.toggleButton10.setChecked(stateUpdater.state.hiddenAppsOn);
                stateUpdater.toggleButton11.setChecked(stateUpdater.state.flashOn);
                stateUpdater.toggleButton12.setChecked(stateUpdater.state.boosterOn);
                stateUpdater.toggleButton13.setChecked(stateUpdater.state.spinWheelOn);
                stateUpdater.toggleButton14.setChecked(stateUpdater.state.dailyCheckinOn);
                return;
            case 24:
                DismissListenerHolder dismissHolder = (DismissListenerHolder) this.target;
                dismissHolder.listener.onDismiss(dismissHolder.dialog);
                return;
            case 25:
                advanceRipples();
                return;
            case 26:
                closeDrawer();
                return;
            case 27:
                ScrollableRecycler recycler = (ScrollableRecycler) this.target;
                // Clearing overlay and then calling drawableStateChanged makes the recycler
                // refresh its drawable state without the overlay.
                recycler.overlay = null;
                recycler.drawableStateChanged();
                return;
            case 28:
                refreshDotMatrix();
                return;
            default:
                // Reached for every kind not listed above. Refreshes the main activity's UI, and
                // then the home screen view when one exists.
                HomeController homeController = (HomeController) ((MultiTaskRunnable2) this.target).target;
                ((MainActivity) ((TaggedHolder) homeController.holder).primary).refreshUi();
                HomeScreenView homeScreenView = (HomeScreenView) ((TaggedHolder) homeController.holder).secondary;
                if (homeScreenView != null) {
                    homeScreenView.refresh(null);
                    return;
                }
                return;
        }
    }
}
