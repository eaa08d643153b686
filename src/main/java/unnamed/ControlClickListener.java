/*
 * Serves both as the click handler for four tools' buttons and as the drum sequencer's repeating
 * tick. onClick picks a handler by the target's class, and that handler switches on kind. run is
 * used only for drum steps. It plays the pads set for its step, works out when the next step is
 * due, and posts a new listener for that step. The chain stops once a tick finds the tool no
 * longer playing. The workout timer's whole state lives in the view's preferences: "state" (0
 * stopped, 1 running, 2 paused), "start" while running, and the elapsed time under "paused" while
 * paused.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.View;

import com.calroro.computerlauncher2.tools.ToolActivity;

/**
 * Control buttons of several tools; kind is read by the target's class. Drum machine: 0 play or
 * stop, 1 and 2 tempo down and up, 3 clear; with a step, the sequencer plays that step and
 * schedules the next. Tracing: 0 all letters, 1 previous, 2 next, 3 again. Music widget: 0 back
 * and 1 forward ten seconds, 2 the song list, 3 pick a folder. Workout timer: 0 start, 1 pause or
 * go on, 2 skip the stage, 3 stop.
 */
public final class ControlClickListener implements View.OnClickListener, Runnable {
    /** Request code the music widget's folder pick comes back with. */
    public static final int PICK_MUSIC_FOLDER = 7301;

    /**
     * The handler is chosen by this object's class; run casts it to DrumMachineTool without
     * checking.
     */
    public final Object target;
    /**
     * -1 for button listeners; 0 to 15 for sequencer ticks.
     */
    public final int step;
    public final byte kind;

    public ControlClickListener(Object target, byte kind) {
        this.target = target;
        this.step = -1;
        this.kind = kind;
    }

    /** The drum sequencer's step. */
    public ControlClickListener(DrumMachineTool tool, int step, byte kind) {
        this.target = tool;
        this.step = step;
        this.kind = kind;
    }

    @Override
    public final void run() {
        DrumMachineTool tool = (DrumMachineTool) target;
        // Stopping playback ends the tick chain, because a tick that finds playing false posts no
        // successor.
        if (!tool.playing) {
            return;
        }
        tool.currentStep = step;
        if (tool.samplesReady) {
            for (int row = 0; row < 12; row++) {
                // Each row keeps one bit per step, so step 5 tests bit 32. Rows whose sample has
                // not loaded are skipped.
                if ((tool.patternBits[row] & (1 << step)) != 0 && tool.samples[row] != null) {
                    tool.player.play(tool.samples[row], DrumMachineTool.padVolumes[row], 0);
                }
            }
        }
        // Sixteen steps a bar, four a beat; the next step is timed from this one's due time, so
        // delays do not add up.
        long stepMillis = 60000L / Math.max(1, tool.bpm) / 4;
        long now = SystemClock.uptimeMillis();
        // With a step of 125 ms (120 BPM), a tick due at 1000 that runs at 1010 sets the next due
        // time to 1125 and waits 115 ms. A non-positive due time starts the timing from now.
        tool.nextTickTime = tool.nextTickTime <= 0 ? now + stepMillis : tool.nextTickTime + stepMillis;
        // A tick that falls more than a whole step behind restarts the timing from now, rather
        // than scheduling catch-up ticks with no delay.
        if (tool.nextTickTime < now) {
            tool.nextTickTime = now + stepMillis;
        }
        // The step wraps from 15 back to 0. run ignores the kind, so 3 only fills the constructor.
        tool.postDelayed(new ControlClickListener(tool, (step + 1) % 16, (byte) 3),
                tool.nextTickTime - now);
    }

    @Override
    public final void onClick(View view) {
        if (target instanceof DrumMachineTool) {
            drums((DrumMachineTool) target);
        } else if (target instanceof TracingToolView) {
            tracing((TracingToolView) target);
        } else if (target instanceof MusicWidgetController) {
            music((MusicWidgetController) target);
        } else {
            workout((WorkoutTimerView) target);
        }
    }

    private void drums(DrumMachineTool tool) {
        switch (kind) {
            case 0:
                tool.togglePlay();
                if (tool.playing) {
                    // The chain starts at step 0 only when togglePlay has left the tool playing.
                    tool.post(new ControlClickListener(tool, 0, (byte) 3));
                }
                return;
            case 1:
                tool.setBpm(tool.bpm - 5);
                return;
            case 2:
                tool.setBpm(tool.bpm + 5);
                return;
            default:
                // Clear empties all 12 rows, saves the empty pattern, and redraws the sequencer if
                // there is one.
                for (int row = 0; row < 12; row++) {
                    tool.patternBits[row] = 0;
                }
                tool.savePattern();
                if (tool.sequencer != null) {
                    tool.sequencer.invalidate();
                }
                return;
        }
    }

    private void tracing(TracingToolView view) {
        switch (kind) {
            case 0:
                // The new value is stored before buildUi, so the rebuilt UI and the saved
                // preference agree.
                view.picking = !view.picking;
                view.prefs.edit().putBoolean("picking", view.picking).apply();
                view.buildUi();
                return;
            case 1:
                view.moveIndex(-1);
                return;
            case 2:
                view.moveIndex(1);
                return;
            default:
                view.updateTrace();
                return;
        }
    }

    private void music(final MusicWidgetController controller) {
        MediaPlayer player = controller.mediaPlayer;
        switch (kind) {
            case 0:
            case 1:
                // Seeks are ignored until a player exists and is ready.
                if (player == null || !controller.isReady) {
                    return;
                }
                int target = player.getCurrentPosition() + (kind == 0 ? -10000 : 10000);
                // The target is clamped to the track: at 4000 ms a step back gives -6000, which
                // seeks to 0.
                player.seekTo(Math.max(0, Math.min(player.getDuration(), target)));
                return;
            case 2: {
                // With no songs loaded, the button asks for storage permission instead of showing
                // an empty list.
                if (controller.songs == null || controller.songs.isEmpty()) {
                    controller.requestStoragePermission();
                    return;
                }
                // Titles are built in list order, so the dialog's which index is the song index
                // passed to playSong.
                CharSequence[] titles = new CharSequence[controller.songs.size()];
                for (int i = 0; i < titles.length; i++) {
                    titles[i] = controller.songs.get(i).getmTitle();
                }
                new AlertDialog.Builder(controller.context)
                        .setItems(titles, (dialog, which) -> controller.playSong(which, true))
                        .show();
                return;
            }
            default:
                // The folder pick goes through the tool activity where there is one, otherwise
                // through any Activity, both with the same request code. Any other context does
                // nothing.
                if (controller.context instanceof ToolActivity) {
                    ((ToolActivity) controller.context).launchForResult(PICK_MUSIC_FOLDER,
                            new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), false);
                } else if (controller.context instanceof android.app.Activity) {
                    ((android.app.Activity) controller.context).startActivityForResult(
                            new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), PICK_MUSIC_FOLDER);
                }
                return;
        }
    }

    private void workout(WorkoutTimerView view) {
        int state = view.getState();
        long now = System.currentTimeMillis();
        switch (kind) {
            case 0:
                if (state == 0) {
                    view.prefs.edit().putInt("state", 1).putLong("start", now).apply();
                } else if (state == 2) {
                    // Resuming sets start back by the elapsed time so the count goes on. Paused at
                    // 30000 ms, start becomes now minus 30000.
                    view.prefs.edit().putInt("state", 1).putLong("start", now - view.elapsedMillis()).apply();
                }
                // Runs for every start press, even when the timer is already running.
                view.setTicking(true);
                break;
            case 1:
                if (state == 1) {
                    // On pause the elapsed time is frozen into "paused".
                    view.prefs.edit().putInt("state", 2).putLong("paused", view.elapsedMillis()).apply();
                    view.setTicking(false);
                } else if (state == 2) {
                    view.prefs.edit().putInt("state", 1).putLong("start", now - view.elapsedMillis()).apply();
                    view.setTicking(true);
                }
                break;
            case 2: {
                if (state == 0) {
                    return;
                }
                // The time left in the current stage is skipped over.
                long left = view.computeStage(view.elapsedMillis())[3];
                // While running, moving start earlier by left adds left to the elapsed time. While
                // paused, left is added to the stored elapsed time. With 20000 ms left, either way
                // the elapsed time grows by 20000.
                if (state == 1) {
                    view.prefs.edit().putLong("start", view.prefs.getLong("start", now) - left).apply();
                } else {
                    view.prefs.edit().putLong("paused", view.elapsedMillis() + left).apply();
                }
                break;
            }
            default:
                // Stop removes both times and returns the state to 0.
                view.prefs.edit().putInt("state", 0).remove("start").remove("paused").apply();
                view.setTicking(false);
                break;
        }
        // Every branch except a skip while stopped ends here and refreshes the view.
        view.updateUi();
    }
}
