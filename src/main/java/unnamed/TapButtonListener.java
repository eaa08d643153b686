package unnamed;

import android.media.AudioManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;

/**
 * The metronome's buttons: {@code 0} is tap tempo, {@code 1} starts and stops the clicks. Also
 * hears from the audio thread when playback stops on its own.
 */
public final class TapButtonListener implements View.OnClickListener, PlaybackListener {

    /** A pause longer than this starts a new run of taps. */
    public static final long TAP_RESET_MILLIS = 2000L;

    public final ToolPanelView panel;
    public final byte kind;

    public TapButtonListener(ToolPanelView panel, byte kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            tap(SystemClock.uptimeMillis());
            return;
        }
        ToneGenerator2 engine = (ToneGenerator2) panel.engine;
        if (engine.running) {
            engine.running = false;
            engine.thread = null;
            panel.resetPlayback();
            return;
        }
        engine.running = true;
        // The tick checks playing at once, before the audio thread can set it; the thread clears
        // it again when it ends.
        engine.playing = true;
        panel.seed = -1L;
        Thread thread = new Thread(new ActionRunnable(engine,
                panel.getContext().getSystemService(AudioManager.class), this), "metronome");
        engine.thread = thread;
        thread.start();
        ((TextView) panel.startButton).setText(R.string.tl_metronome_stop);
        panel.setKeepScreenOn(true);
        panel.removeCallbacks((Runnable) panel.fillCounts);
        panel.postOnAnimation((Runnable) panel.fillCounts);
    }

    /** Keeps the last eight taps, newest first, and sets the tempo from their mean spacing. */
    public final void tap(long now) {
        long[] taps = (long[]) panel.history;
        if (taps[0] != 0L && now - taps[0] > TAP_RESET_MILLIS) {
            java.util.Arrays.fill(taps, 0L);
        }
        System.arraycopy(taps, 0, taps, 1, taps.length - 1);
        taps[0] = now;
        int count = 0;
        while (count < taps.length && taps[count] != 0L) {
            count++;
        }
        if (count >= 2) {
            long spacing = (taps[0] - taps[count - 1]) / (count - 1);
            if (spacing > 0) {
                panel.setBpm(Math.round(60000f / spacing));
            }
        }
    }

    @Override
    public final void onStopped() {
        panel.post(new TaskRunner3(panel, (byte) 12));
    }
}
