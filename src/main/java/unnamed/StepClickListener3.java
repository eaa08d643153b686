package unnamed;

import android.view.View;

/**
 * The − (kind 0) and + (kind 1) buttons of a timer setting: one step down to the minimum or up to
 * the maximum; a change is shown and passed to the setting.
 */
public final class StepClickListener3 implements View.OnClickListener {

    public final CountdownTimer timer;
    public final int[] value;
    public final int bound;
    public final SettingListener listener;
    public final TaskRunnable4 showValue;
    public final byte kind;

    public StepClickListener3(CountdownTimer timer, int[] value, int bound, SettingListener listener,
            TaskRunnable4 showValue, byte kind) {
        this.timer = timer;
        this.value = value;
        this.bound = bound;
        this.listener = listener;
        this.showValue = showValue;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        int next = kind == 0 ? Math.max(bound, value[0] - 1) : Math.min(bound, value[0] + 1);
        if (next == value[0]) return;
        value[0] = next;
        showValue.run();
        listener.onValueChanged(next);
    }
}
