/*
 * Runs one of many deferred jobs on whatever thread posts it, picking the job by the kind byte and
 * casting target to the type that job expects. Jobs cover launcher app-list refreshes and lock
 * changes, first-run seeding of app entries, a music widget, timers, clocks, audio meters, a pool
 * game's shot playback and a datagram select loop. Many jobs keep themselves alive by posting this
 * same object again through a Handler or postOnAnimation, and stop by simply not reposting. Two
 * music jobs chain by posting a fresh DispatchTask3 that wraps this one under another kind (9 then
 * 8, 15 then 14). Because target is cast without a check, pairing a kind with the wrong target
 * type throws ClassCastException when run is called.
 */
package unnamed;

import android.content.Context;
import android.media.AudioTimestamp;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.DB.AppDatabase_Impl;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.model.AppDetail;
import com.calroro.computerlauncher2.model.SongModel;
import com.rd.PageIndicatorView;

import desktop.widgets.SafeAnalogClock;

import java.nio.channels.ClosedSelectorException;
import java.time.LocalDate;
import java.util.ArrayList;

import org.apache.mina.transport.socket.nio.NioDatagramAcceptor;
import org.json.JSONArray;

/**
 * Runnable that carries out one of several deferred tasks, selected by {@link #kind}.
 */
public final class DispatchTask3 implements Runnable {
    /**
     * Any value without its own case falls to default, which casts target to
     * AutoCompleteTextView (a search field's text box).
     */
    public final byte kind;
    /**
     * Object the selected job acts on; its real type is fixed by kind, and for kinds 8 and 14 it
     * is itself a DispatchTask3 whose own target is the music widget controller.
     */
    public final Object target;

    /**
     * Stores both values unchanged; nothing runs until run is called, usually from a Handler or a
     * view's post queue.
     */
    public DispatchTask3(Object object, byte kind) {
        this.kind = kind;
        this.target = object;
    }

    /**
     * Plays back one frame of a precomputed shot and, once the shot's last tick plus a short tail
     * has passed, applies its result to the turn, groups, fouls and winner; it keeps reposting
     * itself until then.
     */
    private final void advancePoolGame() {
        OptionsFragment game = (OptionsFragment) this.target;
        CarromMatch carromMatch = game.match;
        if (game.phase == 2 && carromMatch != null) {
            // Converts wall time since the shot began into simulation ticks at 120 per second; for
            // example 500 ms elapsed gives 60 ticks, and event times are compared on a scale five
            // times finer, so eventTime is 300.
            int tick = (int) ((SystemClock.uptimeMillis() - game.startTime) * 120L / 1000L);
            int eventTime = tick * 5;
            int[] events = carromMatch.events;
            if (events != null) {
                // Each event takes three ints: time, type and strength
                boolean ballHitPlayed = false;
                // Each flag limits its sound to one play per frame, so a burst of contacts in the
                // same frame does not stack identical sounds; disc drops have no such limit.
                boolean marblePlayed = false;
                while (true) {
                    // shotIndex persists on the game between frames, so each event is handled once
                    // and later frames resume where this one stopped.
                    int shotIndex = game.shotIndex;
                    if (shotIndex >= carromMatch.eventCount) {
                        break;
                    }
                    int offset = shotIndex * 3;
                    if (events[offset] > eventTime) {
                        break;
                    }
                    int type = events[offset + 1];
                    // Raw strength is scaled down by 1000 and then 5.6; for example a raw 2800
                    // gives 0.5, which plays a ball hit at min(1, 0.5*1.8+0.2) = 1.0 or a marble
                    // sound at 0.5*1.2+0.15 = 0.75.
                    float strength = (events[offset + 2] / 1000.0f) / 5.6f;
                    if (type == 0 && !ballHitPlayed && strength > 0.015f) {
                        game.playEffect(SoundEffect.BALL_HIT, Math.min(1.0f, strength * 1.8f + 0.2f));
                        ballHitPlayed = true;
                    } else if (type == 1 && !marblePlayed && strength > 0.03f) {
                        game.playEffect(SoundEffect.MARBLE, Math.min(0.8f, strength * 1.2f + 0.15f));
                        marblePlayed = true;
                    } else if (type == 2) {
                        game.playEffect(SoundEffect.DISC_DROP, 0.9f);
                    }
                    game.shotIndex++;
                }
            }
            // The shot ends 20 ticks, about 167 ms, after its last recorded tick; totalTicks of 0
            // is clamped so the threshold is still 20.
            if (tick > Math.max(0, carromMatch.totalTicks - 1) + 20) {
                int[] scores = game.scores;
                CarromMatch finishedMatch = game.match;
                BallPhysics nextPhysics = game.nextPhysics;
                // Clearing match before handling the result makes the outer check fail on any
                // later call, so the end-of-shot work cannot run twice for one shot.
                game.match = null;
                if (finishedMatch != null && nextPhysics != null) {
                    // A fresh physics state is taken from the finished match's simulator before
                    // the result is worked out against nextPhysics.
                    game.physics = finishedMatch.simulator.createPhysics();
                    java.util.Objects.requireNonNull(game.physics);
                    ShotResult shotResult = OptionsFragment.simulateShot(nextPhysics, finishedMatch, scores[game.currentPlayer], game.breakShot);
                    boolean breakShot = game.breakShot;
                    game.breakShot = false;
                    int group = shotResult.group;
                    int player = game.currentPlayer;
                    // When the shot settles a different group for the shooter, the shooter takes
                    // that group and the opponent gets the other one, 1 and 2 being swapped; for
                    // example group 1 leaves the opponent with 2.
                    if (group != scores[player]) {
                        scores[player] = group;
                        scores[1 - player] = group == 1 ? 2 : 1;
                        game.showMessage(game.formatString(new Object[]{game.playerName(player), game.groupName(shotResult.group)}, R.string.g_pool_groups));
                    }
                    int outcome = shotResult.outcome;
                    SoundEffect wrongSound = SoundEffect.WRONG;
                    // Game type 3 only reports fouls and messages, then applies any stored remote
                    // state and returns to phase 0; it does not switch players, respot or declare
                    // a winner here.
                    if (game.gameType == 3) {
                        if (outcome == 1) {
                            game.showMessage(game.formatString(new Object[0], R.string.g_pool_eight_spot));
                        }
                        byte foulType = shotResult.foulType;
                        if (foulType != (byte) 0) {
                            // Foul types 1, 2 and 3 each pick their own message and every other
                            // nonzero type falls to the rail-foul message.
                            int messageId = foulType == (byte) 1 ? R.string.g_pool_foul_scratch : foulType == (byte) 2 ? R.string.g_pool_foul_nohit : foulType == (byte) 3 ? R.string.g_pool_foul_wrong : R.string.g_pool_foul_rail;
                            game.showMessage(game.formatString(new Object[0], messageId));
                            game.playSoundEffect(wrongSound);
                        } else if (shotResult.extraTurn && shotResult.outcome == 0 && (game.againSource == null || SystemClock.uptimeMillis() > game.againUntil)) {
                            game.showMessage(game.formatString(new Object[0], R.string.g_pool_again));
                        }
                        JSONArray pendingState = game.pendingState;
                        // The pending state is cleared before it is applied, so it is used at most
                        // once.
                        game.pendingState = null;
                        if (pendingState != null) {
                            game.applyRemoteState(pendingState);
                        }
                        game.phase = 0;
                        game.resetTurn();
                        game.invalidate();
                    } else if (outcome != 2 && outcome != 3) {
                        if (outcome == 1) {
                            // Respot the eight ball at the first free place along the spot line
                            game.physics.pocketed[8] = false;
                            int attempt = 0;
                            while (true) {
                                if (attempt < 120) {
                                    // Up to 120 candidates are tried; a candidate above 1.966 is
                                    // folded back below 1.5 by its excess, so 2.0 becomes 1.466.
                                    float lerp = LayoutFactory.easeCurve(attempt, 0.034f, 0.25f, 1.5f);
                                    if (lerp > 1.966f) {
                                        lerp = 1.5f - (lerp - 1.966f);
                                    }
                                    if (game.physics.canSetVelocity(lerp, 0.5f, 8)) {
                                        BallPhysics physics = game.physics;
                                        physics.speed[8] = lerp;
                                        physics.spin[8] = 0.5f;
                                        break;
                                    }
                                    attempt++;
                                } else {
                                    BallPhysics physics = game.physics;
                                    physics.speed[8] = 1.5f;
                                    physics.spin[8] = 0.5f;
                                    break;
                                }
                            }
                            game.showMessage(game.formatString(new Object[0], R.string.g_pool_eight_spot));
                        }
                        byte foulType = shotResult.foulType;
                        if (foulType != (byte) 0) {
                            int messageId = foulType == (byte) 1 ? R.string.g_pool_foul_scratch : foulType == (byte) 2 ? R.string.g_pool_foul_nohit : foulType == (byte) 3 ? R.string.g_pool_foul_wrong : R.string.g_pool_foul_rail;
                            game.showMessage(game.formatString(new Object[0], messageId));
                            game.playSoundEffect(wrongSound);
                            // A foul always passes the turn to the other player and marks a foul
                            // as pending for the next turn.
                            game.currentPlayer = 1 - game.currentPlayer;
                            game.foulPending = true;
                            game.cueLocked = false;
                            // resetCueBall is called only when slot 0 of pocketed is false.
                            if (!game.physics.pocketed[0]) {
                                game.resetCueBall();
                            }
                        } else {
                            game.foulPending = false;
                            game.cueLocked = false;
                            // Without a foul the turn passes unless the shot earned an extra turn,
                            // in which case the "again" message is shown under the same time
                            // window as above.
                            if (!shotResult.extraTurn) {
                                game.currentPlayer = 1 - game.currentPlayer;
                            } else if (game.againSource == null || SystemClock.uptimeMillis() > game.againUntil) {
                                game.showMessage(game.formatString(new Object[0], R.string.g_pool_again));
                            }
                        }
                        // A break that is clean, scores no outcome and gives no extra turn clears
                        // againSource.
                        if (breakShot && shotResult.foulType == (byte) 0 && shotResult.outcome == 0 && !shotResult.extraTurn) {
                            game.againSource = null;
                        }
                        game.startNextTurn();
                    } else {
                        int shooter = game.currentPlayer;
                        // Outcome 2 makes the shooter the winner; outcome 3 makes the opponent the
                        // winner, with the scratch message when the foul type is 1 and the
                        // early-eight message otherwise.
                        game.declareWinner(outcome == 2 ? shooter : 1 - shooter,
                                outcome == 2 ? game.formatString(new Object[0], R.string.g_pool_eight_down)
                                : shotResult.foulType == (byte) 1 ? game.formatString(new Object[]{game.playerName(shooter)}, R.string.g_pool_lose_scratch)
                                : game.formatString(new Object[]{game.playerName(shooter)}, R.string.g_pool_lose_early));
                    }
                }
            } else {
                // Until the shot ends, the same runnable is posted for the next animation frame.
                game.postOnAnimation(this);
            }
            game.invalidate();
        }
    }

    @Override
    public final void run() {
        Object object = this.target;
        // Shared defaults for several cases: f stays 0 when the recorder amplitude cannot be read,
        // i stays 0 when no theme entry matches, and j holds the estimated audio frame.
        float f = 0.0f;
        int i = 0;
        long j = 0;
        switch (this.kind) {
            case 0: {
                MainActivity activity = ((AppItem) object).secondary;
                Toast.makeText(activity.appContext, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
                return;
            }
            case 1: {
                MultiTaskRunnable multiTaskRunnable = (MultiTaskRunnable) object;
                ((AppItem) ((DispatchTask2) multiTaskRunnable.target).target).secondary.refreshLauncher(true);
                return;
            }
            case 2: {
                OneTimeSetupRunnable oneTimeSetupRunnable = (OneTimeSetupRunnable) object;
                // Seeds the app store with built-in entries; Gmail, Store, Skype, Photos, Facebook
                // and Whatsapp are added only when their package is installed, while Camera is
                // always added with an empty package name.
                AppDatabase_Impl appDatabase_Impl = (AppDatabase_Impl) FileExplorerApp.getInstance().getDataStore().database;
                RoomQueryHelper.execute(appDatabase_Impl, false, true, new LifeQuery((byte) 28));
                MainActivity mainActivity = oneTimeSetupRunnable.task.activity;
                boolean flag = MainActivity.flag;
                if (PackageUtils.isPackageInstalled(mainActivity.appContext, "com.google.android.gm")) {
                    RequestState[] entries = new RequestState[1];
                    RequestState entry = new RequestState();
                    entry.reset("Gmail", "com.google.android.gm", "0078d7", "gmail_icon");
                    entries[0] = entry;
                    try {
                        // Each insert has its own try, so one failing entry is logged and the
                        // remaining entries are still attempted.
                        FileExplorerApp.getInstance().getDataStore().insertApps(entries);
                    } catch (Exception e) {
                        Logger3.error("MainActivity", e);
                    }
                }
                if (PackageUtils.isPackageInstalled(mainActivity.appContext, "com.android.vending")) {
                    RequestState[] entries = new RequestState[1];
                    RequestState entry = new RequestState();
                    entry.reset("Store", "com.android.vending", "0078d7", "play_store");
                    entries[0] = entry;
                    try {
                        FileExplorerApp.getInstance().getDataStore().insertApps(entries);
                    } catch (Exception e) {
                        Logger3.error("MainActivity", e);
                    }
                }
                RequestState[] cameraEntries = new RequestState[1];
                RequestState cameraEntry = new RequestState();
                cameraEntry.reset("Camera", "", "0078d7", "camera_icon");
                cameraEntries[0] = cameraEntry;
                try {
                    FileExplorerApp.getInstance().getDataStore().insertApps(cameraEntries);
                } catch (Exception e) {
                    Logger3.error("MainActivity", e);
                }
                if (PackageUtils.isPackageInstalled(mainActivity.appContext, "com.skype.raider")) {
                    RequestState[] entries = new RequestState[1];
                    RequestState entry = new RequestState();
                    entry.reset("Skype", "com.skype.raider", "0078d7", "skype");
                    entries[0] = entry;
                    try {
                        FileExplorerApp.getInstance().getDataStore().insertApps(entries);
                    } catch (Exception e) {
                        Logger3.error("MainActivity", e);
                    }
                }
                if (PackageUtils.isPackageInstalled(mainActivity.appContext, "com.google.android.apps.photos")) {
                    RequestState[] entries = new RequestState[1];
                    RequestState entry = new RequestState();
                    entry.reset("Photos", "com.google.android.apps.photos", "0078d7", "gallery_icon");
                    entries[0] = entry;
                    try {
                        FileExplorerApp.getInstance().getDataStore().insertApps(entries);
                    } catch (Exception e) {
                        Logger3.error("MainActivity", e);
                    }
                }
                if (PackageUtils.isPackageInstalled(mainActivity.appContext, "com.facebook.katana")) {
                    RequestState[] entries = new RequestState[1];
                    RequestState entry = new RequestState();
                    entry.reset("Facebook", "com.facebook.katana", "3B5998", "facebook");
                    entries[0] = entry;
                    try {
                        FileExplorerApp.getInstance().getDataStore().insertApps(entries);
                    } catch (Exception e) {
                        Logger3.error("MainActivity", e);
                    }
                }
                if (PackageUtils.isPackageInstalled(mainActivity.appContext, "com.whatsapp")) {
                    RequestState[] entries = new RequestState[1];
                    RequestState entry = new RequestState();
                    entry.reset("Whatsapp", "com.whatsapp", "36bd49", "whatsapps");
                    entries[0] = entry;
                    try {
                        FileExplorerApp.getInstance().getDataStore().insertApps(entries);
                    } catch (Exception e) {
                        Logger3.error("MainActivity", e);
                    }
                }
                return;
            }
            case 3: {
                ActivityActionTask2 task = (ActivityActionTask2) object;
                MainActivity activity = task.activity;
                AppDetail detail = task.detail;
                boolean flag = MainActivity.flag;
                // Marks the app locked under the "is_lock_app" key, then refreshes every list that
                // can show it: pinned apps, all apps, the apps page list and folders, the taskbar
                // and other views.
                activity.updateAppLock(detail, true, "is_lock_app");
                StartMenuView startMenuView = activity.startMenu;
                if (startMenuView != null) {
                    PinnedAppsFragment pinnedAppsFragment = startMenuView.pinnedFragment;
                    if (pinnedAppsFragment != null) {
                        RecyclerAdapter pinnedAdapter = pinnedAppsFragment.pinnedAdapter;
                        if (pinnedAdapter != null) {
                            pinnedAdapter.refresh();
                        }
                    }
                    AllAppsFragment allAppsFragment = activity.startMenu.allAppsFragment;
                    if (allAppsFragment != null) {
                        RecyclerAdapter appsAdapter = allAppsFragment.appsAdapter;
                        if (appsAdapter != null) {
                            appsAdapter.refresh();
                        }
                    }
                }
                AppsPage appsPage = activity.appsPage;
                if (appsPage != null) {
                    ((AppsListAdapter) appsPage.appsList).refresh();
                    ((FolderAdapter) activity.appsPage.folderAdapter).refresh();
                }
                activity.taskbarView.refresh();
                activity.refreshViews();
                return;
            }
            case 4: {
                UnlockAppTask task = (UnlockAppTask) object;
                MainActivity activity = (MainActivity) task.activity;
                AppDetail detail = (AppDetail) task.detail;
                boolean flag = MainActivity.flag;
                activity.updateAppLock(detail, false, "is_lock_app");
                AppFolderIcon appFolderIcon = (AppFolderIcon) task.folderIcon;
                if (appFolderIcon != null) {
                    appFolderIcon.refresh();
                }
                // An index other than -1 also clears the saved locked flag and refreshes the app
                // lists; -1 instead passes false to updateLockState.
                if (task.index != -1) {
                    detail.isLocked = false;
                    activity.saveAppDetail(detail);
                    StartMenuView startMenuView = activity.startMenu;
                    if (startMenuView != null) {
                        AllAppsFragment allAppsFragment = startMenuView.allAppsFragment;
                        if (allAppsFragment != null) {
                            RecyclerAdapter appsAdapter = allAppsFragment.appsAdapter;
                            if (appsAdapter != null) {
                                appsAdapter.refresh();
                            }
                        }
                    }
                    AppsPage appsPage = activity.appsPage;
                    if (appsPage != null) {
                        ((AppsListAdapter) appsPage.appsList).refresh();
                    }
                } else {
                    activity.updateLockState(Boolean.FALSE);
                }
                StartMenuView startMenuView = activity.startMenu;
                if (startMenuView != null) {
                    PinnedAppsFragment pinnedAppsFragment = startMenuView.pinnedFragment;
                    if (pinnedAppsFragment != null) {
                        RecyclerAdapter pinnedAdapter = pinnedAppsFragment.pinnedAdapter;
                        if (pinnedAdapter != null) {
                            pinnedAdapter.refresh();
                        }
                    }
                }
                AppsPage appsPage = activity.appsPage;
                if (appsPage != null) {
                    ((FolderAdapter) appsPage.folderAdapter).refresh();
                }
                activity.taskbarView.refresh();
                activity.refreshViews();
                return;
            }
            case 5: {
                ActivityTask task = (ActivityTask) object;
                AppDetail appDetail = (AppDetail) task.first;
                MainActivity activity = (MainActivity) task.third;
                // Finds the first theme entry whose package and activity name both match the app;
                // when none matches, i stays 0, so the callback gets index 0 in that case as well
                // as for a match on the first entry.
                for (int index = 0; index < activity.themeEntries.size(); index++) {
                    if (((ThemeResourceEntry) activity.themeEntries.get(index)).packageName.equals(appDetail.pkg)
                            && ((ThemeResourceEntry) activity.themeEntries.get(index)).activityName != null
                            && ((ThemeResourceEntry) activity.themeEntries.get(index)).activityName.equals(appDetail.activityInfoName)) {
                        i = index;
                        break;
                    }
                }
                ((IndexCallback) task.second).onIndexFound(i);
                return;
            }
            case 6: {
                ActivityActionTask2 task = (ActivityActionTask2) object;
                MainActivity activity = task.activity;
                AppDetail detail = task.detail;
                boolean flag = MainActivity.flag;
                // Stores the flag under "is_app_uninstall" and refreshes only the pinned apps and
                // folder lists.
                activity.updateAppLock(detail, true, "is_app_uninstall");
                StartMenuView startMenuView = activity.startMenu;
                if (startMenuView != null) {
                    PinnedAppsFragment pinnedAppsFragment = startMenuView.pinnedFragment;
                    if (pinnedAppsFragment != null) {
                        RecyclerAdapter pinnedAdapter = pinnedAppsFragment.pinnedAdapter;
                        if (pinnedAdapter != null) {
                            pinnedAdapter.refresh();
                        }
                    }
                }
                AppsPage appsPage = activity.appsPage;
                if (appsPage != null) {
                    ((FolderAdapter) appsPage.folderAdapter).refresh();
                }
                return;
            }
            case 7: {
                ActivityTask task = (ActivityTask) object;
                MainActivity activity = (MainActivity) task.third;
                Toast.makeText(activity.appContext, R.string.taskbar_item_already_present, Toast.LENGTH_LONG).show();
                return;
            }
            case 8:
                ((MusicWidgetController) ((DispatchTask3) object).target).startProgressUpdates();
                return;
            case 9: {
                MusicWidgetController widget = (MusicWidgetController) object;
                ArrayList songs = widget.songs;
                // With no songs, the toast depends on isTracking, which is then cleared so that
                // message appears once; songs_not_found is shown otherwise.
                if (songs == null || songs.size() <= 0) {
                    Context context = widget.context;
                    if (widget.isTracking) {
                        Toast.makeText(context, context.getString(R.string.mobile_doesnt_allow), Toast.LENGTH_LONG).show();
                        widget.isTracking = false;
                    } else {
                        Toast.makeText(context, R.string.songs_not_found, Toast.LENGTH_LONG).show();
                    }
                    return;
                }
                for (int index = 0; index < widget.songs.size(); index++) {
                    // The saved song id is read from preferences, with -1 when absent; the first
                    // song with that id becomes current.
                    if (widget.songs.get(index).getmId() == PrefsHelper.getPrefs(widget.context.getApplicationContext()).getLong("music_widget_data", -1L)) {
                        widget.currentIndex = index;
                        break;
                    }
                }
                // If no saved song was found and currentIndex is still -1, playback starts from
                // the first song, but the song display and timer steps below are skipped.
                if (widget.currentIndex != -1) {
                    widget.playSong(widget.currentIndex, false);
                } else {
                    widget.playSong(0, false);
                }
                if (widget.currentIndex != -1) {
                    widget.showSong(widget.songs.get(widget.currentIndex));
                    widget.stopProgressUpdates();
                    // Progress updates are stopped now and restarted one second later by a kind 8
                    // task that wraps this one.
                    widget.handler.postDelayed(new DispatchTask3(this, (byte) 8), 1000L);
                }
                ImageView imageView = widget.playIcon;
                MediaPlayer mediaPlayer = widget.mediaPlayer;
                // The icon shows play whenever there is no player or it is not playing.
                if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
                    imageView.setImageResource(R.drawable.play);
                } else {
                    imageView.setImageResource(R.drawable.pause);
                }
                return;
            }
            case 10: {
                MathCagesView mathCagesView = (MathCagesView) object;
                if (mathCagesView.playing && !mathCagesView.solved && mathCagesView.isAttachedToWindow()) {
                    // Elapsed time is sent in whole seconds, truncated by integer division;
                    // ticking stops once the puzzle is solved, paused or detached.
                    mathCagesView.updateElapsed((int) ((mathCagesView.nowMillis() - mathCagesView.startTime) / 1000L));
                    mathCagesView.postDelayed(this, 1000L);
                }
                return;
            }
            case 11: {
                ToolPanelView toolPanelView = (ToolPanelView) object;
                // When the tone engine has stopped, the panel is reset and this runnable is not
                // posted again.
                if (!((ToneGenerator2) toolPanelView.engine).playing) {
                    toolPanelView.resetPlayback();
                    return;
                }
                ToneGenerator2 toneGenerator = (ToneGenerator2) toolPanelView.engine;
                AudioTrack audioTrack = toneGenerator.track;
                int sampleRate = toneGenerator.sampleRate;
                PlaybackSample playbackSample = null;
                if (audioTrack != null && sampleRate > 0) {
                    AudioTimestamp audioTimestamp = new AudioTimestamp();
                    try {
                        // With a hardware timestamp, the current frame is extrapolated from it;
                        // for example at 48000 Hz, 10 ms since the timestamp adds 480 frames to
                        // its frame position.
                        if (audioTrack.getTimestamp(audioTimestamp)) {
                            j = (((System.nanoTime() - audioTimestamp.nanoTime) * ((long) sampleRate)) / 1000000000L) + audioTimestamp.framePosition;
                        } else {
                            // The head position is an int that wraps, so it is masked to read as
                            // an unsigned 32-bit count.
                            j = audioTrack.getPlaybackHeadPosition() & 4294967295L;
                        }
                        long[] timestamps = toneGenerator.timestamps;
                        // The 64-slot sample ring is read under its own lock so the writer cannot
                        // change it mid-search.
                        synchronized (timestamps) {
                            // Find the newest buffered sample that has already been played
                            long oldest = Math.max(0L, toneGenerator.writeIndex - 64L);
                            // Scans back from the newest written index to at most 64 entries
                            // earlier; with writeIndex 100 it checks 99 down to 36, in slots 35
                            // down to 36 after wrapping.
                            for (long frameIndex = toneGenerator.writeIndex - 1L; frameIndex >= oldest; frameIndex--) {
                                int slot = (int) (frameIndex % 64L);
                                if (toneGenerator.timestamps[slot] <= j) {
                                    playbackSample = new PlaybackSample(toneGenerator.levels[slot], toneGenerator.channels[slot], frameIndex);
                                    break;
                                }
                            }
                        }
                    } catch (IllegalStateException ignored) {
                    }
                }
                if (playbackSample != null) {
                    long frame = playbackSample.frame;
                    // The frame index is kept in seed so each played sample updates the views only
                    // once, however many frames pass before the next one.
                    if (frame != toolPanelView.seed) {
                        toolPanelView.seed = frame;
                        if (playbackSample.channel == 0) {
                            MetronomeDialView canvasView = (MetronomeDialView) toolPanelView.canvasView;
                            // Only channel 0 flashes the dial, which becomes active when the
                            // sample's level is 0.
                            boolean active = playbackSample.level == 0;
                            canvasView.alpha = 1.0f;
                            canvasView.active = active;
                            canvasView.invalidate();
                        }
                        BeatGridView pulseView = (BeatGridView) toolPanelView.pulseOrUndoView;
                        int level = playbackSample.level;
                        // The pulse view is redrawn only when the level changes.
                        if (level != pulseView.level) {
                            pulseView.level = level;
                            pulseView.invalidate();
                        }
                    }
                }
                // Reposted every animation frame while the engine plays.
                toolPanelView.postOnAnimation(this);
                return;
            }
            case 12: {
                PrefsHolder toolPanelView3 = (PrefsHolder) object;
                // On a new day the view is rebuilt; on the same day only the moon data and its
                // path view are updated.
                if (!LocalDate.now().equals(toolPanelView3.inputView)) {
                    toolPanelView3.buildMoonView();
                } else {
                    toolPanelView3.updateMoonInfo();
                    MoonSunPathView moonSunPathView = (MoonSunPathView) toolPanelView3.holder;
                    if (moonSunPathView != null) {
                        moonSunPathView.invalidate();
                    }
                }
                // Run again at the start of the next minute
                ((Handler) toolPanelView3.store).postDelayed(this, 60000L - (System.currentTimeMillis() % 60000L));
                return;
            }
            case 13: {
                MusicWidgetController controller = (MusicWidgetController) object;
                LauncherDataStore artworkTask = controller.artworkTask;
                // Nothing happens unless the list helper, its highlight state and its RecyclerView
                // are all present.
                if (artworkTask == null || artworkTask.handler == null || artworkTask.cache == null) {
                    return;
                }
                // The holder is null when the current row is not laid out, and then no highlight
                // is set.
                ItemHolder itemHolder = (ItemHolder) ((RecyclerView) artworkTask.cache).findViewHolderForAdapterPosition(controller.currentIndex);
                if (itemHolder != null) {
                    HighlightState highlightState = (HighlightState) controller.artworkTask.handler;
                    highlightState.item = itemHolder;
                    highlightState.index = controller.currentIndex;
                    LottieAnimationView lottieAnimationView = (LottieAnimationView) itemHolder.itemView.findViewById(R.id.lottie_music);
                    lottieAnimationView.playAnimation();
                    // 0 is View.VISIBLE, so the animation is shown as it starts.
                    lottieAnimationView.setVisibility(0);
                }
                return;
            }
            case 14:
                ((MusicWidgetController) ((DispatchTask3) object).target).stopProgressUpdates();
                return;
            case 15: {
                MusicWidgetController controller = (MusicWidgetController) object;
                ArrayList songs = controller.songs;
                if (songs == null || songs.isEmpty()) {
                    Context context = controller.context;
                    if (controller.isTracking) {
                        Toast.makeText(context, context.getString(R.string.mobile_doesnt_allow), Toast.LENGTH_LONG).show();
                        controller.isTracking = false;
                    } else {
                        Toast.makeText(context, R.string.songs_not_found, Toast.LENGTH_LONG).show();
                    }
                    return;
                }
                for (int index = 0; index < controller.songs.size(); index++) {
                    if (controller.songs.get(index).getmId() == PrefsHelper.getPrefs(controller.context.getApplicationContext()).getLong("music_widget_data", -1L)) {
                        controller.currentIndex = index;
                        break;
                    }
                }
                // Same lookup as kind 9, but here progress updates start now and a kind 14 task
                // stops them one second later.
                int currentIndex = controller.currentIndex;
                if (currentIndex != -1) {
                    controller.playSong(currentIndex, false);
                } else {
                    controller.playSong(0, false);
                }
                if (controller.currentIndex != -1) {
                    controller.showSong(controller.songs.get(controller.currentIndex));
                    controller.startProgressUpdates();
                    controller.handler.postDelayed(new DispatchTask3(this, (byte) 14), 1000L);
                }
                controller.updatePlayIcon();
                return;
            }
            case 16: {
                RefreshTarget refreshTarget = (RefreshTarget) object;
                refreshTarget.refresh();
                // Refreshes every two seconds for as long as this runnable keeps being posted.
                refreshTarget.handler.postDelayed(this, 2000L);
                return;
            }
            case 17: {
                NioDatagramAcceptor acceptor = (NioDatagramAcceptor) object;
                acceptor.A = System.currentTimeMillis();
                acceptor.r.release();
                int pending = 0;
                // Loops while the acceptor's running flag holds, selecting with a one-second
                // timeout so the timed work below runs even when no key is ready.
                while (acceptor.y) {
                    try {
                        int selected = acceptor.B.select(1000L);
                        // pending carries over between passes, grows by the result of the first
                        // call and shrinks by the later one.
                        pending += acceptor.w();
                        if (pending == 0) {
                            boolean idle;
                            // The emptiness check and clearing are done between acquire and
                            // release, and the catch releases before rethrowing so an error cannot
                            // leave it held.
                            try {
                                acceptor.r.acquire();
                                idle = acceptor.s.isEmpty() && acceptor.t.isEmpty();
                                if (idle) {
                                    acceptor.z = null;
                                }
                            } catch (Throwable th) {
                                acceptor.r.release();
                                throw th;
                            }
                            acceptor.r.release();
                            // Nothing left to serve: leave the select loop
                            if (idle) {
                                break;
                            }
                        }
                        if (selected > 0) {
                            acceptor.u(acceptor.B.selectedKeys());
                        }
                        long currentTimeMillis = System.currentTimeMillis();
                        acceptor.r(currentTimeMillis);
                        pending -= acceptor.A();
                        // The session-wide call runs at most once per second, keyed on the time
                        // last stored in the acceptor.
                        if (currentTimeMillis - acceptor.A >= 1000L) {
                            acceptor.A = currentTimeMillis;
                            org.apache.mina.core.session.IoSessionBase.M(acceptor.h.d.values().iterator(), currentTimeMillis);
                        }
                    } catch (ClosedSelectorException e) {
                        ErrorReporter.INSTANCE.report(e);
                        break;
                    } catch (Exception e) {
                        ErrorReporter.INSTANCE.report(e);
                        try {
                            Thread.sleep(1000L);
                        } catch (InterruptedException ignored) {
                        }
                    }
                }
                // Closing happens only when the loop was left with both flags still set; the
                // completion value is set in finally so it fires even if closing fails.
                if (acceptor.y && acceptor.j) {
                    acceptor.y = false;
                    try {
                        if (acceptor.B != null) {
                            acceptor.B.close();
                        }
                    } catch (Exception e) {
                        ErrorReporter.INSTANCE.report(e);
                    } finally {
                        acceptor.x.g(Boolean.TRUE);
                    }
                }
                return;
            }
            case 18: {
                GameSession gameSession = (GameSession) object;
                if (gameSession.phase == 5) {
                    GameState2 gameState = gameSession.gameState;
                    // The board redraws each second only while in phase 5 with an active game
                    // state and the session running.
                    if (gameState != null && gameState.isActive() && gameSession.running) {
                        gameSession.board.invalidate();
                        gameSession.handler.postDelayed(this, 1000L);
                    }
                }
                return;
            }
            case 19: {
                PageIndicatorView pageIndicatorView = (PageIndicatorView) object;
                ((ViewPager) pageIndicatorView.E.F).getAdapter().getClass();
                pageIndicatorView.animate().cancel();
                // Fades the indicator out over 250 ms after cancelling any animation already
                // running on it.
                pageIndicatorView.animate().alpha(0.0f).setDuration(250L);
                return;
            }
            case 20: {
                long uptimeMillis = SystemClock.uptimeMillis();
                PianoRecorderView pianoRecorderView = (PianoRecorderView) object;
                SoundPlayer soundPlayer = pianoRecorderView.noteRecorder;
                int[] activeNoteIds = pianoRecorderView.activeNoteIds;
                PianoView pianoView = pianoRecorderView.rollView;
                // Playback time is measured in uptime milliseconds from playStartTime, the same
                // base postAtTime uses below.
                long elapsed = uptimeMillis - pianoRecorderView.playStartTime;
                // Each melody entry takes three ints: time, note and press (1) or release
                while (true) {
                    int index = pianoRecorderView.playbackIndex;
                    // Handles every melody event whose time has been reached; for example with 300
                    // ms elapsed, events stamped at or before 300 are played this pass.
                    if (index >= pianoRecorderView.melodyLength || pianoRecorderView.melody[index * 3] > elapsed) {
                        break;
                    }
                    int note = pianoRecorderView.melody[index * 3 + 1];
                    if (pianoRecorderView.melody[index * 3 + 2] == 1) {
                        // The id of the playing sound is kept per note so the matching release can
                        // stop it.
                        activeNoteIds[note] = soundPlayer.playNote(pianoRecorderView.sink.getNote(note), 0.9f, 0);
                        pianoView.noteCounts[note] = pianoView.noteCounts[note] + 1;
                    } else {
                        // With sustain on, releases leave the sound ringing and only lower the
                        // note's count.
                        if (!pianoRecorderView.sustainEnabled) {
                            soundPlayer.stopNote(260.0f, activeNoteIds[note]);
                        }
                        // The key's press count is clamped so an extra release cannot push it
                        // below zero.
                        pianoView.noteCounts[note] = Math.max(0, pianoView.noteCounts[note] - 1);
                    }
                    pianoRecorderView.playbackIndex++;
                }
                pianoView.invalidate();
                // After the last event playback stops; otherwise the runnable is scheduled at the
                // exact time of the next event rather than polling.
                if (pianoRecorderView.playbackIndex >= pianoRecorderView.melodyLength) {
                    pianoRecorderView.stopPlayback();
                } else {
                    pianoRecorderView.handler.postAtTime(this, pianoRecorderView.playStartTime + pianoRecorderView.melody[pianoRecorderView.playbackIndex * 3]);
                }
                return;
            }
            case 21:
                // Rethrows the stored exception, wrapped, on the thread that runs this task.
                throw new RuntimeException((Exception) object);
            case 22:
                advancePoolGame();
                return;
            case 23: {
                ActionClickListener3 listener = (ActionClickListener3) ((BackgroundTask5) object).owner;
                ((ShortcutIconLoader) listener.host).activity.setResult(-1);
                ((ShortcutIconLoader) listener.host).activity.finish();
                return;
            }
            case 24: {
                PrayerTimesView prayerTimesView = (PrayerTimesView) object;
                prayerTimesView.updateCountdown();
                // Scheduled for the next whole second: at 400 ms past a second the delay is 600
                // ms.
                prayerTimesView.handler.postDelayed(this, 1000L - (System.currentTimeMillis() % 1000L));
                return;
            }
            case 25: {
                RecorderSheet sheet = (RecorderSheet) object;
                RecordingSession session = RecorderSheet.activeSession;
                if (session != null) {
                    float[] levels = session.levels;
                    MediaRecorder mediaRecorder = session.recorder;
                    if (mediaRecorder != null) {
                        if (!session.paused) {
                            try {
                                // Amplitude is scaled by 32767, the 16-bit maximum; a read that
                                // throws leaves f at 0, so a zero level is stored.
                                f = mediaRecorder.getMaxAmplitude() / 32767.0f;
                            } catch (IllegalStateException ignored) {
                            }
                            // The square root lifts quiet levels: an amplitude of 8192 gives 0.25
                            // and then a bar of 0.5; writeIndex wraps so the array acts as a ring.
                            levels[session.writeIndex] = (float) Math.sqrt(Math.min(1.0f, f));
                            session.writeIndex = (session.writeIndex + 1) % levels.length;
                        }
                        sheet.elapsedLabel.setText(RecorderSheet.formatDuration(session.elapsed()));
                        sheet.levelMeter.invalidate();
                    }
                }
                MediaPlayer mediaPlayer = sheet.player;
                if (mediaPlayer != null) {
                    ProgressBar progressBar = sheet.seekBar;
                    // The seek bar is updated only when both it and its time label exist; a player
                    // in the wrong state is skipped.
                    if (progressBar != null && sheet.seekTimeLabel != null) {
                        try {
                            progressBar.setProgress(mediaPlayer.getCurrentPosition());
                            sheet.seekTimeLabel.setText(RecorderSheet.formatDuration(sheet.player.getCurrentPosition()) + " / " + RecorderSheet.formatDuration(sheet.player.getDuration()));
                        } catch (IllegalStateException ignored) {
                        }
                    }
                }
                // Reposts every 50 ms whether or not anything is recording or playing.
                sheet.handler.postDelayed(this, 50L);
                return;
            }
            case 26: {
                ImageRequestManager requestManager = (ImageRequestManager) object;
                requestManager.loader.process(requestManager);
                return;
            }
            case 27: {
                SafeAnalogClock safeAnalogClock = (SafeAnalogClock) object;
                safeAnalogClock.tick();
                long currentTimeMillis = System.currentTimeMillis();
                // Ticks each second when seconds are shown, else each minute.
                long interval = safeAnalogClock.showSeconds() ? 1000L : 60000L;
                // Delay until the next full second or minute
                long nextTickAt = ((interval - (currentTimeMillis % interval)) + currentTimeMillis) - currentTimeMillis;
                if (nextTickAt < 0) {
                    nextTickAt = 0L;
                }
                // Posts the clock's own tick runnable rather than this one.
                safeAnalogClock.handler.postDelayed(safeAnalogClock.tickRunnable, nextTickAt);
                return;
            }
            case 28: {
                long nanoTime = System.nanoTime();
                BattleshipView battleshipView = (BattleshipView) object;
                // The frame step is capped at 0.05 s so a long gap between frames cannot jump the
                // pulse forward.
                float frameSeconds = Math.min(0.05f, (nanoTime - battleshipView.animStartNanos) / 1.0E9f);
                battleshipView.animStartNanos = nanoTime;
                // The pulse fills in 0.45 s; a 16 ms frame adds about 0.036, so it completes in
                // roughly 28 frames.
                battleshipView.pulseProgress = Math.min(1.0f, frameSeconds / 0.45f + battleshipView.pulseProgress);
                battleshipView.invalidate();
                if (battleshipView.pulseProgress < 1.0f) {
                    battleshipView.postOnAnimation(this);
                } else {
                    // Once progress reaches 1 the animation flag is cleared and no further frame
                    // is requested.
                    battleshipView.animating = false;
                }
                return;
            }
            default: {
                // A search field's text box: the keyboard that was asked for before the box had
                // focus is shown once it has it.
                AutoCompleteTextView autoComplete = (AutoCompleteTextView) object;
                if (autoComplete.hasFocus()) {
                    ((InputMethodManager) autoComplete.getContext().getSystemService("input_method")).showSoftInput(autoComplete, 0);
                }
                return;
            }
        }
    }
}
