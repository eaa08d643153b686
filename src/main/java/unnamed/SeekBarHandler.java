/*
 * A single SeekBar listener serves several tools, and type chooses which target class the stored
 * KeyEvent.Callback is cast to. Progress changes become a zoom or scale on an exponential curve, a
 * screen brightness written to system settings, or an offset value such as Morse words per minute,
 * password or string length, torch strength, playback position or speech speed. Several of these
 * are also saved to preferences. Touch start does nothing, and touch stop acts only for the
 * brightness type, asking for write-settings permission when it is missing.
 */
package unnamed;

import android.media.MediaPlayer;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.SeekBar;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;

import java.io.File;

public final class SeekBarHandler
        implements SeekBar.OnSeekBarChangeListener {
    /**
     * Values 0 to 7 have their own cases, and any other value is treated as a VoiceChangerView.
     */
    public final byte type;
    public final KeyEvent.Callback target;

    public SeekBarHandler(KeyEvent.Callback callback, byte b) {
        this.type = b;
        this.target = callback;
    }

    // Unused no-op hooks.
    private final void ignoreZoom(SeekBar seekBar) {}

    private final void ignoreBrightness(SeekBar seekBar) {}

    private final void ignoreScale(SeekBar seekBar) {}

    private final void ignoreMorseSpeed(SeekBar seekBar) {}

    private final void ignoreLength(SeekBar seekBar) {}

    private final void ignorePlayback(SeekBar seekBar) {}

    private final void ignorePasswordLength(SeekBar seekBar) {}

    private final void ignoreStrength(SeekBar seekBar) {}

    private final void ignoreSpeed(SeekBar seekBar) {}

    private final void ignoreTouchStart(SeekBar seekBar) {}

    private final void ignoreTouchStop(SeekBar seekBar) {}

    private final void ignoreZoomTouch(SeekBar seekBar) {}

    private final void ignoreBrightnessTouch(SeekBar seekBar) {}

    private final void ignoreScaleTouch(SeekBar seekBar) {}

    private final void ignorePlaybackTouch(SeekBar seekBar) {}

    private final void ignoreStrengthTouch(SeekBar seekBar) {}

    private final void ignoreSpeedTouch(SeekBar seekBar) {}

    @Override
    public final void onProgressChanged(SeekBar seekBar, int stepIndex, boolean fromUser) {
        switch (this.type) {
            case 0: {
                ZoomSliderView zoomSliderView = (ZoomSliderView) this.target;
                // Programmatic progress updates are ignored, so setting the bar from code does not
                // feed back into the zoom.
                if (!fromUser) {
                    return;
                }
                // Computes 10 to the power step/1000: step 0 gives 1, 500 about 3.16 and 1000
                // gives 10.
                float f = (float)Math.exp(Math.log(10.0) * ((double)stepIndex / 1000.0));
                zoomSliderView.setZoom(f);
                return;
            }
            case 1: {
                MainActivity mainActivity = (MainActivity) this.target;
                if (!fromUser) {
                    return;
                }
                try {
                    MainActivity activity = mainActivity.activity;
                    File dir = LauncherUtil.clipboardFile;
                    // Without write-settings permission the change is dropped, and the request is
                    // made on touch release instead.
                    if (!android.provider.Settings.System.canWrite(activity)) {
                        return;
                    }
                    float progress = stepIndex / 255.0f;
                    // Squaring gives finer steps at the dim end, for example step 128 gives 0.502,
                    // squared 0.252, times 255 rounds to 64.
                    int brightness = Math.round(progress * progress * 255.0f);
                    mainActivity.prepareBrightnessChange();
                    // Automatic brightness mode (1) is switched to manual (0) before a fixed level
                    // is written.
                    if (mainActivity.getBrightnessMode() == 1) {
                        android.provider.Settings.System.putInt(mainActivity.getContentResolver(), "screen_brightness_mode", 0);
                    }
                    android.provider.Settings.System.putInt(mainActivity.getContentResolver(), "screen_brightness", brightness);
                }
                catch (Exception ignored) {
                }
                return;
            }
            case 2: {
                DisplaySettings displaySettings = (DisplaySettings) this.target;
                if (!fromUser) {
                    return;
                }
                // Same curve with base 4: step 0 gives 1, 500 gives 2 and 1000 gives 4.
                float value = (float)Math.exp(Math.log(4.0) * ((double)stepIndex / 1000.0));
                displaySettings.setScale(value);
                return;
            }
            case 3: {
                MorseTool morseTool = (MorseTool) this.target;
                // There is no fromUser check, so setting the bar from code also rewrites the saved
                // value. Step 0 means 5 wpm, and the label shows 1200 divided by wpm as a whole
                // number, so 20 wpm shows 60.
                morseTool.wordsPerMinute = stepIndex + 5;
                morseTool.prefs.edit().putInt("wpm", morseTool.wordsPerMinute).apply();
                morseTool.speedLabel.setText(morseTool.getContext().getString(R.string.tl_morse_speed, new Object[]{morseTool.wordsPerMinute, 1200L / morseTool.wordsPerMinute}));
                return;
            }
            case 4: {
                RandomStringView randomStringView = (RandomStringView) this.target;
                if (fromUser) {
                    // Stored as step plus 8 before regenerate runs, so step 24 stores 32.
                    randomStringView.prefs.edit().putInt("length", stepIndex + 8).apply();
                    randomStringView.regenerate();
                }
                return;
            }
            case 5: {
                RecorderSheet recorderSheet = (RecorderSheet) this.target;
                if (!fromUser) {
                    return;
                }
                MediaPlayer mediaPlayer = recorderSheet.player;
                // Seeking is skipped while player is null, and otherwise the step is used directly
                // as a position in milliseconds.
                if (mediaPlayer == null) return;
                mediaPlayer.seekTo(stepIndex);
                return;
            }
            case 6: {
                TextToolsView textToolsView = (TextToolsView) this.target;
                // Step plus 4, so step 0 gives 4 characters, and it regenerates on programmatic
                // changes too.
                textToolsView.passwordLength = stepIndex + 4;
                textToolsView.prefs.edit().putInt("passlen", textToolsView.passwordLength).apply();
                textToolsView.generatePassword();
                return;
            }
            case 7: {
                TorchToolView torchToolView = (TorchToolView) this.target;
                // Strength is stored from 1 up, and the torch is re-applied only when it is on,
                // active and in mode 0.
                torchToolView.strengthLevel = stepIndex + 1;
                if (torchToolView.torchOn && torchToolView.torchActive && torchToolView.mode == 0) {
                    torchToolView.setTorch(true);
                }
                return;
            }
        }
        VoiceChangerView ttsToolsView = (VoiceChangerView) this.target;
        // Speed is step/100 + 0.5, so step 0 gives 0.5, 50 gives 1.0 and 150 gives 2.0.
        ttsToolsView.speed = stepIndex / 100.0f + 0.5f;
        ttsToolsView.prefs.edit().putFloat("speed", ttsToolsView.speed).apply();
        ttsToolsView.updateSpeedUi();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.type) {
            default: 
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.type) {
            case 1: {
                MainActivity mainActivity = (MainActivity) this.target;
                MainActivity activity = mainActivity.activity;
                File dir = LauncherUtil.clipboardFile;
                // It asks only when write permission is still missing on release, using request
                // code 33.
                if (Settings.System.canWrite(activity)) return;
                LauncherUtil.requestWriteSettings(mainActivity.activity, 33);
                return;
            }
            default: 
        }
    }
}
