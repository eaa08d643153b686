package unnamed;

import java.util.function.IntConsumer;

/**
 * A chip strip's choice: {@code 3} the tuner's mode, {@code 4} a workout preset (work, rest,
 * rounds).
 */
public final class PresetListener implements IntConsumer {

    public final Object owner;
    public final byte kind;

    public PresetListener(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void accept(int index) {
        if (kind == 3) {
            TunerPanel panel = (TunerPanel) owner;
            panel.mode = index;
            panel.prefs.edit().putInt("mode", index).apply();
            // a string picked in the old mode means nothing in the new one
            panel.selectedString = -1;
            panel.updateStringButtons(-1);
            panel.refreshReadout();
            return;
        }
        WorkoutTimerView view = (WorkoutTimerView) owner;
        int[] preset = WorkoutTimerView.presets[index];
        android.content.SharedPreferences.Editor edit = view.prefs.edit();
        for (int i = 0; i < 3; i++) {
            // values 1..3 are work, rest and rounds
            view.values[i + 1] = preset[i];
            edit.putInt(WorkoutTimerView.prefKeys[i + 1], preset[i]);
            view.refreshValue(i + 1);
        }
        edit.apply();
        view.updateUi();
    }
}
