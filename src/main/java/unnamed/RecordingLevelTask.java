package unnamed;

import java.util.Arrays;
import java.util.Locale;

import com.al.mansi.studio.winx2.launcher.two.R;

/**
 * Shows on the main thread what the microphone heard. Kind 2 gives the tuner a detected pitch in
 * Hz (0 for none): the note, how many cents it is off and which way to tune; kind 3 gives the
 * voice changer its recording level, 0 to 1.
 */
public final class RecordingLevelTask implements Runnable {
    /** Within this many cents a note counts as in tune. */
    private static final float IN_TUNE_CENTS = 5f;
    /** Ticks without a pitch before the tuner goes back to listening. */
    private static final int SILENT_TICKS = 20;

    public final Object target;
    public final float value;
    public final byte kind;

    public RecordingLevelTask(Object target, float value, byte kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            VoiceChangerView changer = (VoiceChangerView) target;
            if (changer.recording) {
                changer.updateRecordUi();
                // The record button swells with the level.
                float scale = 1f + 0.12f * value;
                changer.recordButton.setScaleX(scale);
                changer.recordButton.setScaleY(scale);
            }
            return;
        }
        showPitch((TunerPanel) ((TaggedHolder) target).secondary, value);
    }

    private static void showPitch(TunerPanel tuner, float hz) {
        if (hz <= 0f) {
            // A short gap keeps the last reading; a longer silence goes back to listening.
            if (++tuner.referenceTicks == SILENT_TICKS) {
                Arrays.fill(tuner.recentFrequencies, 0f);
                tuner.refreshReadout();
            }
            return;
        }
        tuner.referenceTicks = 0;
        // The median of the last readings steadies the display against single wrong detections.
        float[] recent = tuner.recentFrequencies;
        System.arraycopy(recent, 1, recent, 0, recent.length - 1);
        recent[recent.length - 1] = hz;
        float[] sorted = recent.clone();
        Arrays.sort(sorted);
        int firstHeard = 0;
        while (firstHeard < sorted.length && sorted[firstHeard] <= 0f) {
            firstHeard++;
        }
        float frequency = sorted[(firstHeard + sorted.length - 1) / 2];

        double midi = 69.0 + 12.0 * Math.log(frequency / tuner.referenceA4) / Math.log(2.0);
        int[] strings = TunerPanel.STRING_TUNINGS[tuner.mode];
        int target;
        int activeString = -1;
        if (strings.length == 0) {
            target = (int) Math.round(midi);
        } else if (tuner.selectedString >= 0 && tuner.selectedString < strings.length) {
            target = strings[tuner.selectedString];
            activeString = tuner.selectedString;
        } else {
            // Without a chosen string, the nearest open string is the target.
            activeString = 0;
            for (int i = 1; i < strings.length; i++) {
                if (Math.abs(strings[i] - midi) < Math.abs(strings[activeString] - midi)) {
                    activeString = i;
                }
            }
            target = strings[activeString];
        }
        float cents = (float) ((midi - target) * 100.0);
        int pitchClass = ((target % 12) + 12) % 12;
        int octave = Math.floorDiv(target, 12) - 1;
        double targetHz = tuner.referenceA4 * Math.pow(2.0, (target - 69) / 12.0);

        tuner.noteNameView.setText(TunerPanel.NOTE_NAMES[pitchClass] + octave);
        tuner.centsView.setText(String.format(Locale.getDefault(), "%+d\u00a2", Math.round(cents)));
        tuner.statusView.setText(String.format(Locale.getDefault(), "%.1f Hz", frequency));
        tuner.targetView.setText(String.format(Locale.getDefault(), "%.1f Hz", targetHz));
        tuner.hintView.setText(Math.abs(cents) <= IN_TUNE_CENTS ? R.string.tl_tuner_in_tune
                : cents < 0 ? R.string.tl_tuner_tune_up : R.string.tl_tuner_tune_down);
        tuner.meterView.level = cents;
        tuner.meterView.active = true;
        tuner.meterView.invalidate();
        tuner.updateStringButtons(activeString);
    }
}
