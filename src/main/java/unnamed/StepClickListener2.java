package unnamed;

import android.view.View;

/** A workout setting's step buttons: {@code 0} is minus, {@code 1} plus, by the setting's step. */
public final class StepClickListener2 implements View.OnClickListener {

    public final WorkoutTimerView view;
    public final int index;
    public final byte kind;

    public StepClickListener2(WorkoutTimerView view, int index, byte kind) {
        this.view = view;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        int step = WorkoutTimerView.stepSizes[index];
        view.adjustValue(index, kind == 0 ? -step : step);
    }
}
