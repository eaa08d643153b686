/*
 * Sleep-sounds screen with a play/pause button, a status line, timer choices and a grid of eight
 * sound tiles, each with a volume slider. It drives a SoundPlayer through a MixState that reads
 * the per-sound volumes. Enabled flags, volumes, the timer choice, the end time and a playing flag
 * live in the "app_sleep_sounds" preferences, so onReset can resume or end playback after the view
 * is rebuilt. The mix only hears volumes copied in by pushVolumes. The tick runnable is posted
 * while playing and removed on stop and on detach.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.util.Locale;

public final class SleepTimerView extends ScalableFrameLayout {
    /**
     * Label resources in sound-index order 0 to 7; the eight-slot arrays below and all the loops
     * rely on this count.
     */
    public static final int[] sleepSoundLabels = {
            R.string.ap_sleep_rain,
            R.string.ap_sleep_waves,
            R.string.ap_sleep_wind,
            R.string.ap_sleep_stream,
            R.string.ap_sleep_fan,
            R.string.ap_sleep_white,
            R.string.ap_sleep_pink,
            R.string.ap_sleep_brown
    };

    /**
     * Minutes for the six timer buttons, where 0 means no timer; rebuildTimerButtons walks exactly
     * six entries.
     */
    public static final int[] timerOptionsMinutes = {0, 15, 30, 45, 60, 90};


    public final Handler handler = new Handler(Looper.getMainLooper());
    public final SoundPlayer player = new SoundPlayer();
    /**
     * A volume is kept even while its sound is off, so turning the sound back on restores its
     * level.
     */
    public final boolean[] enabledSounds = new boolean[8];

    public final float[] volumes = new float[8];
    public final View[] soundViews = new View[8];
    public final TaskRunnable2 tick = new TaskRunnable2(this, (byte) 3);
    public final SharedPreferences prefs;
    public final MixState mixState;
    public final TextView playButton;
    public final TextView statusText;
    public final LinearLayout timerGroup;

    public boolean playing;
    /**
     * Wall-clock end time in epoch milliseconds; 0 means no countdown is pending.
     */
    public long endTimeMillis;
    public int selectedTimerMinutes;

    public SleepTimerView(final ToolActivity toolActivity) {
        super(toolActivity);
        prefs = toolActivity.getSharedPreferences("app_sleep_sounds", 0);

        for (int i = 0; i < 8; i++) {
            // Only the first sound is enabled by default.
            enabledSounds[i] = prefs.getBoolean(FileNames.indexedKey(i, "on"), i == 0);
            // Volumes are fractions from 0 to 1; the default of 0.6 shows as slider position 60.
            volumes[i] = prefs.getFloat("vol" + i, 0.6f);
        }
        endTimeMillis = prefs.getLong("end", 0L);
        selectedTimerMinutes = prefs.getInt("timer", 0);
        // MixState shares the player's sounds, and pushVolumes then loads the restored levels into
        // it before any playback.
        mixState = new MixState(player.sounds);
        pushVolumes();

        ScrollView scrollView = new ScrollView(toolActivity);
        LinearLayout layout = ViewFactory.columnLayout(toolActivity);
        layout.setPadding(dpToPx(16.0f), dpToPx(4.0f), dpToPx(16.0f), dpToPx(24.0f));
        scrollView.addView(layout);
        addView(scrollView);
        LinearLayout panel = ViewFactory2.panel(toolActivity);
        // Gravity 1 is CENTER_HORIZONTAL, which centres the button and the status line in the
        // panel.
        panel.setGravity(1);
        panel.setPadding(dpToPx(16.0f), dpToPx(16.0f), dpToPx(16.0f), dpToPx(12.0f));

        playButton = ViewFactory2.button(toolActivity, "", new ClickDispatcher(this, (byte) 25));
        playButton.setMinWidth(dpToPx(180.0f));
        playButton.setMinHeight(dpToPx(52.0f));
        playButton.setTextSize(17.0f);

        // The button is 420dp wide, capped at the screen width minus 64dp; for example, on a
        // 360dp-wide screen it becomes 296dp.
        int scaledWidth = Math.min(dpToPx(420.0f), getResources().getDisplayMetrics().widthPixels - dpToPx(64.0f));
        panel.addView(playButton, new LinearLayout.LayoutParams(scaledWidth, dpToPx(56.0f)));
        statusText = ViewFactory2.textView(toolActivity, 14.0f, R.color.tg_text_secondary, false);
        // Gravity 17 is CENTER.
        statusText.setGravity(17);
        statusText.setPadding(0, dpToPx(10.0f), 0, dpToPx(2.0f));
        panel.addView(statusText);
        layout.addView(panel);
        layout.addView(ViewFactory2.sectionTitle(toolActivity, toolActivity.getString(R.string.ap_sleep_timer)));
        timerGroup = ViewFactory.addGroup(layout);
        rebuildTimerButtons();
        layout.addView(ViewFactory2.sectionTitle(toolActivity, toolActivity.getString(R.string.ap_sleep_mix)));

        // Screens at least 560dp wide get four tiles per row, others two, which gives two or four
        // rows for the eight sounds.
        int mixColumns = getResources().getConfiguration().screenWidthDp >= 560 ? 4 : 2;
        ViewGroup mixRow = null;
        for (int i2 = 0; i2 < 8; i2++) {
            // A new row starts each time the column index wraps to 0, so mixRow is always set
            // before tiles are added to it.
            int columnIndex = i2 % mixColumns;
            if (columnIndex == 0) {
                mixRow = ViewFactory.horizontalRow(toolActivity);
                layout.addView(mixRow);
            }
            ViewGroup.MarginLayoutParams tileParams = ViewFactory.weightedMarginParams(1.0f);
            // Edge tiles drop their outer horizontal margin so the grid lines up with the layout
            // padding; neighbouring tiles end up 10dp apart.
            tileParams.setMargins(
                    columnIndex == 0 ? 0 : dpToPx(5.0f),
                    dpToPx(5.0f),
                    columnIndex == mixColumns - 1 ? 0 : dpToPx(5.0f), dpToPx(5.0f));

            Context context = getContext();
            LinearLayout tile = ViewFactory.columnLayout(context);
            tile.setPadding(dpToPx(14.0f), dpToPx(12.0f), dpToPx(14.0f), dpToPx(8.0f));
            tile.addView(new SoundIconView(this, context, i2), new LinearLayout.LayoutParams(dpToPx(40.0f), dpToPx(40.0f)));

            TextView label = ViewFactory2.textView(context, 15.0f, R.color.tg_text_primary, true);
            label.setText(sleepSoundLabels[i2]);
            label.setPadding(0, dpToPx(6.0f), 0, 0);
            tile.addView(label);
            SeekBar seekBar = new SeekBar(context);
            seekBar.setMax(100);
            // The slider runs from 0 to 100 as a percentage of the stored 0–1 volume.
            seekBar.setProgress(Math.round(volumes[i2] * 100.0f));
            seekBar.setContentDescription(context.getString(R.string.ap_sleep_volume, context.getString(sleepSoundLabels[i2])));
            seekBar.setOnSeekBarChangeListener(new SeekListener(this, i2));
            tile.addView(seekBar, new LinearLayout.LayoutParams(-1, dpToPx(40.0f)));
            tile.setOnClickListener(new TileClickListener(this, i2, (byte) 0));
            soundViews[i2] = tile;
            // updateSoundTile reads soundViews[i2], so the tile must be stored before this call.
            updateSoundTile(i2);
            mixRow.addView(tile, tileParams);

        }
        layout.addView(ViewFactory2.noteView(toolActivity, toolActivity.getString(R.string.ap_sleep_note)));
        updateLabels();

    }

    /* Stops playback when released while the screen is on; with the screen off the sound keeps playing. */
    @Override
    public final void onRelease() {

        PowerManager powerManager = (PowerManager) getContext().getSystemService("power");

        // screenOff is 1 only when a PowerManager exists and reports the device as not
        // interactive.
        int screenOff = powerManager != null && !powerManager.isInteractive() ? 1 : 0;
        boolean localPlaying = this.playing;
        if (!localPlaying || screenOff == 0) {
            if (localPlaying) {
                // A configuration change keeps the saved timer and playing state.
                ToolActivity activity = (ToolActivity) getContext();
                boolean noConfigChange = !activity.isChangingConfigurations();
                // Passing false keeps endTimeMillis and the saved playing flag, so onReset can
                // restart playback once the activity is recreated.
                stopPlayback(noConfigChange);
            }
        }
    }

    @Override
    public final void onReset() {
        // Acts only when nothing is playing in memory but the saved flag says playback was on, as
        // after the view is rebuilt.
        if (!playing && prefs.getBoolean("playing", false)) {
            // An end time that is set and already past clears the saved state. Otherwise playback
            // restarts and keeps the restored end time, so the countdown continues where it was.
            switch ((endTimeMillis != 0L && endTimeMillis <= System.currentTimeMillis()) ? 1 : 0) {
                case 1:
                    stopPlayback(true);
                    return;
                case 0:
                    startPlayback();
                default:
            }

        }
    }

    public final void updateLabels() {
        Context context = getContext();
        String buttonText = playing
                ? "❚❚  " + context.getString(R.string.ap_sleep_pause)
                : "▶  " + context.getString(R.string.ap_sleep_play);

        playButton.setText(buttonText);
        long now = System.currentTimeMillis();
        boolean localPlaying = playing;
        TextView textView = statusText;
        // The remaining time is shown only while playing with a future end; for example, 125000 ms
        // left gives 125 s, shown as 2:05.
        if (localPlaying && endTimeMillis > now) {
            Object[] timeText = new Object[1];
            Object[] args = new Object[2];
            long secondsLeft = (endTimeMillis - now) / 1000L;
            args[0] = secondsLeft / 60L;
            args[1] = secondsLeft % 60L;
            timeText[0] = String.format(Locale.getDefault(), "%d:%02d", args);
            textView.setText(context.getString(R.string.ap_sleep_left, timeText));
            return;
        }

        // Without a running countdown, the status shows the chosen timer length, or a hint if no
        // timer is chosen.
        if (selectedTimerMinutes > 0) {
            textView.setText(context.getString(R.string.ap_sleep_timer_set,
                    selectedTimerMinutes));
            return;
        }
        textView.setText(R.string.ap_sleep_hint);
    }

    public final void rebuildTimerButtons() {
        Context context = getContext();

        LinearLayout group = timerGroup;
        // Clearing first means repeated calls replace the buttons instead of appending copies,
        // with only the matching minute value marked as selected.
        group.removeAllViews();
        int i = 0;
        while (i < 6) {
            int minutes = timerOptionsMinutes[i];
            boolean isSelected = selectedTimerMinutes == minutes;
            String label = minutes == 0
                    ? context.getString(R.string.ap_sleep_timer_off)
                    : context.getString(R.string.ap_sleep_min, minutes);
            group.addView(ViewFactory.radioOption(context, label, isSelected, new TileClickListener(this,
                    minutes, (byte) 1)), ViewFactory.weightedParams(context));
            i++;

        }
    }

    public final void startPlayback() {
        boolean anySelected = false;
        for (boolean selected : enabledSounds) {
            anySelected |= selected;
        }
        // If every sound is off, sound 0 is turned on, saved, pushed into the mix and redrawn, so
        // at least one sound is enabled.
        if (!anySelected) {
            enabledSounds[0] = true;
            prefs.edit().putBoolean("on0", true).apply();
            pushVolumes();
            updateSoundTile(0);
        }
        playing = true;
        // A new end time is set only when a timer is chosen and no future end is pending; for
        // example, 30 minutes adds 1,800,000 ms. The long multiplication avoids int overflow.
        if (this.selectedTimerMinutes > 0 && this.endTimeMillis <= System.currentTimeMillis()) {
            long currentTime = System.currentTimeMillis();
            this.endTimeMillis = currentTime + selectedTimerMinutes * 60000L;
        }
        mixState.endTime = endTimeMillis;
        // Saving the playing flag and end time lets onReset resume playback after the view is
        // rebuilt.
        prefs.edit().putBoolean("playing", true).putLong("end", endTimeMillis).apply();
        player.source = mixState;
        player.start();
        // Removing the tick before posting leaves only one pending tick even if this runs while
        // already playing.
        handler.removeCallbacks(tick);
        handler.post(tick);
        updateLabels();
    }

    public final void stopPlayback(boolean stopTimer) {
        playing = false;
        player.stop();
        handler.removeCallbacks(tick);
        // When stopTimer is false, endTimeMillis and the saved flags are left untouched for a
        // later resume.
        if (stopTimer) {
            endTimeMillis = 0L;
            prefs.edit().putBoolean("playing", false).putLong("end", 0L).apply();
        }
        updateLabels();

    }

    /* Enabled tiles get an accent ring and full opacity; disabled tiles are dimmed. */
    public final void updateSoundTile(int soundIndex) {
        Context context = getContext();
        int cardColor = context.getColor(R.color.tg_sheet_group);
        GradientDrawable bg = ViewFactory.roundedBackground(dpToPx(20.0f), cardColor);
        if (enabledSounds[soundIndex]) {
            bg.setStroke(dpToPx(2.0f), context.getColor(R.color.tg_accent));
        }
        soundViews[soundIndex].setBackground(bg);
        soundViews[soundIndex].setAlpha(enabledSounds[soundIndex] ? 1.0f : 0.7f);
        soundViews[soundIndex].setSelected(enabledSounds[soundIndex]);
        soundViews[soundIndex].invalidate();

        // Child 0 is the SoundIconView added first in each tile; redrawing it updates the icon for
        // the new enabled state.
        View tileView = soundViews[soundIndex];
        if (tileView instanceof LinearLayout) {
            ((LinearLayout) tileView).getChildAt(0).invalidate();
        }
    }

    public final void pushVolumes() {
        for (int i = 0; i < 8; i++) {
            // A disabled sound gets volume 0 in the mix, while its stored volume stays unchanged.
            mixState.volumes[i] = this.enabledSounds[i] ? this.volumes[i] : 0.0f;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticking and audio when the view leaves the window, leaving the saved preferences
        // as they are.
        handler.removeCallbacks(tick);
        player.stop();
    }
}
