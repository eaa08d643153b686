package unnamed;

import android.view.View;

/**
 * The breathing tool's choices: kind 0 picks the pattern by index (3 is the custom one), kind 1
 * the session length in minutes. Each is saved and its options redrawn.
 */
public final class PickerListener implements View.OnClickListener {

    public final BreathingView view;
    public final int value;
    public final byte kind;

    public PickerListener(BreathingView view, int value, byte kind) {
        this.view = view;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void onClick(View clicked) {
        if (kind == 0) {
            view.patternIndex = value;
            view.prefs.edit().putInt("pattern", value).apply();
            view.buildPatternOptions();
        } else {
            view.minutes = value;
            view.prefs.edit().putInt("minutes", value).apply();
            view.buildLengthOptions();
        }
    }
}
