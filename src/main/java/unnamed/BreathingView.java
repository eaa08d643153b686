/*
 * Builds a breathing-exercise screen inside a scroll view: a progress circle and start button, a
 * pattern picker with four editable custom phase lengths, a session-length picker, and sound and
 * vibration checkboxes. Choices and custom values go to the "tool_breathing" preferences through
 * listeners attached in the constructor, and the two pickers are redrawn from patternIndex and
 * minutes. A session's state lives in running, startMillis and currentPattern, with tickTask
 * posted on breathingCircle. stop ends a session and reports cycles and time, and onRelease stops
 * any running session and frees the audio tracks.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.util.Locale;

public final class BreathingView extends ScalableFrameLayout {
    /**
     * Each row gives seconds for in, hold, out and hold, in the order of PHASE_LABEL_IDS, so
     * 4-7-8-0 sums to a 19 s cycle. There is no row for index 3, which is the custom entry of
     * PATTERN_LABEL_IDS.
     */
    public static final int[][] PATTERNS = {new int[]{4, 4, 4, 4}, new int[]{4, 7, 8, 0}, new int[]{5, 0, 5, 0}};
    public static final int[] PATTERN_LABEL_IDS = {R.string.tl_breathing_box, R.string.tl_breathing_478, R.string.tl_breathing_calm, R.string.tl_breathing_custom};
    /**
     * If the saved minutes value is not in this list, no length option is marked as selected.
     */
    public static final int[] MINUTE_OPTIONS = {1, 2, 3, 5, 10};
    public static final int[] PHASE_LABEL_IDS = {R.string.tl_breathing_in, R.string.tl_breathing_hold, R.string.tl_breathing_out, R.string.tl_breathing_hold};
    public static final int[] TONE_FREQUENCIES = {392, 330, 262};
    public final ProgressIndicator breathingCircle;
    public boolean running;
    public final SharedPreferences prefs;
    public final TextView resultText;
    public final TextView startButton;
    public final OptionPicker patternGroup;
    public final LinearLayout customGroup;
    public final EditText[] customInputs = new EditText[4];
    public final OptionPicker lengthGroup;
    public final CheckBox soundBox;
    public final CheckBox vibrateBox;
    public AudioTrack[] tracks;
    public int patternIndex;
    public int minutes;
    /**
     * Starts at the box pattern, so getCycleLengthMs returns 16000 ms until this is replaced.
     */
    public int[] currentPattern = PATTERNS[0];
    public int currentPatternIndex = -1;
    public long startMillis;
    public long lastTickMillis = -1L;
    /**
     * stop cancels this task by removing it from breathingCircle, so it has to be posted on that
     * view for the cancel to take effect.
     */
    public final ViewTask tickTask = new ViewTask(this, (byte) 10);

    public BreathingView(ToolActivity toolActivity) {
        super(toolActivity);
        SharedPreferences sharedPreferences = toolActivity.getSharedPreferences("tool_breathing", 0);
        this.prefs = sharedPreferences;
        // The value must lie in 0..3, because buildPatternOptions compares it with option indices
        // 0 to 3 and index 3 shows the custom inputs.
        this.patternIndex = PrefsUtil.getIntInRange(sharedPreferences, "pattern", 0, 3, 0);
        this.minutes = sharedPreferences.getInt("minutes", 3);
        ScrollView scrollView = new ScrollView(toolActivity);
        LinearLayout content = LayoutFactory.newLinearLayout(toolActivity, 1);
        content.setPadding(dpToPx(16.0f), dpToPx(4.0f), dpToPx(16.0f), dpToPx(24.0f));
        scrollView.addView(content);
        addView(scrollView);
        LinearLayout topSection = ViewFactory2.newColumn(toolActivity);
        topSection.setGravity(1);
        content.addView(topSection);
        ProgressIndicator progressIndicator = new ProgressIndicator(toolActivity);
        this.breathingCircle = progressIndicator;
        topSection.addView(progressIndicator, new LinearLayout.LayoutParams(-1, -2));
        LinearLayout linearLayout = new LinearLayout(toolActivity);
        linearLayout.setGravity(17);
        linearLayout.setPadding(0, dpToPx(8.0f), 0, dpToPx(8.0f));
        TextView button = ViewFactory2.newButton(toolActivity, toolActivity.getString(R.string.tl_breathing_start), new ClickDispatcher(this, (byte) 1));
        this.startButton = button;
        linearLayout.addView(button);
        topSection.addView(linearLayout);
        TextView resultLabel = ViewFactory2.newLabel(toolActivity, 15.0f, R.color.tg_text_primary, false);
        this.resultText = resultLabel;
        resultLabel.setGravity(17);
        resultLabel.setPadding(0, 0, 0, dpToPx(8.0f));
        resultLabel.setVisibility(8);
        topSection.addView(resultLabel);
        content.addView(ViewFactory2.newSectionHeader(toolActivity, toolActivity.getString(R.string.tl_breathing_pattern)));
        OptionPicker optionPicker = new OptionPicker(toolActivity);
        this.patternGroup = optionPicker;
        optionPicker.setPadding(0, dpToPx(6.0f), 0, dpToPx(6.0f));
        content.addView(optionPicker);
        LinearLayout customSection = ViewFactory2.newColumn(toolActivity);
        this.customGroup = customSection;
        int[] labelIds = PHASE_LABEL_IDS;
        // Keys and defaults line up by index with PHASE_LABEL_IDS, so the second box shows a hold
        // label, saves under c_hold1 and starts at 2.
        String[] prefKeys = {"c_in", "c_hold1", "c_out", "c_hold2"};
        int[] defaults = {4, 2, 6, 0};
        LinearLayout linearLayout2 = new LinearLayout(toolActivity);
        for (int i = 0; i < 4; i++) {
            LinearLayout column = LayoutFactory.newLinearLayout(toolActivity, 1);
            column.setPadding(0, dpToPx(6.0f), dpToPx(6.0f), 0);
            TextView label = ViewFactory2.newLabel(toolActivity, 12.0f, R.color.tg_text_secondary, false);
            label.setText(labelIds[i]);
            label.setMaxLines(2);
            column.addView(label);
            EditText editText = new EditText(toolActivity);
            editText.setInputType(2);
            editText.setSingleLine(true);
            editText.setTextColor(toolActivity.getColor(R.color.tg_text_primary));
            editText.setText(String.valueOf(sharedPreferences.getInt(prefKeys[i], defaults[i])));
            // Each input's watcher is bound to that input's own key.
            editText.addTextChangedListener(new InputWatcher2(this, prefKeys[i], (byte) 0));
            this.customInputs[i] = editText;
            column.addView(editText);
            // Zero width with weight 1 splits the row into four equal columns.
            linearLayout2.addView(column, new LinearLayout.LayoutParams(0, -2, 1.0f));
        }
        customSection.addView(linearLayout2);
        TextView noteLabel = ViewFactory2.newLabel(toolActivity, 12.0f, R.color.tg_text_secondary, false);
        noteLabel.setText(R.string.tl_breathing_custom_note);
        noteLabel.setPadding(0, 0, 0, dpToPx(8.0f));
        customSection.addView(noteLabel);
        content.addView(customSection);
        content.addView(ViewFactory2.newSectionHeader(toolActivity, toolActivity.getString(R.string.tl_breathing_length)));
        OptionPicker optionPicker2 = new OptionPicker(toolActivity);
        this.lengthGroup = optionPicker2;
        optionPicker2.setPadding(0, dpToPx(6.0f), 0, dpToPx(6.0f));
        content.addView(optionPicker2);
        LinearLayout optionsRow = ViewFactory2.newColumn(toolActivity);
        content.addView(optionsRow);
        this.soundBox = addCheckBox(toolActivity, optionsRow, R.string.tl_breathing_sound, "sound");
        this.vibrateBox = addCheckBox(toolActivity, optionsRow, R.string.tl_breathing_vibrate, "vibrate");
        content.addView(ViewFactory2.newNote(toolActivity, toolActivity.getString(R.string.tl_breathing_note)));
        // Both pickers are filled last because buildPatternOptions also sets customGroup's
        // visibility, so customGroup must already exist.
        buildPatternOptions();
        buildLengthOptions();
        progressIndicator.update(0.0f, toolActivity.getString(R.string.tl_breathing_ready), "");
    }

    public final CheckBox addCheckBox(ToolActivity toolActivity, LinearLayout linearLayout, int i, final String str) {
        CheckBox checkBox = new CheckBox(toolActivity);
        checkBox.setText(i);
        checkBox.setTextColor(toolActivity.getColor(R.color.tg_text_primary));
        // The box starts from the saved flag for its key, or false if none is saved, and the
        // listener gets the same key.
        checkBox.setChecked(this.prefs.getBoolean(str, false));
        checkBox.setOnCheckedChangeListener(new CheckChangeListener(this, str, (byte) 0));
        linearLayout.addView(checkBox);
        return checkBox;
    }

    public final void buildPatternOptions() {
        // Clearing first lets this be called again after a selection without piling up duplicate
        // options.
        this.patternGroup.removeAllViews();
        for (int i = 0; i < 4; i++) {
            final int i2 = i;
            this.patternGroup.addView(OptionPicker.newOption(getContext(), getContext().getString(PATTERN_LABEL_IDS[i]), i == this.patternIndex, new PickerListener(this, i2, (byte) 0)));
        }
        // The custom inputs are shown only while index 3 is selected.
        this.customGroup.setVisibility(this.patternIndex != 3 ? 8 : 0);
    }

    public final void buildLengthOptions() {
        this.lengthGroup.removeAllViews();
        for (int i = 0; i < 5; i++) {
            final int i2 = MINUTE_OPTIONS[i];
            // An option is marked selected by value rather than by position, by comparing its
            // minute count with minutes.
            this.lengthGroup.addView(OptionPicker.newOption(getContext(), getContext().getString(R.string.tl_breathing_minutes, Integer.valueOf(i2)), i2 == this.minutes, new PickerListener(this, i2, (byte) 1)));
        }
    }

    public final void stop(boolean finished) {
        long elapsed = SystemClock.uptimeMillis() - this.startMillis;
        this.running = false;
        this.breathingCircle.removeCallbacks(this.tickTask);
        setKeepScreenOn(false);
        TextView textView = this.startButton;
        textView.setText(R.string.tl_breathing_start);
        // The cycle length must be above zero or this division throws. For example, with 4-7-8-0
        // the cycle is 19000 ms, and an elapsed time of 50000 gives 2 cycles. A finished run then
        // reports 38000 ms as 0:38, while a stopped one reports the full 50000 ms as 0:50.
        long cycles = elapsed / getCycleLengthMs();
        long cycleAdjustedTime = finished ? getCycleLengthMs() * cycles : elapsed;
        long timeSeconds = cycleAdjustedTime / 1000;
        long timeMinutes = timeSeconds / 60;
        String duration = String.format(Locale.getDefault(), "%d:%02d", timeMinutes, timeSeconds % 60);
        Context context = getContext();
        // The message gets the cycle count and the m:ss duration as its format arguments.
        String completionMessage = context.getString(finished ? R.string.tl_breathing_done : R.string.tl_breathing_stopped, Integer.valueOf((int) cycles), duration);
        TextView textView2 = this.resultText;
        textView2.setText(completionMessage);
        textView2.setVisibility(0);
        ProgressIndicator circleIndicator = this.breathingCircle;
        Context context2 = getContext();
        int message = finished ? R.string.tl_breathing_well_done : R.string.tl_breathing_ready;
        circleIndicator.update(0.0f, context2.getString(message), "");
        // Vibrates only for a finished session with the vibrate box checked: 80 ms on, 120 ms off,
        // 80 ms on, not repeated.
        if (finished && this.vibrateBox.isChecked()) {
            Vibrator vibrator = (Vibrator) getContext().getSystemService("vibrator");
            if (vibrator != null && vibrator.hasVibrator()) {
                vibrator.vibrate(VibrationEffect.createWaveform(new long[]{0, 80, 120, 80}, -1));
            }
        }
    }

    public final long getCycleLengthMs() {
        int[] pattern = this.currentPattern;
        // The 1000L makes the sum long milliseconds, so the box pattern gives 16000.
        return (pattern[0] + pattern[1] + pattern[2] + pattern[3]) * 1000L;
    }

    @Override
    public final void onRelease() {
        // A session still running on release is reported as stopped, not finished.
        if (this.running) {
            stop(false);
        }
        AudioTrack[] audioTrackArr = this.tracks;
        if (audioTrackArr != null) {
            for (AudioTrack audioTrack : audioTrackArr) {
                if (audioTrack != null) {
                    audioTrack.release();
                }
            }
            // Nulling the array makes a second release skip the loop.
            this.tracks = null;
        }
    }
}
